/*
 * Declares a fixed list of attribute names as enum constants, grouped by concern: identity and
 * size, padding and margins, text and image properties, flex layout, events and data hooks,
 * control-flow words, paging, borders and corner radii, and video and indicator settings. The enum
 * has no fields or methods, so each constant carries only its name and its ordinal.
 */
package com.draroro.virtualview.attrs;

/**
 * Ordinals follow declaration order, so inserting or moving a constant shifts every ordinal after
 * it. valueOf needs the exact spelling, so capitalised names such as Scroller and Page match only
 * in that case.
 */
public enum Attributes {
    id,
    layoutWidth,
    layoutHeight,

    paddingLeft,
    paddingRight,
    paddingTop,
    paddingBottom,

    layoutMarginLeft,
    layoutMarginRight,
    layoutMarginTop,
    layoutMarginBottom,

    orientation,
    text,
    src,
    name,
    pos,
    type,
    gravity,

    background,
    color,
    size,

    layoutGravity,
    colCount,
    itemHeight,

    flag,
    data,
    dataTag,

    style,

    enum_action,
    actionParam,

    scaleType,

    textStyle,

    // flex
    flexDirection,
    flexWrap,
    flexFlow,
    justifyContent,
    alignItems,
    alignContent,
    alignSelf,
    order,
    flexGrow,
    flexShrink,
    flexBasis,

    typeface,
    Scroller,
    minWidth,
    minHeight,

    enum_class,

    onClick,
    onLongClick,
    self,
    textColor,
    textSize,

    dataUrl,
    enum_this,
    parent,
    ancestor,
    siblings,
    module,
    layoutRatio,
    layoutDirection,

    onAutoRefresh,
    initValue,
    uuid,
    onBeforeDataLoad,
    onAfterDataLoad,


    Page,
    onPageFlip,
    autoSwitch,
    canSlide,
    stayTime,
    animatorTime,
    autoSwitchTime,
    animatorStyle,
    layoutOrientation,

    paintWidth,

    itemHorizontalMargin,
    itemVerticalMargin,
    visibility,
    mode,
    supportSticky,
    diameterX,
    diameterY,
    itemWidth,
    itemMargin,
    onSetData,
    children,

    lines,
    ellipsize,

    autoDimDirection,
    autoDimX,
    autoDimY,
    containerID,
    /**
     * The bare words if, for, while, do, else, class and this are Java reserved words and cannot
     * name constants, so those entries carry the enum_ prefix.
     */
    enum_if,
    elseif,
    enum_for,
    enum_while,
    enum_do,
    enum_else,
    onScroll,
    backgroundImage,
    span,
    paintStyle,
    var,
    vList,
    dataParam,
    autoRefreshThreshold,
    dataMode,
    waterfall,

    supportHTMLStyle,
    lineSpaceMultiplier,
    lineSpaceExtra,
    borderWidth,
    borderColor,
    maxLines,
    dashEffect,

    lineSpace,
    firstSpace,
    lastSpace,
    maskColor,
    blurRadius,
    filterWhiteBg,

    ratio,
    disablePlaceHolder,
    disableCache,
    fixBy,
    alpha,
    ck,
    borderRadius,
    borderTopLeftRadius,
    borderTopRightRadius,
    borderBottomLeftRadius,
    borderBottomRightRadius,
    tag,
    lineHeight,
    padding,
    layoutMargin,
    supportAnimImage,
    video_url,
    video_first_frame,
    bindSlidingBarId,
    bindSlidingTipsId,
    markId,
    observedClick,
    receiveClick,
    compatClick,
    selectIndicatorColor,
    unSelectIndicatorColor,
    dotRadius,
    dotSpace,
    eventValue,
    eventType
}

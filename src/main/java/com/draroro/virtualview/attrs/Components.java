/*
 * Declares the component type names as enum constants; ordinals follow declaration order, so
 * adding entries at the end keeps existing ordinals unchanged.
 */
package com.draroro.virtualview.attrs;

public enum Components {
    VHLayout,
    GridLayout,
    FrameLayout,
    NText,
    VText,
    NImage,
    VImage,
    TMNImage,
    List,
    Component,
    VLine,
    FlexLayout,
    Container,
    VH,
    Slider,
    Progress,
    Grid,
    NLine,
    VGraph,
    VTime,
    VH2Layout,
    RatioLayout,
    TMVImage,
    NVVideo,
    NSlidingBar,
    NScrollerTab
}

/*
 * Turns the navigation-bar parameters sent by the H5 page (navParams) and an optional
 * NavBarConfigObject into state on a native action bar: left back/close control, center title or
 * search-style content, right menu buttons and colors. The getters getLeftObject, getRightTags and
 * getCenterTags read navParams at call time, write the callback namespace (CBPluginName,
 * CBTagName) and a tagType into the tag objects, and return them. bindActionBar and bindEditBar
 * use those getters to build views whose click listeners send the tag back to H5 through
 * CallH5Wrapper.callBridge. resetNavBar clears navParams and, unless the config asks to keep it,
 * the config, then has the host pick its bar type again.
 */
package com.qualerel.android.module.webapp.view.navbar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.module.webapp.CallH5Wrapper;
import com.qualerel.android.module.webapp.entity.navbar.params.NavBarParamsObject;
import com.qualerel.android.module.webapp.entity.navbar.params.NavbarLeftObject;
import com.qualerel.android.module.webapp.entity.navbar.params.NavbarTagObject;
import com.qualerel.android.module.webapp.entity.utils.params.NavBarConfigObject;
import com.qualerel.android.module.webapp.utils.handler.INavBar;
import com.qualerel.android.serv.R;
import com.qualerel.android.widget.tcactionbar.ActionbarMenuItemView;
import com.qualerel.android.widget.tcactionbar.TCActionBarInfo;
import com.qualerel.android.widget.tcactionbar.TCActionbarWithEditTextView;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.ui.DimenUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * H5导航栏的配置解析与绑定工具
 */
public class WebappNavBarTools {
    /*=====导航栏类型标记=====*/
    public boolean backAsBack = true;   // 返回为返回H5或者关闭，默认为返回H5
    // 无标题
    public boolean hasNoTitle = false;  // 无标题为真，默认有标题
    /**
     * Read only by the fallback in getRightTags: when no navParams exist and this, hasNoTitle and
     * hasCenterTags are all false, a default share button is added.
     */
    public boolean showShare = true;
    // 中间建议
    public boolean hasCenterTags = false; // 是否有中间建议，默认没有
    /**
     * bindActionBar shows the close button when both this flag and hasEditCenter are true, unless
     * needsRefresh has already taken that branch.
     */
    public boolean hasCenterType = false;
    public boolean hasEditCenter = false;

    /**
     * 导航栏类型定义
     */
    public enum BarType {
        _barNormal, _barWithEdit, _barDefine
    }

    /* 状态标记*/
    public BarType barType = BarType._barNormal;
    /**
     * When true, bindActionBar hides the whole left layout and shows the close button; this check
     * runs before the hasCenterType/hasEditCenter rule.
     */
    public boolean needsRefresh = false;
    /*****导航栏显示内容******/
    private WebappImController imManager;   // IM导航信息，主要存有ActionBarItem的引用

    private Activity activity;  // 上下文
    private INavBar navBarHost;
    public TCWebappActionBar actionBar;
    public TCActionbarWithEditTextView editActionBar;
    /**
     * Set from outside; every getter reads it when called, so a bind after a new assignment picks
     * up the new content, and null means the H5 page has sent nothing.
     */
    public H5CallTObject<NavBarParamsObject> navParams;
    private CallH5Wrapper h5Caller;
    private Drawable arrowDrawable;
    /**
     * Maps a right-hand tag's tagname to the menu item view it was bound to; cleared at the start
     * of each bind and on reset, so entries from an earlier layout never remain.
     */
    private HashMap<String, View> viewMap = new HashMap<>();

    /**
     * Only stores collaborators; navParams and navBarConfig stay null until set, so all getters
     * take their fallback paths until then.
     */
    public WebappNavBarTools(Activity activity, INavBar navBarHost, CallH5Wrapper h5Caller, WebappImController imManager) {
        this.activity = activity;
        this.navBarHost = navBarHost;
        this.h5Caller = h5Caller;
        this.imManager = imManager;
    }

    /**
     * Drives the back icon, the share icon variant, the bar background and the title color; unlike
     * navParams it can survive resetNavBar.
     */
    private NavBarConfigObject navBarConfig;

    public void setNavBarConfig(NavBarConfigObject config) {
        this.navBarConfig = config;
    }

    /**
     * 重设导航栏
     */
    public void resetNavBar() {
        // Dropping the H5 parameters makes every getter fall back to defaults, e.g. the center
        // title becomes the WebView title.
        this.navParams = null;
        // The config is kept only when it exists and keepNavbarStatus is something other than "0";
        // a null keepNavbarStatus also keeps it.
        if (this.navBarConfig == null || "0".equals(this.navBarConfig.keepNavbarStatus)) {
            this.navBarConfig = null;
        }
        // Called after the fields are cleared so the host chooses its bar type from the reset
        // state.
        navBarHost.setActionBarType();
        clearViewMap();
    }

    /**
     * 获取navParams的左侧信息
     */
    public NavbarLeftObject getLeftObject() {
        NavbarLeftObject navbarLeftObject = null;
        // The left side counts as an H5 callback only when its first entry has a tagname starting
        // with "tag_click_"; later entries are ignored.
        if (navParams != null && navParams.param != null &&
                navParams.param.left != null && navParams.param.left.size() > 0
                && navParams.param.left.get(0).tagname != null && navParams.param.left.get(0).tagname.startsWith("tag_click_")) {
            // 如果左侧是回调信息
            navbarLeftObject = navParams.param.left.get(0);
            // 给它附上cb命名空间
            navbarLeftObject.cbPluginName = navParams.CBPluginName;
            navbarLeftObject.cbTagName = navParams.CBTagName;
            // wvBackH5 marks a back press that is routed to the H5 callback instead of native
            // navigation.
            navbarLeftObject.tagType = "wvBackH5";
        } else {
            // 左侧是tag
            navbarLeftObject = new NavbarLeftObject();
            // With no H5 callback, a fresh object chooses between going back in the page and
            // closing it from backAsBack.
            navbarLeftObject.tagType = backAsBack ? "wvBack" : "wvClose";
        }
        return navbarLeftObject;
    }

    /**
     * 获取navParams的右侧信息
     */
    public ArrayList<NavbarTagObject> getRightTags() {
        // Always returns a list, possibly empty, never null, so callers can call size() directly.
        ArrayList<NavbarTagObject> tags = new ArrayList<>();
        // 只有H5传递的信息有效才会进入到这里
        if (navParams != null) {
            if (navParams.param != null && navParams.param.right != null && navParams.param.right.size() > 0) {
                for (int i = 0; i < navParams.param.right.size(); i++) {
                    NavbarTagObject navbarTagObject = navParams.param.right.get(i);
                    // The callback namespace is written onto each H5 tag before the emptiness
                    // check, so even skipped tags are modified.
                    navbarTagObject.cbPluginName = navParams.CBPluginName;
                    navbarTagObject.cbTagName = navParams.CBTagName;

                    // A tagname of "tag_share" is turned into the share type, which
                    // buildActionBarInfo later gives the share title and default icon.
                    if ("tag_share".equals(navbarTagObject.tagname)) {
                        navbarTagObject.tagType = "wvShare";
                    }

                    // A tag with no icon, image path, text value or base64 image would draw
                    // nothing, so it is left out; e.g. three H5 tags where the middle one has only
                    // a tagname give a list of two.
                    if (TextUtils.isEmpty(navbarTagObject.icon) && TextUtils.isEmpty(navbarTagObject.imagePath)
                            && TextUtils.isEmpty(navbarTagObject.value) && TextUtils.isEmpty(navbarTagObject.dataImage)) {
                        continue;
                    }
                    tags.add(navbarTagObject);
                }
            }
        } else if (!this.showShare && !this.hasNoTitle && !this.hasCenterTags) {
            // H5没有给信息时
            NavbarTagObject navbarTagObject = new NavbarTagObject();
            // Default share button used when the page sent no parameters; it has no tagname, so
            // callH5ForTag ignores its clicks.
            navbarTagObject.tagType = "wvShare";
            tags.add(navbarTagObject);
        }
        return tags;
    }

    /**
     * 获取navParams的中间单个信息
     */
    public NavbarTagObject getCenterTag() {
        // Safe to index 0: getCenterTags adds one fallback tag whenever the H5 center list is
        // missing or empty.
        ArrayList<NavbarTagObject> tags = getCenterTags();
        return tags.get(0);
    }

    /**
     * 获取navParams的中间信息
     */
    public ArrayList<NavbarTagObject> getCenterTags() {
        // Always holds at least one tag: either every H5 center entry or one fallback tag whose
        // value is the current WebView title.
        ArrayList<NavbarTagObject> tags = new ArrayList<>();
        if (navParams != null && navParams.param != null && // 这里判断H5是否返回空
                navParams.param.center != null && navParams.param.center.size() > 0) {
            for (int i = 0; i < navParams.param.center.size(); i++) {
                NavbarTagObject navbarTagObject = navParams.param.center.get(i);
                // Center tags whose tagname starts with "tag_click_" are marked to call back into
                // H5 when clicked.
                if (!TextUtils.isEmpty(navbarTagObject.tagname) && navbarTagObject.tagname.startsWith("tag_click_")) {
                    navbarTagObject.tagType = "wvBackH5";
                }
                navbarTagObject.cbPluginName = navParams.CBPluginName;
                navbarTagObject.cbTagName = navParams.CBTagName;
                tags.add(navbarTagObject);
            }
        } else {
            NavbarTagObject navbarTagObject = new NavbarTagObject();
            // The fallback tag has only a value, no tagname or callback namespace, so click wiring
            // based on tagname skips it.
            navbarTagObject.value = navBarHost.getWebViewTitle();
            tags.add(navbarTagObject);
        }
        // Logs the first tag's value; index 0 always exists here.
        LogCat.info("wrn", "tagvalue => " + tags.get(0).value);
        return tags;
    }

    /**
     * 获取navParams的中间类型
     *
     * @return centerType
     */
    public String getCenterType() {
        // Returns null when no parameters exist, which matches none of the centerType constants in
        // bindActionBar and selects its plain-title branch.
        if(navParams!=null && navParams.param != null) {
            return navParams.param.centerType;
        }else{
            return null;
        }
    }

    /**
     * 获取当前导航栏信息类型，最终类型的判断在这里
     */
    public BarType getBarType() {
        // Local variable; the barType field of this class is not changed by this method.
        BarType barType = BarType._barDefine;
        if (navParams != null && navParams.param != null && (NavBarParamsObject.CENTER_TYPE_WITH_LEFT.equals(navParams.param.centerType) || NavBarParamsObject.CENTER_TYPE_WITH_DELETE.equals(navParams.param.centerType)
                || NavBarParamsObject.CENTER_TYPE_WITH_VOICE.equals(getCenterType()))) {
            barType = BarType._barDefine;
        } else if (navParams != null && navParams.param != null //3的时候是 两个tab 时候
                && navParams.param.center != null && navParams.param.center.size() > 0
                && (!NavBarParamsObject.CENTER_TYPE_TWO_TAB.equals(navParams.param.centerType))
                && !TextUtils.isEmpty(navParams.param.center.get(0).backgroud)) {
            BarType editType = BarType._barWithEdit;
            barType = BarType._barDefine;
        }
        return barType;
    }

    /**
     * 获取下箭头
     */
    private Drawable getArrowDrawable() {
        // Loaded once and cached; bounds are set from the drawable's minimum size because
        // setCompoundDrawables draws with the bounds already on the drawable.
        if (arrowDrawable == null) {
            arrowDrawable = activity.getResources().getDrawable(R.drawable.arrow_filter_down_rest);
            arrowDrawable.setBounds(0,
                    0,
                    arrowDrawable.getMinimumWidth(),
                    arrowDrawable.getMinimumHeight());
        }
        return arrowDrawable;
    }

    /**
     * 绑定带有Edit文本的导航栏
     */
    public void bindEditBar(final TCActionbarWithEditTextView actionBar) {
        // 释放与消息相关的内容
        imManager.releaseRedDotControllers();
        // Views recorded for a previous bar are dropped before new ones are bound.
        clearViewMap();
        final ArrayList<NavbarTagObject> tags = getRightTags();
        // Only the first right tag is used in edit mode; it goes into the second menu item.
        if (tags != null && tags.size() >= 1) {
            // 设置导航栏第二按钮
            TCActionBarInfo secondActionBarInfo = new TCActionBarInfo();
            secondActionBarInfo.setClickListener(new ActionbarMenuItemView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick() {
                    // The list is fetched again on click, so the callback uses whatever navParams
                    // hold at click time, not at bind time.
                    ArrayList<NavbarTagObject> tags = getRightTags();
                    if (tags != null && tags.size() > 0) {
                        NavbarTagObject tag = tags.get(0);
                        h5Caller.callBridge(tag.cbPluginName, tag.cbTagName, tag.tagname, null);
                    }
                }
            });
            secondActionBarInfo.setGravity(TCActionBarInfo.ItemDrawableGravity.RIGHT_CENTER_VERTICAL);
            secondActionBarInfo.setSideIconRes(R.drawable.arrow_filter_down_selected_black);
            // Long labels are cut by shortenTitle, e.g. "目的地城" becomes "目的...".
            secondActionBarInfo.setTitle(shortenTitle(tags.get(0).value));
            actionBar.setSecondMenuItemInfo(secondActionBarInfo);
            actionBar.getFirstMenuItem().getMenuItemTextView().setTextColor(activity.getResources().getColorStateList(R.color.selector_tv_primary));
            actionBar.getSecondMenuItem().getMenuItemTextView().setTextColor(activity.getResources().getColorStateList(R.color.selector_tv_primary));
        }
        EditText et = actionBar.getEditText();
        // The edit field is made non-focusable with no cursor so it acts as a tappable area
        // instead of taking keyboard input.
        et.setCursorVisible(false);
        et.setFocusable(false);
        et.setFocusableInTouchMode(false);
        // Never null: getCenterTags guarantees at least one entry.
        final NavbarTagObject tag = getCenterTag();
        // If the center tag came from the fallback path, it has no tagname, and the listener is
        // cleared below.
        if (!TextUtils.isEmpty(tag.tagname) && tag.tagname.startsWith("tag_click_")) {
            et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    h5Caller.callBridge(tag.cbPluginName, tag.cbTagName, tag.tagname, null);
                }
            });
        } else {
            // The listener is removed explicitly so a click handler from an earlier binding of the
            // same EditText does not stay active.
            et.setOnClickListener(null);
        }
        // The hint comes from the first center tag; for the fallback tag it is whatever
        // NavbarTagObject holds by default.
        actionBar.setHint(tag.hint);
    }

    /**
     * 绑定只有Action的导航行
     */
    public void bindActionBar(final TCWebappActionBar actionBar) {
        // 清除之前的导航栏持有的ActionBarItem，更新时会新建
        imManager.releaseRedDotControllers();
        // The red-dot controllers and view map are cleared first because the right-hand menu items
        // registered below replace them.
        clearViewMap();
        //判断是否需要显示关闭
        if (needsRefresh) {
            actionBar.hideLeftLayout();
            actionBar.setCloseVisibility(View.VISIBLE);
        } else if (hasCenterType && hasEditCenter) {
            // 如果有center type 并且含有编辑
            actionBar.setCloseVisibility(View.VISIBLE);
        } else {
            actionBar.setCloseVisibility(View.GONE);
        }

        // All three lists are built before any view changes, and each call also writes callback
        // fields into the H5 tag objects.
        ArrayList<NavbarTagObject> centerTags = getCenterTags();// 获取中间的内容
        ArrayList<NavbarTagObject> rightTags = getRightTags();    // 右侧有无按钮
        NavbarLeftObject leftObject = getLeftObject();  // 左侧

		/*添加中间的内容*/
        if (centerTags != null && centerTags.size() >= 1) {
            // The bar switches layout from centerType before the mode-specific views below are
            // filled.
            actionBar.applyTabMode(getCenterType());    // 设置导航栏模式
            if (NavBarParamsObject.CENTER_TYPE_TWO_TAB.equals(getCenterType())) {
                // Two-tab mode needs at least two center tags; with fewer, only the mode is
                // applied and no tab content is set.
                if (centerTags.size() >= 2) {
                    actionBar.centerLeftText.setText(centerTags.get(0).value);
                    actionBar.centerRightText.setText(centerTags.get(1).value);
                    // With no right buttons the tab layout gets 35dp of right padding; with one or
                    // more it gets none.
                    if (rightTags.size() >= 1) {
                        actionBar.centerTwoTabLayout.setPadding(0, 0, 0, 0);
                    } else {
                        int padding = DimenUtils.dp2px(activity, 35);
                        actionBar.centerTwoTabLayout.setPadding(0, 0, padding, 0);
                    }
                    // A first tag background of "bg_normal" means the left tab is not the current
                    // one: the right tab is shown selected and only the left tab is clickable.
                    if ("bg_normal".equals(centerTags.get(0).backgroud)) {

                        actionBar.centerLeftText.setSelected(false);
                        actionBar.centerRightText.setSelected(true);

                        final NavbarTagObject tag = centerTags.get(0);
                        // 做出Button点击效果处理
                        actionBar.centerLeftText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                h5Caller.callBridge(tag.cbPluginName, tag.cbTagName, tag.tagname, null);
                            }
                        });

                        actionBar.centerRightText.setOnClickListener(null);
                    } else {

                        // Otherwise the left tab is selected and only the right tab calls back, so
                        // tapping the already-selected tab does nothing.
                        actionBar.centerLeftText.setSelected(true);
                        actionBar.centerRightText.setSelected(false);
                        final NavbarTagObject tag = centerTags.get(1);
                        // 做出Button点击效果处理
                        actionBar.centerRightText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                h5Caller.callBridge(tag.cbPluginName, tag.cbTagName, tag.tagname, null);
                            }
                        });

                        actionBar.centerLeftText.setOnClickListener(null);
                    }

                }
            } else if (NavBarParamsObject.CENTER_TYPE_TWO_CITY.equals(getCenterType())) {
                // Both city labels are clickable, each sending its own tag back to H5.
                if (centerTags.size() >= 2) {
                    actionBar.centerLeftCityText.setText(centerTags.get(0).value);
                    actionBar.centerRightCityText.setText(centerTags.get(1).value);
                    final NavbarTagObject tag1 = centerTags.get(0);
                    final NavbarTagObject tag2 = centerTags.get(1);
                    actionBar.centerLeftCityText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            h5Caller.callBridge(tag1.cbPluginName, tag1.cbTagName, tag1.tagname, null);
                        }
                    });
                    actionBar.centerRightCityText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            h5Caller.callBridge(tag2.cbPluginName, tag2.cbTagName, tag2.tagname, null);
                        }
                    });

                }
            } else if (NavBarParamsObject.CENTER_TYPE_WITH_LEFT.equals(getCenterType())) {
                // Requires exactly two tags: the first fills the city label, the second the
                // keyword label, which shows its hint when its value is empty.
                if (centerTags.size() == 2) {
                    final NavbarTagObject tag2 = centerTags.get(0);
                    final NavbarTagObject tag1 = centerTags.get(1);
                    actionBar.cityText.setText(tag2.value);
                    // 关键字的文字
                    if (!TextUtils.isEmpty(tag1.value)) {
                        actionBar.keywordTitleText.setText(tag1.value);
                    } else {
                        actionBar.keywordTitleText.setText(tag1.hint);
                    }
                    actionBar.cityText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            h5Caller.callBridge(tag2.cbPluginName, tag2.cbTagName, tag2.tagname, null);
                        }
                    });
                    actionBar.keywordTitleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            h5Caller.callBridge(tag1.cbPluginName, tag1.cbTagName, tag1.tagname, null);
                        }
                    });

                }
            } else if (NavBarParamsObject.CENTER_TYPE_WITH_DELETE.equals(getCenterType()) || NavBarParamsObject.CENTER_TYPE_WITH_VOICE.equals(getCenterType())) {
                // Delete and voice modes share this layout; the second tag drives the right-hand
                // icon and the first tag the keyword label.
                if (centerTags.size() >= 2) {
                    final NavbarTagObject tag2 = centerTags.get(1);
                    final NavbarTagObject tag1 = centerTags.get(0);
                    actionBar.deleteIcon.setVisibility(View.VISIBLE);
                    if (NavBarParamsObject.CENTER_TYPE_WITH_DELETE.equals(getCenterType())) {
                        actionBar.deleteIcon.setImageResource(R.drawable.travel_calendar_rest_del);
                    } else {
                        actionBar.deleteIcon.setImageResource(R.drawable.btn_input_speech_search);
                    }
                    if (NavBarParamsObject.CENTER_TYPE_WITH_DELETE.equals(getCenterType())) {
                        if (!TextUtils.isEmpty(tag2.value)) {
                            actionBar.keywordTitleText.setText(tag2.value);
                        } else {
                            actionBar.keywordTitleText.setText(tag2.hint);
                        }
                    } else if (NavBarParamsObject.CENTER_TYPE_WITH_VOICE.equals(getCenterType())) {
                        if (!TextUtils.isEmpty(tag2.value)) {
                            actionBar.keywordTitleText.setText(tag1.value);
                        } else {
                            actionBar.keywordTitleText.setText(tag1.hint);
                        }
                    }
                    actionBar.deleteIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In delete mode a tap also clears the keyword back to the placeholder
                            // text and hides the icon before H5 is told.
                            if (NavBarParamsObject.CENTER_TYPE_WITH_DELETE.equals(getCenterType())) {
                                actionBar.keywordTitleText.setText("目的地/关键词");
                                actionBar.deleteIcon.setVisibility(View.GONE);
                            }
                            h5Caller.callBridge(tag2.cbPluginName, tag2.cbTagName, tag2.tagname, null);
                        }
                    });
                }
                if (centerTags.size() >= 1) {
                    final NavbarTagObject tag1 = centerTags.get(0);
                    // With a single tag its hint is shown; with two, the text set above is kept
                    // and only the click target is set here.
                    if (centerTags.size() == 1 && !TextUtils.isEmpty(tag1.hint)) {
                        actionBar.keywordTitleText.setText(tag1.hint);
                    }
                    actionBar.keywordTitleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            h5Caller.callBridge(tag1.cbPluginName, tag1.cbTagName, tag1.tagname, null);
                        }
                    });
                }

            } else {
                // Plain title mode, also used when centerType is null; a "tag_click_" tagname adds
                // a down arrow and makes the title clickable.
                NavbarTagObject titleTag = centerTags.get(0);
                actionBar.setTitleAndSubtitle(titleTag.value, titleTag.subTitle);
                if (!TextUtils.isEmpty(titleTag.tagname) && titleTag.tagname.startsWith("tag_click_")) {
                    /** 标题文字通过Compound添加Drawable，需先设置Bounds */
                    actionBar.getTitleText().setCompoundDrawables(null, null, getArrowDrawable(), null);
                    actionBar.getTitleText().setCompoundDrawablePadding(DimenUtils.dp2px(activity, 5));
                    actionBar.setTitleClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            h5Caller.callBridge(titleTag.cbPluginName, titleTag.cbTagName, titleTag.tagname, null);
                        }
                    });
                } else {
                    //　标题还原初始状态
                    actionBar.setTitleClickListener((View.OnClickListener) null);
                    // The title listener and arrow are cleared so a clickable title from an
                    // earlier binding does not carry over.
                    actionBar.getTitleText().setCompoundDrawables(null, null, null, null);
                }
            }


        } else {
            // 还原初始化状态
            actionBar.setTitleClickListener((View.OnClickListener) null);
            // Same reset as above; getCenterTags always returns at least one tag, so this branch
            // is reached only through the null check.
            actionBar.getTitleText().setCompoundDrawables(null, null, null, null);
        }

		/*添加右侧的内容*/
        if (rightTags != null && rightTags.size() > 0) {
            // The first two right tags fill both menu items; any tags beyond the second are not
            // shown.
            if (rightTags.size() >= 2) {
                final NavbarTagObject rightTag1 = rightTags.get(0);
                TCActionBarInfo firstActionBarInfo = buildActionBarInfo(rightTag1);
                NavbarTagObject rightTag2 = rightTags.get(1);
                TCActionBarInfo secondActionBarInfo = buildActionBarInfo(rightTag2);
                actionBar.setMenuItemInfos(firstActionBarInfo, secondActionBarInfo);

                if (!TextUtils.isEmpty(rightTag1.tagname)) {
                    // Only tags with a tagname are recorded in viewMap, keyed by that name.
                    viewMap.put(rightTag1.tagname, actionBar.getMenuItem1());
                }

                if (!TextUtils.isEmpty(rightTag2.tagname)) {
                    viewMap.put(rightTag2.tagname, actionBar.getMenuItem2());
                }

                // 如果含有IM标记
                if ("true".equals(rightTag1.imMark)) {
                    // An imMark of "true" registers the item with the IM controller, which
                    // releaseRedDotControllers clears on the next bind.
                    imManager.addActionBarItem(actionBar.getMenuItem1());
                }

                if ("true".equals(rightTag2.imMark)) {
                    imManager.addActionBarItem(actionBar.getMenuItem2());
                }

                // 如果含有热点标记
                if ("true".equals(rightTag1.hotMark)) {
                    // A hotMark of "true" turns on the item's red dot; other values leave it as
                    // the menu item info set it.
                    actionBar.getMenuItem1().setRedDot(true);
                }

                if ("true".equals(rightTag2.hotMark)) {
                    actionBar.getMenuItem2().setRedDot(true);
                }
            } else {
                // 只含单个按钮时只设置第二个菜单项
                NavbarTagObject rightTag2 = rightTags.get(0);
                TCActionBarInfo secondActionBarInfo = buildActionBarInfo(rightTag2);
                actionBar.setMenuItem2Info(secondActionBarInfo);

                if (!TextUtils.isEmpty(rightTag2.tagname)) {
                    viewMap.put(rightTag2.tagname, actionBar.getMenuItem2());
                }

                // 如果含有IM标记
                if ("true".equals(rightTag2.imMark)) {
                    imManager.addActionBarItem(actionBar.getMenuItem2());
                }

                // 如果含有热点标记
                if ("true".equals(rightTag2.hotMark)) {
                    actionBar.getMenuItem2().setRedDot(true);
                }
            }
        } else {
            // H5传递的空对象
            actionBar.hideMenuItems();
        }

		/*添加左侧返回关闭按钮的内容*/
        if (leftObject != null) {
            // The left control's listener has an empty body; setting the icon or text only changes
            // what is displayed.
            TCWebappActionBar.OnNavBarLeftClickListener listener = new TCWebappActionBar.OnNavBarLeftClickListener() {
                @Override
                public void onClick() {

                }
            };
            // Icon sources are tried in order: base64 image, then a local normal/pressed image
            // pair (both paths required), then a named icon, then plain text; if none is set the
            // left control is not changed here.
            if (!TextUtils.isEmpty(leftObject.base64Image)) {
                Drawable drawable = WebappNavbarIconTools.createBase64Drawable(TongChengApplication.getApplication(), leftObject.base64Image, 35);
                actionBar.setLeftIcon(drawable, listener);
            } else if (!TextUtils.isEmpty(leftObject.localImagePath) && !TextUtils.isEmpty(leftObject.localPressedImagePath)) {
                Drawable drawable = WebappNavbarIconTools.createStateDrawable(TongChengApplication.getApplication(), leftObject.localImagePath, leftObject.localPressedImagePath, 35);
                actionBar.setLeftIcon(drawable, listener);
            } else if (!TextUtils.isEmpty(leftObject.displayedIcon)) {
                int resid = WebappNavbarIconTools.getNavIconResId(leftObject.displayedIcon);
                actionBar.setLeftIconRes(resid, listener);
            } else if (!TextUtils.isEmpty(leftObject.title)) {
                actionBar.setLeftText(leftObject.title, listener);
            }
        }

        // When a config exists it runs after the block above, so its back icon replaces any left
        // icon chosen from H5 data; highlightMode "1" selects the white back icon.
        if (navBarConfig != null) {
            if ("1".equals(navBarConfig.highlightMode)) {
                actionBar.setLeftIconRes(R.drawable.icon_navi_backwhite_rest, null);
            } else {
                actionBar.setLeftIconRes(R.drawable.selector_navi_back, null);
            }
        }
        // An empty string is passed when there is no config.
        actionBar.setBackgroundColorString(navBarConfig == null ? "" : navBarConfig.navbarBgColor);
        if (navBarConfig != null && !TextUtils.isEmpty(navBarConfig.navbarTitleColor)) {
            // Color.parseColor throws IllegalArgumentException for an unparseable string such as
            // "red1"; it is caught, and the title keeps its current color.
            try {
                actionBar.getTitleText().setTextColor(Color.parseColor(navBarConfig.navbarTitleColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            actionBar.getTitleText().setTextColor(activity.getResources().getColor(R.color.navibar_title_text));
        }
        // Menu item text colors are reset at the end of every bind, after the items were rebuilt
        // above.
        actionBar.getMenuItem1().getMenuItemTextView().setTextColor(activity.getResources().getColorStateList(R.color.selector_tv_primary));
        actionBar.getMenuItem2().getMenuItemTextView().setTextColor(activity.getResources().getColorStateList(R.color.selector_tv_primary));

    }

    /**
     * Called at the start of each bind and on reset.
     */
    private void clearViewMap() {
        viewMap.clear();
    }

    /**
     * 构造ActionBarItem显示数据
     */
    private TCActionBarInfo buildActionBarInfo(final NavbarTagObject tag) {
        // Icon resource comes from the tag's icon name; a result of 0 means no resource was found.
        TCActionBarInfo info = new TCActionBarInfo();
        int res = WebappNavbarIconTools.getNavIconResId(tag.icon);
        String title = "";
        // Values starting with "i_" are not used as text, so the button is left without a title.
        if (!TextUtils.isEmpty(tag.value) && !tag.value.startsWith("i_")) {
            title = tag.value;
        }
        // Share buttons always get the title "分享"; when no icon resource was found, the share icon
        // variant follows highlightMode, with "1" selecting the highlight icon.
        if ("wvShare".equals(tag.tagType)) {
            title = "分享";
            if (res == 0) {
                if (navBarConfig != null && "1".equals(navBarConfig.highlightMode)) {
                    res = R.drawable.icon_navi_share;
                } else {
                    res = R.drawable.selector_icon_navi_detail_share;
                }
            }
        }
        info.setImageRes(res);
        // A base64 image is tried first; the image path pair is used only if no drawable resulted
        // from it.
        if (!TextUtils.isEmpty(tag.dataImage)) {
            info.iconDrawable = WebappNavbarIconTools.createBase64Drawable(TongChengApplication.getApplication(),
                    tag.dataImage, 35);
        }
        if (info.iconDrawable == null && !TextUtils.isEmpty(tag.imagePath)) {
            info.iconDrawable = WebappNavbarIconTools.createStateDrawable(TongChengApplication.getApplication(),
                    tag.imagePath, tag.pressedImagePath, 35);
        }
        info.setTitle(title);

        info.setClickListener(new ActionbarMenuItemView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick() {
                // Clicks go through callH5ForTag, which ignores tags with no tagname and
                // "tag_phone".
                callH5ForTag(tag);
            }
        });

        if (!TextUtils.isEmpty(tag.icon_type)) {
            // "i_down" shortens the title and adds a down arrow to its right; "imageText" shortens
            // it and places the icon on the left; other icon_type values keep the full title.
            if (tag.icon_type.equals("i_down")) {
                info.setTitle(shortenTitle(title));
                info.setGravity(TCActionBarInfo.ItemDrawableGravity.RIGHT_CENTER_VERTICAL);
                info.setSideIconRes(R.drawable.arrow_filter_down_selected_black);
            } else if (tag.icon_type.equals("imageText")) {
                info.setTitle(shortenTitle(title));
                info.setGravity(TCActionBarInfo.ItemDrawableGravity.LEFT_CENTER_VERTICAL);
            }
        }
        return info;
    }

    /**
     * Titles longer than three characters become the first two plus "...": "abcd" gives "ab...",
     * while "abc" stays as is; null or empty gives "".
     */
    private String shortenTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 3)
                title = title.substring(0, 2) + "...";
        } else {
            title = "";
        }
        return title;
    }

    /**
     * 调用H5事件
     */
    private void callH5ForTag(NavbarTagObject tag) {
        // Tags with no tagname, such as the default share tag, and "tag_phone" tags send nothing
        // to H5.
        if ("tag_phone".equals(tag.tagname) || TextUtils.isEmpty(tag.tagname)) {
            return;
        }
        h5Caller.callBridge(tag.cbPluginName, tag.cbTagName, tag.tagname, null);
    }


}

/*
 * Shows one marketing banner ("tip") inside an existing view tree and handles taps on it. The
 * constructor looks up the banner's views once. Each updateView call (direct, or through
 * updateTip) copies the tip's values into instance fields, then sets the background color or
 * image, the titles, the button, the close icon and the left icon, and logs a show event. onClick
 * handles the close icon, the background image, and the button or arrow tap. These lead to web
 * pages, routes, dialogs or listener callbacks, followed by a tracking event chosen by pageType.
 * Listeners and login parameters are stored separately and read only when a click happens.
 */
package com.velralio.hotel.hotelcommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelBottomH5DialogActivity;
import com.velralio.hotel.activity.hotellist.OnNovelClickCallBack;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.BigOperatingTip;
import com.velralio.hotel.entity.BigOperatingTipCacheInfo;
import com.velralio.hotel.entity.CouponPopupResp;
import com.velralio.hotel.tchotel.utils.SpUtils;
import com.velralio.hotel.ui.HotelNovelDialog;
import com.velralio.hotel.ui.OperationTextDialog;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.hotel.ui.TextViewBorder;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelTextUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.nativeh5.imp.URLNativeH5Imp;
import com.velralio.utils.MVTTools;
import com.qualerel.urlroute.URLBridge;

import java.util.List;

/**
 * 运营提示，运营位类
 *
 */
public class HotelOperationModule implements View.OnClickListener {
    /**
     * Container searched for every banner view, except operationLayout when pageType is 2.
     */
    private View rootView;
    private Activity activity;
    /**
     * Source read by loadTipData on each updateView; updateTip replaces it.
     */
    private BigOperatingTip tip;
    /**
     * Plain copies of the tip's values, refreshed by loadTipData. Font strings are integers that
     * are halved into sp. Radius strings are halved and then converted from dp to px.
     */
    private String activityId, iconUrl, firstTitle, firstFont, firstNormalColor, firstSpecialColor, secondTitle, secondFont,
            secondNormalColor, secondSpecialColor, buttonWord, buttonWordFont, buttonWordColor, buttonBgColor, buttonBorderColor,
            buttonActionLink, bgPicUrl, bgPicColor, bgPicRadius, bgPicActionLink;
    /**
     * buttonShowType 0 hides the arrow and 1 shows it. Action types choose the branch in
     * handleButtonClick and handleBannerClick; tipType further narrows some of those branches.
     */
    private int appLoginTipType, bgPicActionType = 0, buttonActionType = 0, tipType = 0, buttonShowType;
    /**
     * Passed as the request code when showPromoteLoginTip opens a link.
     */
    public int loginRequestCode;
    private int pageType;//0-酒店列表页；1、2-详情页；3-订单详情页
    /**
     * Passed as the jump code on the login route opened by handleButtonClick.
     */
    public int loginSourceCode;
    private boolean canClose;
    /**
     * Outer container that the close icon hides. It is looked up from the activity rather than
     * rootView when pageType is 2.
     */
    private LinearLayout operationLayout;
    private View topShadowView, promoteSpaceView1, promoteSpaceView2, operationView, contentView, arrowButtonView;
    private TextView masterTitleView, subheadTitleView;
    private TextViewBorder operationButton;
    private LinearLayout textLayout;
    private ImageView leftIcon, closeImage, arrowImage;
    private RoundedImageView photoBackImage;
    private OperationClickEventInterfeace operationClickListener;
    private RefreshHotelListInterfeace refreshHotelListListener;
    /**
     * Holds the rounded drawable built from bgPicColor in the latest updateView; each view gets
     * its own fresh drawable instead.
     */
    private Drawable background;
    /**
     * Multiplied by the usable screen width in updateView to get the background image height in
     * px.
     */
    private double bgPicAspectRatio;//banner宽高比，为0时默认0.136
    /**
     * Only changes the layout together with pageType 0; read on the next updateView, not
     * immediately.
     */
    private int displayMode;//营销显示模式：0-竖版，1-横版
    private OperationTextDialog operationTextDialog;

    /**
     * initViews runs here, so rootView must already hold the banner's views; nothing is filled in
     * until updateView or updateTip is called.
     */
    public HotelOperationModule(Activity activity, View rootView, BigOperatingTip tip, int pageType) {
        this.activity = activity;
        this.rootView = rootView;
        this.tip = tip;
        this.pageType = pageType;
        initViews();
    }

    /**
     * Read at click time. Banner tipType 16 on a page other than the list calls it without a null
     * check, so it must be set before such a tip can be tapped.
     */
    public void setOperationClickListener(OperationClickEventInterfeace operationClickListener) {
        this.operationClickListener = operationClickListener;
    }

    /**
     * Called without a null check for button action type 6, so it must be set before such a button
     * can be tapped.
     */
    public void setRefreshHotelListListener(RefreshHotelListInterfeace refreshHotelListListene) {
        this.refreshHotelListListener = refreshHotelListListene;
    }

    /**
     * Has no visible effect until the next updateView.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }


    /**
     * Does nothing if the constructor received a null activity or root view. Otherwise the order
     * matters: the background block first, then the image (which may hide the color block again),
     * then the texts, the button, the close icon and the icon, and finally the show event.
     */
    public void updateView() {
        if (rootView == null || activity == null)
            return;

        // Must run first because every branch below reads the copied fields; with a null tip the
        // fields keep the values from the previous tip.
        loadTipData();
        // A color is used only if it contains '#' and a radius is also given. Color.parseColor
        // throws on a malformed value, and Float.valueOf throws on a non-numeric radius.
        if (StringUtils.isNotEmpty(bgPicColor) && bgPicColor.contains("#") && StringUtils.isNotEmpty(bgPicRadius)) {
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(bgPicColor));
            // Halved, then dp to px. Example: "16" becomes 8dp, which is 24px at a density of 3.
            float radius = Float.valueOf(bgPicRadius) / 2;
            radius = HotelUtils.dipToPx(activity, radius);
            background = createRoundedBackground(colorStateList,
                    radius);
            // Horizontal interstitial on the list page: the color goes on contentView and the
            // separate color block is hidden.
            if (pageType == 0 && displayMode == 1) {
                //横版插屏，要隐藏掉
                operationView.setVisibility(View.GONE);
                // A fresh drawable per view, rather than reusing the stored background instance.
                contentView.setBackground(createRoundedBackground(colorStateList, radius));
            } else {
                operationView.setVisibility(View.VISIBLE);
                operationView.setBackground(createRoundedBackground(colorStateList,
                        radius));
            }

        }

        //背景图
        if (StringUtils.isNotEmpty(bgPicUrl)) {
            // An image replaces the color block, even if the branch above just made it visible.
            operationView.setVisibility(View.GONE);//背景图不显示背景色块
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            ViewGroup.LayoutParams lp = photoBackImage.getLayoutParams();
            // Screen width minus 8dp margins on both sides. Example: at 1080px wide and density 3
            // this is 1080 - 48 = 1032, so the default ratio gives a height of (int)(1032 * 0.136)
            // = 140px.
            int ratio = dm.widthPixels - HotelUtils.dipToPx(activity, 8f) * 2;
            int height = 0;
            if (bgPicAspectRatio == 0)
                height = (int) (ratio * 0.136);
            else
                height = (int) (ratio * bgPicAspectRatio);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = height;
            photoBackImage.setLayoutParams(lp);
            photoBackImage.setVisibility(View.VISIBLE);

            // A non-positive radius leaves the image's current corners unchanged; a positive one
            // is halved and converted as for the color block.
            if (StringUtils.isNotEmpty(bgPicRadius)) {
                float radius = Float.valueOf(bgPicRadius);
                if (radius > 0) {
                    radius = radius / 2;
                    radius = HotelUtils.dipToPx(activity, radius);
                    photoBackImage.setCornerRadius(radius);
                }

            }
            ImageLoader.displayImage(bgPicUrl, photoBackImage);
        } else {
            // Falls back to the bundled background drawable only when no color is given but a
            // radius is. A color without '#' matches neither this branch nor the color branch
            // above.
            if (TextUtils.isEmpty(bgPicColor) && !TextUtils.isEmpty(bgPicRadius)) {
                //设置默认背景色
                if (pageType == 0 && displayMode == 1) {
                    //横版插屏，要隐藏掉
                    operationView.setVisibility(View.GONE);
                    contentView.setBackground(activity.getResources()
                            .getDrawable(R.drawable.ih_bg_operation));
                } else {
                    operationView.setVisibility(View.VISIBLE);
                    operationView.setBackground(activity.getResources()
                            .getDrawable(R.drawable.ih_bg_operation));
                }
            }
            // Hidden so an image from an earlier tip does not stay on screen.
            photoBackImage.setVisibility(View.GONE);
        }
        //选填标题
        if (StringUtils.isNotEmpty(firstTitle)) {
            if (textLayout != null) {
                if (TextUtils.isEmpty(iconUrl)) {
                    // Without a left icon the text gets a 12dp left inset so it does not touch the
                    // banner edge.
                    textLayout.setPadding(HotelUtils.dipToPx(activity, 12f), 0, 0, 0);
                } else {
                    textLayout.setPadding(0, 0, 0, 0);
                }
            }
            masterTitleView.setVisibility(View.VISIBLE);
            masterTitleView.setText(firstTitle);
            if (!TextUtils.isEmpty(firstFont))
                masterTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(firstFont) / 2);

            if (!TextUtils.isEmpty(firstNormalColor))
                masterTitleView.setTextColor(Color.parseColor(firstNormalColor));
            // Replaces the plain text set above with a version whose bracketed segments use
            // firstSpecialColor; the normal color set above still applies to the rest of the text.
            masterTitleView.setText(HotelTextUtils.colorizeBracketSegments(firstTitle, firstSpecialColor));
        } else {
            masterTitleView.setVisibility(View.GONE);
        }

        //选填副标题
        if (StringUtils.isNotEmpty(secondTitle)) {
            subheadTitleView.setText(secondTitle);
            subheadTitleView.setEllipsize(TextUtils.TruncateAt.END);

            if (pageType == 0 && displayMode == 1) {
                // 横版插屏  ， 需要调整行数并调整布局
                subheadTitleView.setMaxLines(10);
                subheadTitleView.setPadding(0, 0, 0, HotelUtils.dipToPx(activity, 6f));
                masterTitleView.setPadding(0, HotelUtils.dipToPx(activity, 6f), 0, 0);
            } else {
                // 其他情况
                ViewGroup.LayoutParams layoutParams = operationView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                subheadTitleView.setMaxLines(1);
                layoutParams.height = HotelUtils.dipToPx(activity, 48f);
                operationView.setLayoutParams(layoutParams);
            }

            subheadTitleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(secondFont))
                subheadTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(secondFont) / 2);
            if (!TextUtils.isEmpty(secondNormalColor))
                subheadTitleView.setTextColor(Color.parseColor(secondNormalColor));
            subheadTitleView.setText(HotelTextUtils.colorizeBracketSegments(secondTitle, secondSpecialColor));
        } else {
            subheadTitleView.setVisibility(View.GONE);
        }

        //选填按钮
        if (StringUtils.isNotEmpty(buttonWord)) {
            // showType 0 hides the arrow. Type 1 shows it, and if no border color is given it
            // removes the button's right margin and padding so the text sits against the arrow.
            // Any other value leaves the arrow as it was.
            if (buttonShowType == 0) {
                arrowImage.setVisibility(View.GONE);
            } else if (1 == buttonShowType) {
                if (HotelUtils.isEmptyValue(buttonBorderColor)) {
                    ViewGroup.LayoutParams layoutParams = operationButton.getLayoutParams();
                    if (layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) layoutParams).rightMargin = 0;
                        operationButton.setLayoutParams(layoutParams);
                    }
                    operationButton.setPadding(0, 0, 0, 0);
                }
                arrowImage.setVisibility(View.VISIBLE);
            }
            operationButton.setVisibility(View.VISIBLE);
            // Called only here, so bindButton can rely on buttonWord being non-empty.
            bindButton();
        } else {
            operationButton.setVisibility(View.GONE);
            // With no button text, showType 1 turns the arrow area into the tap target, which
            // onClick routes to the same handler as the button.
            if (1 == buttonShowType) {
                arrowImage.setVisibility(View.VISIBLE);
                arrowButtonView.setVisibility(View.VISIBLE);
                arrowButtonView.setOnClickListener(this);
            } else {
                arrowImage.setVisibility(View.GONE);
                arrowButtonView.setVisibility(View.GONE);
            }
        }

        //选填关闭
        if (canClose) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }
        //选填图标
        if (!TextUtils.isEmpty(iconUrl)) {
            leftIcon.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(iconUrl, leftIcon);
        } else {
            leftIcon.setVisibility(View.GONE);
        }

        // Runs on every updateView, so each updateTip logs another show event.
        trackShowEvent();
    }

    /**
     * 绑定按钮
     */
    private void bindButton() {
        operationButton.setText(buttonWord);
        if (!TextUtils.isEmpty(buttonWordColor)) {
            operationButton.setTextColor(Color.parseColor(buttonWordColor));
        }
        if (!TextUtils.isEmpty(buttonWordFont)) {
            operationButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(buttonWordFont) / 2);
        }
        // A configured border color is parsed and applied directly.
        if (StringUtils.isNotEmpty(buttonBorderColor)) {
            operationButton.setBorderColor(Color.parseColor(buttonBorderColor));
        } else {
            // A transparent border, so a border left from an earlier tip does not carry over.
            operationButton.setBorderColor(Color.TRANSPARENT);
        }
        // Without a background color the previous button background is kept. The corner radius
        // comes from a dimension resource that is already in px, so it is not halved.
        if (!TextUtils.isEmpty(buttonBgColor)) {
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(buttonBgColor));
            Resources resources = activity.getResources();
            operationButton.setBackground(createRoundedBackground(colorStateList, resources.getDimension(R.dimen.ih_dimens_14_dp)));
        }
    }

    /**
     * 记录事件
     */
    private void trackShowEvent() {
        if (pageType == 0) {//hotelListPage
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", activityId);
            infoEvent.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "yunying-show", infoEvent);
        } else if (pageType == 1 || pageType == 2) {//hotelDetailPage
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", activityId);
            jsonObject.put("title", firstTitle);
            jsonObject.put("buttonname", buttonWord);
            infoEvent.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "yunying-show", infoEvent);
        } else if (pageType == 3) {//orderDetailPage
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", activityId);
            infoEvent.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(activity, "orderDetailPage", "yunying-show", infoEvent);
        }
    }

    /**
     * 加载数据
     */
    private void loadTipData() {
        if (tip == null) return;
        activityId = tip.getId();
        appLoginTipType = tip.getAppLoginTipType();
        bgPicActionLink = tip.getBgPicActionLink();
        bgPicActionType = tip.getBgPicActionType();
        bgPicColor = tip.getBgPicColor();
        bgPicRadius = tip.getBgPicRadius();
        bgPicUrl = tip.getBgPicUrl();
        buttonActionLink = tip.getButtonActionLink();
        buttonActionType = tip.getButtonActionType();
        buttonBgColor = tip.getButtonBgColor();
        buttonBorderColor = tip.getButtonBorderColor();
        buttonShowType = tip.getButtonShowType();
        buttonWord = tip.getButtonWord();
        buttonWordColor = tip.getButtonWordColor();
        buttonWordFont = tip.getButtonWordFont();
        firstFont = tip.getFirstFont();
        firstNormalColor = tip.getFirstNormalColor();
        firstSpecialColor = tip.getFirstSpecialColor();
        firstTitle = tip.getFirstTitle();
        iconUrl = tip.getIconUrl();
        secondFont = tip.getSecondFont();
        secondNormalColor = tip.getSecondNormalColor();
        secondSpecialColor = tip.getSecondSpecialColor();
        secondTitle = tip.getSecondTitle();
        tipType = tip.getType();
        canClose = tip.isIsCanClose();
        bgPicAspectRatio = tip.getBgPicAspectRatio();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        if (rootView == null || activity == null)
            return;
        if (pageType == 2) {
            operationLayout = (LinearLayout) activity.findViewById(R.id.ll_operation_layout);
            if (operationLayout != null)
                operationLayout.setPadding(0,0,0,0);
        } else {
            operationLayout = (LinearLayout) rootView.findViewById(R.id.hotel_operation_info);
        }

        topShadowView = rootView.findViewById(R.id.hotel_operation_top_shadow);
        promoteSpaceView1 = rootView.findViewById(R.id.hotel_promote_space1);
        promoteSpaceView2 = rootView.findViewById(R.id.hotel_promote_space2);
        leftIcon = (ImageView) rootView.findViewById(R.id.iv_left_icon);
        masterTitleView = (TextView) rootView.findViewById(R.id.tv_master_title);
        subheadTitleView = (TextView) rootView.findViewById(R.id.tv_subhead_title);
        operationButton = (TextViewBorder) rootView.findViewById(R.id.hotel_btn_operation);
        arrowImage = (ImageView) rootView.findViewById(R.id.iv_hotel_operation_arrow);
        arrowButtonView = rootView.findViewById(R.id.iv_hotel_operation_arrow_btn);
        closeImage = (ImageView) rootView.findViewById(R.id.iv_hotel_operation_close);
        photoBackImage = (RoundedImageView) rootView.findViewById(R.id.iv_hotel_operation_photo_back);
        operationView = rootView.findViewById(R.id.view_operation);
        contentView = rootView.findViewById(R.id.hotel_operation_content);
        textLayout = (LinearLayout) rootView.findViewById(R.id.ll_text);
        if (pageType == 1) {
            topShadowView.setVisibility(View.VISIBLE);
        } else {
            topShadowView.setVisibility(View.GONE);
        }
        operationButton.setOnClickListener(this);
        photoBackImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //关闭
        if (v.getId() == R.id.iv_hotel_operation_close) {
            // Null when the lookup in initViews found no container, in which case only the event
            // is logged.
            if (operationLayout != null) {
                operationLayout.setVisibility(View.GONE);
            }
            trackBannerEvent("bannerclose");
        }
        // 点击背景图
        if (v.getId() == R.id.iv_hotel_operation_photo_back) {
            // Type 1 needs a link and casts the activity to BaseVolleyActivity, which throws if
            // the host activity is another type. Type 2 is handled by handleBannerClick.
            if (bgPicActionType == 1 && !TextUtils.isEmpty(bgPicActionLink)) {
                // h5链接
                HotelUtils.openWebView((BaseVolleyActivity) activity, bgPicActionLink, "");
            } else if (bgPicActionType == 2) {
                // 点击回调到当前页面(使用注册方式回调)
                handleBannerClick();
            }
            // Both events are logged for any action type, including types that do nothing.
            trackBackClickEvent();
            trackBannerEvent("banner");
        }
        // The button and the arrow area share one handler, so they always lead to the same action.
        if (v.getId() == R.id.hotel_btn_operation || v.getId() == R.id.iv_hotel_operation_arrow_btn) {
            handleButtonClick();
        }
    }

    /**
     * 背景图事件记录
     */
    private void trackBackClickEvent() {

        if (pageType == 0) {//hotelListPage
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", activityId);
            infoEvent.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "yunying-backclick", infoEvent);
        } else if (pageType == 1 || pageType == 2) {//hotelDetailPage
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", activityId);
            jsonObject.put("title", firstTitle);
            jsonObject.put("buttonnane", buttonWord);
            infoEvent.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "yunying-backclick", infoEvent);
        } else if (pageType == 3) {//orderDetailPage
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", activityId);
            infoEvent.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(activity, "orderDetailPage", "yunying-backclick", infoEvent);
        }

    }

    /**
     * 按钮点击处理，按buttonActionType分发
     */
    private void handleButtonClick() {

        if (buttonActionType == 1) {
            // 内部H5链接
            if (tipType == 3 && !TextUtils.isEmpty(buttonActionLink) && buttonActionLink.equals("login")) {
                // 登陆运营位
                URLBridge.createInnerRouter("account", "login").withJumpCode(loginSourceCode).openContext(activity);
            } else if (tipType == 7 && activity != null && com.velralio.utils.StringUtils.isNotEmpty(buttonActionLink)) {
                // 跳转到内部h5
                URLNativeH5Imp native1 = new URLNativeH5Imp();
                native1.gotoNativeH5Url(activity, buttonActionLink);
            }
        } else if (buttonActionType == 2) {
            // 外部跳转，使用路由跳转
            ExtRouteCenter.open(activity, buttonActionLink);
        } else if (buttonActionType == 3) {
            // 不处理
        } else if (buttonActionType == 4) {
            // 外部H5链接
            Intent intent = new Intent(activity, HotelBottomH5DialogActivity.class);
            intent.putExtra("url", buttonActionLink);
            activity.startActivity(intent);
        } else if (buttonActionType == 5) {
            // 弹层
            try {
                // Parsing and dialog errors are caught below, so a bad JSON link only prints a
                // stack trace and the button event is still logged.
                JSONObject jsonObject = JSONObject.parseObject(buttonActionLink);
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                operationTextDialog = new OperationTextDialog(activity, R.style.ih_operation_dialog, title, content);
                operationTextDialog.show();
                Display display = activity.getWindowManager().getDefaultDisplay();
                Window dialogWindow = operationTextDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The dialog is resized after show to 80% of the display width; for example, a
                // 1080px display gives 864px.
                lp.width = (int) (display.getWidth() * .8);
                operationTextDialog.getWindow().setAttributes(lp);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else if (buttonActionType == 6) {
            // 刷新酒店列表页面，取buttonActionLink
            if (!TextUtils.isEmpty(buttonActionLink)) {
                // Uses the link as the refresh argument; the listener is not checked for null.
                refreshHotelListListener.refreshHotelList(buttonActionLink);
            }
        }
        else if (buttonActionType == 7) {
            // H5链接
            URLNativeH5Imp native1 = new URLNativeH5Imp();
            native1.gotoNativeH5Url(activity, buttonActionLink);
        } else if (buttonActionType == 8 && activity != null && com.velralio.utils.StringUtils.isNotEmpty(buttonActionLink)) {
            // 直接传路由地址
            URLNativeH5Imp native1 = new URLNativeH5Imp();
            native1.gotoNativeH5Url(activity, buttonActionLink);
        }
        trackButtonEvent();

    }

    /**
     * 事件记录
     */
    private void trackButtonEvent() {

        if (pageType == 0) {//hotelListPage
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", activityId);
            infoEvent.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "yunying-button", infoEvent);
        } else if (pageType == 1 || pageType == 2) {//hotelDetailPage
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", activityId);
            jsonObject.put("title", firstTitle);
            jsonObject.put("buttonname", buttonWord);
            infoEvent.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "yunying-button", infoEvent);
        } else if (pageType == 3) {//orderDetailPage
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityId", activityId);
            infoEvent.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(activity, "orderDetailPage", "yunying-button", infoEvent);
        }

    }


    // 背景图点击处理
    private void handleBannerClick() {
        // tipType 1 and 5 only notify the listener, skipped when none is set. tipType 16 with a
        // link opens the novel dialog: with no callback and mode 0 on the list page, otherwise
        // with mode 2 and a callback to the listener. Any other tipType does nothing.
        if ( tipType == 1 || tipType == 5) {
            // 回调给当前页面
            if (operationClickListener != null)
                operationClickListener.onOperationClickEvent(tipType);
            return;
        }
        // 弹框
        if (tipType == 16) {
            if (!TextUtils.isEmpty(bgPicActionLink)) {
                if (pageType == 0 ) {
                    HotelNovelDialog.showNovelDialog(activity,null,0,bgPicActionLink);
                } else {
                    HotelNovelDialog.showNovelDialog(activity, new OnNovelClickCallBack() {
                        @Override
                        public void OnNovelClick() {
                            operationClickListener.onOperationClickEvent(tipType);
                        }
                    },2,bgPicActionLink);
                }
            }
        }

    }

    /**
     * 更新Banner
     *
     * @param tip
     */
    public void updateTip(BigOperatingTip tip) {
        // The new tip is read straight away by updateView, so the whole banner is redrawn from it.
        this.tip = tip;
        updateView();
    }

    /**
     * 创建圆角矩形
     *
     * @param color
     * @param radi
     * @return
     */
    public static Drawable createRoundedBackground(ColorStateList color, float radi) {
        // A null color leaves the shape without a fill. Below Lollipop only the list's default
        // color is used, so state-specific colors are dropped.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radi);
        if (color != null) {//为空时不填充任何颜色值
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                gradientDrawable.setColor(color);
            } else {
                gradientDrawable.setColor(color.getDefaultColor());
            }
        }
        return gradientDrawable;
    }

    /**
     * 更新登陆统计信息
     *
     * @param loginSourceCode
     * @param loginRequestCode
     */
    public void setLoginParams(int loginSourceCode, int loginRequestCode) {
        // Both values are read only at click time, so they can be set before or after updateView.
        this.loginSourceCode = loginSourceCode;
        this.loginRequestCode = loginRequestCode;
    }

    /**
     * @param dataSource
     * @desc 运营位促登陆消息展示（提示窗or链接打开）
     */
    public void showPromoteLoginTip(CouponPopupResp dataSource) {
        // Acts only when promoteLoginShow is true. Type 1 opens the URL and records popupname;
        // type 2 shows a text dialog. If neither shows anything, the event is still logged with an
        // empty name on pageType 0 to 2; pageType 3 logs nothing.
        if (activity == null || dataSource == null) return;

        if (dataSource.promoteLoginShow) {
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            String modualId = "";
            if (dataSource.promoteLoginType == 1) {//链接
                if (StringUtils.isNotEmpty(dataSource.promoteLoginUrl)) {
                    jsonObject.put("popupname", dataSource.name);
                    HotelUtils.openWebViewWithArgs((BaseVolleyActivity) activity, dataSource.promoteLoginUrl, "", loginRequestCode, false, true);
                    modualId = "popup-show";
                }
            } else if (dataSource.promoteLoginType == 2) {//提示窗
                if (StringUtils.isNotEmpty(dataSource.promoteLoginTipWords)) {
                    DialogUtils.showDialog(activity, null, dataSource.promoteLoginTipWords);
                    modualId = "popalert-show";
                }
            }

            infoEvent.put("etinf", jsonObject);
            if (pageType == 0) {//hotelListPage
                HotelProjecMarktTools.trackEvent(activity, "hotelListPage", modualId, infoEvent);
            } else if (pageType == 1 || pageType == 2) {//hotelDetailPage
                HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", modualId, infoEvent);
            }
        }
    }

    //获取缓存
    public static List<BigOperatingTipCacheInfo> getCachedTipList() {
        // Returns null when nothing is cached or parsing fails, since the exception is swallowed,
        // so callers must handle null.
        String cacheData = SpUtils.getString4("BigOperatingTipCacheInfo", null);
        List<BigOperatingTipCacheInfo> cacheTipList = null;
        try {
            if (!TextUtils.isEmpty(cacheData)) {

                cacheTipList = JSON.parseArray(cacheData, BigOperatingTipCacheInfo.class);
            }
        } catch (Exception e) {
        }
        return cacheTipList;
    }

    /**
     * 控制营销位间距的显示与隐藏
     *
     * @param s1
     * @param s2
     */
    public void setPromoteSpacesVisible(boolean s1, boolean s2) {
        // Each flag toggles one spacer independently between VISIBLE and GONE.
        if (s1) {
            promoteSpaceView1.setVisibility(View.VISIBLE);
        } else {
            promoteSpaceView1.setVisibility(View.GONE);
        }
        if (s2) {
            promoteSpaceView2.setVisibility(View.VISIBLE);
        } else {
            promoteSpaceView2.setVisibility(View.GONE);
        }
    }

    /**
     * 点击广告位的埋点
     *
     * @param etName
     */
    private void trackBannerEvent(String etName) {
        // Logs through MVTTools under "orderDetailPage" whatever the pageType, with the id read
        // directly from the tip. With a null tip nothing is logged.
        if (tip != null) {
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activityid", tip.getId());
            infoEvent.put("etinf", jsonObject);
            MVTTools.trackInfo("orderDetailPage", etName, infoEvent);
        }
    }

    public interface OperationClickEventInterfeace {
        /**
         * Receives the current tipType (1, 5 or 16) from handleBannerClick.
         */
        void onOperationClickEvent(int type);
    }

    public interface RefreshHotelListInterfeace {
        /**
         * Receives the button link unchanged from action type 6.
         */
        void refreshHotelList(String buttonActionLink);
    }
}

package com.qualerel.android.module.webapp.view.navbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.android.module.webapp.entity.navbar.params.NavBarParamsObject;
import com.qualerel.android.serv.R;
import com.qualerel.android.widget.tcactionbar.ActionbarMenuItemView;
import com.qualerel.android.widget.tcactionbar.TCActionBarInfo;
import com.qualerel.android.widget.tcactionbar.TCActionbarView;

/**
 * Navigation bar for web pages, bound to views in a layout given by the caller rather than
 * inflated here.
 */
public class TCWebappActionBar extends TCActionbarView implements View.OnClickListener {

    public interface OnNavBarLeftClickListener {
        void onClick();
    }

    private LinearLayout actionbarLayout;
    private ImageView backIcon;
    private ImageView closeIcon;
    private ImageView actionIcon;

    private RelativeLayout centerOneTabLayout;
    public LinearLayout centerTwoTabLayout;
    private LinearLayout leftSelectedLayout;
    private RelativeLayout editWithDeleteLayout;
    public ImageView deleteIcon;

    public TextView centerLeftText;
    public TextView centerRightText;
    public TextView cityText;
    public TextView keywordTitleText;
    public ImageView sanjiaoIcon;

    private TextView titleText;
    private TextView subtitleText;

    private ActionbarMenuItemView menuItem1;
    private ActionbarMenuItemView menuItem2;

    public  TextView leftText;
    public  RelativeLayout leftLayout;

    private OnNavBarLeftClickListener navLeftClickListener;

    /**
     * The layout must already hold every id looked up in bindView; a missing view leaves a null
     * field, and the setVisibility or listener calls on it then throw.
     */
    public TCWebappActionBar(Activity activity, View constentView) {
        super(activity);
        bindView(constentView);
    }

    /**
     * The fields are assigned before super.bindView runs, and the background colour is set first,
     * so the parent class sees the finished view set.
     */
    @Override
    public void bindView(View constentView) {
        backIcon = (ImageView) constentView.findViewById(R.id.img_actionbar_back);
        closeIcon = (ImageView) constentView.findViewById(R.id.img_actionbar_close);
        actionIcon = (ImageView) constentView.findViewById(R.id.action_icon);

        sanjiaoIcon = (ImageView) constentView.findViewById(R.id.img_actionbar_sanjiao);
        // The triangle icon starts hidden and applyTabMode hides it again on every mode change.
        sanjiaoIcon.setVisibility(View.GONE);
        deleteIcon = (ImageView) constentView.findViewById(R.id.iv_actionbar_delete);
        keywordTitleText = (TextView) constentView.findViewById(R.id.tv_keyword_title);


        cityText = (TextView) constentView.findViewById(R.id.tv_actionbar_city);
        titleText = (TextView) constentView.findViewById(R.id.tv_actionbar_title);
        subtitleText = (TextView) constentView.findViewById(R.id.tv_actionbar_subtitle);
        centerLeftText = (TextView) constentView.findViewById(R.id.tv_center_left);
        centerRightText = (TextView) constentView.findViewById(R.id.tv_center_right);

        closeIcon.setOnClickListener(this);

        actionbarLayout = (LinearLayout) constentView.findViewById(R.id.ll_actionbar);
        centerOneTabLayout = (RelativeLayout) constentView.findViewById(R.id.rl_center_one_tab);
        centerTwoTabLayout = (LinearLayout) constentView.findViewById(R.id.ll_center_two_tab);
        leftSelectedLayout = (LinearLayout) constentView.findViewById(R.id.ll_leftselected_view);
        editWithDeleteLayout = (RelativeLayout) constentView.findViewById(R.id.rl_edit_withdelete);
        menuItem1 = (ActionbarMenuItemView) constentView.findViewById(R.id.menu_item1);
        menuItem2 = (ActionbarMenuItemView) constentView.findViewById(R.id.menu_item2);

        leftText = (TextView) constentView.findViewById(R.id.tv_actionbar_left);
        leftLayout = (RelativeLayout) constentView.findViewById(R.id.rl_actionbar_left);
        // Only the left container takes clicks; back-icon and left-text taps reach onClick through
        // it.
        leftLayout.setOnClickListener(this);

        centerLeftCityText = (TextView) constentView.findViewById(R.id.tv_center_left_city);
        centerRightCityText = (TextView) constentView.findViewById(R.id.tv_center_right_city);
        centerTwoCityLayout = (LinearLayout) constentView.findViewById(R.id.ll_center_two_city);

        setBackgroundColorRes(defaultBgColor);
        super.bindView(constentView);
    }

    public void setupImmersionBar() {
        backIcon.setVisibility(View.GONE);
        actionIcon.setVisibility(View.VISIBLE);
    }

    public void showBackArrow() {
        backIcon.setVisibility(View.VISIBLE);
        actionIcon.setVisibility(View.GONE);
    }

    /**
     * Mode "3" shows two centre tabs, "5" and "6" show the edit box without the left selector, "4"
     * shows it with the selector, and "7" shows the two-city centre. Any other value, null
     * included, falls back to the single centre tab. The "3" and default branches leave the left
     * selector as it was.
     */
    public void applyTabMode(String mode) {
        sanjiaoIcon.setVisibility(View.GONE);
        if (NavBarParamsObject.CENTER_TYPE_TWO_TAB.equals(mode)) {
            centerOneTabLayout.setVisibility(View.GONE);
            centerTwoTabLayout.setVisibility(View.VISIBLE);
            editWithDeleteLayout.setVisibility(View.GONE);
            centerTwoCityLayout.setVisibility(View.GONE);
        } else if (NavBarParamsObject.CENTER_TYPE_WITH_DELETE.equals(mode) || NavBarParamsObject.CENTER_TYPE_WITH_VOICE.equals(mode)) {
            centerOneTabLayout.setVisibility(View.GONE);
            centerTwoTabLayout.setVisibility(View.GONE);
            editWithDeleteLayout.setVisibility(View.VISIBLE);
            leftSelectedLayout.setVisibility(View.GONE);
            centerTwoCityLayout.setVisibility(View.GONE);
        } else if (NavBarParamsObject.CENTER_TYPE_WITH_LEFT.equals(mode)) {
            centerOneTabLayout.setVisibility(View.GONE);
            centerTwoTabLayout.setVisibility(View.GONE);
            editWithDeleteLayout.setVisibility(View.VISIBLE);
            leftSelectedLayout.setVisibility(View.VISIBLE);
            centerTwoCityLayout.setVisibility(View.GONE);
        } else if (NavBarParamsObject.CENTER_TYPE_TWO_CITY.equals(mode)) {
            centerTwoCityLayout.setVisibility(View.VISIBLE);
            centerOneTabLayout.setVisibility(View.GONE);
            centerTwoTabLayout.setVisibility(View.GONE);
            editWithDeleteLayout.setVisibility(View.GONE);
            leftSelectedLayout.setVisibility(View.GONE);
        } else {
            centerOneTabLayout.setVisibility(View.VISIBLE);
            centerTwoTabLayout.setVisibility(View.GONE);
            editWithDeleteLayout.setVisibility(View.GONE);
            centerTwoCityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is stored, but onClick never calls it; a left tap still goes to onBackPressed.
     */
    public void setLeftIcon(Drawable drawable, OnNavBarLeftClickListener navBarLeftClick) {
        this.navLeftClickListener = navBarLeftClick;
        backIcon.setImageDrawable(drawable);
        backIcon.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.GONE);
    }
    public void setLeftIconRes(int drawabableId, OnNavBarLeftClickListener navBarLeftClick) {
        // Resources.getDrawable without a theme is deprecated on newer API levels, though it still
        // returns the drawable.
        setLeftIcon(activity.getResources().getDrawable(drawabableId), navBarLeftClick);
    }
    public void setLeftText(String text, OnNavBarLeftClickListener navBarLeftClick) {
        this.navLeftClickListener = navBarLeftClick;
        leftText.setText(text);
        leftText.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.GONE);
    }

    public void setCloseVisibility(int visibility) {
        closeIcon.setVisibility(visibility);
    }

    /**
     * 隐藏左侧控件
     */
    public void hideLeftLayout() {
        leftLayout.setVisibility(View.GONE);
    }

    /**
     * Has the same effect as showBackArrow.
     */
    public void restoreBackArrow() {
        backIcon.setVisibility(View.VISIBLE);
        actionIcon.setVisibility(View.GONE);
    }

    @Override
    public View getActionbarView() {
        return actionbarLayout;
    }

    public ActionbarMenuItemView getMenuItem2() {
        return menuItem2;
    }

    public ActionbarMenuItemView getMenuItem1() {
        return menuItem1;
    }

    /**
     * A null info is ignored and nothing changes. Otherwise only the second slot is shown and the
     * first is hidden.
     */
    public void setMenuItem2Info(TCActionBarInfo menu2Info) {
        if (menu2Info == null) {
            return;
        }
        menuItem2.setMenuItemInfo(menu2Info);
        menuItem2.setVisibility(View.VISIBLE);
        menuItem1.setVisibility(View.GONE);
    }

    /**
     * Both infos are needed; if either is null, neither slot is touched.
     */
    public void setMenuItemInfos(TCActionBarInfo menu1Info, TCActionBarInfo menu2Info) {
        if (menu1Info == null ||
                menu2Info == null) {
            return;
        }
        menuItem1.setMenuItemInfo(menu1Info);
        menuItem1.setVisibility(View.VISIBLE);

        menuItem2.setMenuItemInfo(menu2Info);
        menuItem2.setVisibility(View.VISIBLE);
    }

    public void hideMenuItems() {
        menuItem1.setVisibility(View.GONE);
        menuItem2.setVisibility(View.GONE);
    }

    /**
     * Always hides the subtitle, so call setTitleAndSubtitle to keep one.
     */
    public void setTitle(String title) {
        titleText.setText(title);
        subtitleText.setVisibility(View.GONE);
    }

    public void setTitleAndSubtitle(String title, String subtitle) {
        titleText.setText(title);
        // A null or empty subtitle hides the row instead of showing blank text.
        if (TextUtils.isEmpty(subtitle)) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setText(subtitle);
            subtitleText.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        if (titleText != null) {
            titleText.setOnClickListener(listener);
        }
    }

    public TextView getTitleText() {
        return titleText;
    }

    /**
     * Back presses go through the activity so its own back handling runs. Close finishes the
     * activity at once, skipping any page history.
     */
    @Override
    public void onClick(View v) {
        if (v == leftLayout) {
            activity.onBackPressed();
        } else if (closeIcon == v) {
            activity.finish();
        }
    }

    //基础 和城市切换
    public TextView centerLeftCityText;
    public TextView centerRightCityText;
    public LinearLayout centerTwoCityLayout;
}

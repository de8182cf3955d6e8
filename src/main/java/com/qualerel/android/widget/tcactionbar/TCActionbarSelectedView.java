/*
 * Actionbar controller for a layout with a back icon, a title and left, middle and right menu
 * items, looked up under the activity's content view. The constructors bind right away, so the
 * activity's layout must already be set. Item setters pass a TCActionBarInfo to the matching
 * ActionbarMenuItemView and make it visible. The back icon triggers onBackPressed.
 */
package com.qualerel.android.widget.tcactionbar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.android.core.R;

public class TCActionbarSelectedView extends TCActionbarView implements View.OnClickListener {

    private LinearLayout actionbarLayout;
    private ImageView backIcon, arrowIcon;
    private TextView titleView;
    private LinearLayout leftSelectedLayout;
    private ActionbarMenuItemView rightItem,leftItem,middleItem;

    public TCActionbarSelectedView(Activity activity) {
        super(activity);
        // Views are found under android.R.id.content, so setContentView must have run first, or
        // the lookups return null.
        View view = activity.findViewById(android.R.id.content);
        bindView(view);
    }

    public TCActionbarSelectedView(Activity activity, boolean immersionMode, boolean fitsSystemWindow) {
        super(activity, immersionMode,fitsSystemWindow);
        View view = activity.findViewById(android.R.id.content);
        bindView(view);
    }

    @Override
    public void bindView(View view) {
        backIcon = (ImageView) view.findViewById(R.id.img_actionbar_icon);
        backIcon.setOnClickListener(this);
        arrowIcon =  (ImageView) view.findViewById(R.id.img_actionbar_sanjiao);
        actionbarLayout = (LinearLayout) view.findViewById(R.id.ll_actionbar);
        leftSelectedLayout = (LinearLayout) view.findViewById(R.id.ll_leftselected_view);
        titleView = (TextView) view.findViewById(R.id.tv_actionbar_title);
        leftItem = (ActionbarMenuItemView) view.findViewById(R.id.menu_item_left);
        rightItem = (ActionbarMenuItemView) view.findViewById(R.id.menu_item_right);
        middleItem = (ActionbarMenuItemView) view.findViewById(R.id.menu_item_middle);

        // Needs actionbarLayout already assigned, because the base class colors that view or its
        // parent.
        setBackgroundColorRes(defaultBgColor);

        // Called last because setupImmersionBar passes getActionbarView to ImmersionBar, which
        // requires the fields above to be set.
        super.bindView(view);
    }

    public void setRightItemInfo(TCActionBarInfo info) {
        if (null == info){
            return;
        }
        rightItem.setMenuItemInfo(info);
        rightItem.setVisibility(View.VISIBLE);
    }

    /**
     * A null argument skips its slot and leaves that item as it was. Items are only ever made
     * visible here, never hidden.
     */
    public void setItemInfos(TCActionBarInfo leftInfo, TCActionBarInfo middleInfo,
                             TCActionBarInfo rightInfo) {
        if (leftInfo != null) {
            leftItem.setMenuItemInfo(leftInfo);
            leftItem.setVisibility(View.VISIBLE);
        }
        if (middleInfo != null) {
            middleItem.setMenuItemInfo(middleInfo);
            middleItem.setVisibility(View.VISIBLE);
        }
        if (rightInfo != null) {
            rightItem.setMenuItemInfo(rightInfo);
            rightItem.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleText(String titleText){
        titleView.setText(titleText);
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ActionbarMenuItemView getRightItem() {
        return rightItem;
    }

    public ActionbarMenuItemView getRightItemView() {
        return rightItem;
    }

    public ActionbarMenuItemView getLeftItem() {
        return leftItem;
    }

    public ActionbarMenuItemView getMiddleItem() {
        return middleItem;
    }

    @Override
    public View getActionbarView() {
        return actionbarLayout;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener.
        if (v == backIcon){
            activity.onBackPressed();
        }
    }

    /**
     * A res of 0 falls back to the default back icon backIconRes.
     */
    public void setBackIconOrDefault(int res) {
        if (res == 0){
            backIcon.setImageDrawable(activity.getResources().getDrawable(backIconRes));
        }else {
            backIcon.setImageDrawable(activity.getResources().getDrawable(res));
        }
    }

    public void setBackIconRes(int res) {
        backIcon.setImageDrawable(activity.getResources().getDrawable(res));
    }
}

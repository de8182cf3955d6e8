/*
 * Settings for one ActionbarMenuItemView, read by its setMenuItemInfo: title, image, background
 * and side icon resources, red badge state, side icon placement and click listener. A resource id
 * of 0 means unset. A null gravity gets the same layout as BOTTOM.
 */
package com.qualerel.android.widget.tcactionbar;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

public class TCActionBarInfo {

    /**
     * Chooses where setItemDrawableLayoutParams places the side icon relative to the text.
     * LEFT_CENTER_VERTICAL also makes setMenuItemInfo use the image as the side icon instead of as
     * an image button.
     */
    public enum ItemDrawableGravity{
        BOTTOM,RIGHT_CENTER_VERTICAL,TOP_RIGHT,
        LEFT_CENTER_VERTICAL //左边居中
    }

    private String title;
    private int imageRes,backgroundRes,sideIconRes;
    private ActionbarMenuItemView.OnMenuItemClickListener clickListener; //视图的监听器
    /**
     * A value of 0 hides the badge. Any other value is shown as text.
     */
    private int redCount;
    private boolean redDot;
    /**
     * When non-null, applied to the side icon as-is instead of params derived from gravity.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private ItemDrawableGravity gravity;

    /**
     * When non-null, applied after imageRes, so it overrides that image.
     */
    public Drawable iconDrawable;

    public TCActionBarInfo() {
    }

    /**
     * Builds an icon-only item. The title stays null, so the long-click tooltip is not shown until
     * a title is set.
     */
    public TCActionBarInfo(int resImage, ActionbarMenuItemView.OnMenuItemClickListener listener) {
        imageRes = resImage;
        clickListener = listener;
    }

    public int getSideIconRes() {
        return sideIconRes;
    }

    public void setSideIconRes(int sideIconRes) {
        this.sideIconRes = sideIconRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public int getRedCount() {
        return redCount;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClickListener(ActionbarMenuItemView.OnMenuItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ActionbarMenuItemView.OnMenuItemClickListener getClickListener() {
        return clickListener;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public ItemDrawableGravity getGravity() {
        return gravity;
    }

    public void setGravity(ItemDrawableGravity gravity) {
        this.gravity = gravity;
    }
}

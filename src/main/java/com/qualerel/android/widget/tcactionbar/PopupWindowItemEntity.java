/*
 * Plain data for one dropdown row: icon, text, id, and selected and visible flags that both start
 * false.
 */
package com.qualerel.android.widget.tcactionbar;

import android.graphics.drawable.Drawable;

public class PopupWindowItemEntity {
    /**
     * 下拉框item左右图片、文字
     */
    public Drawable icon;
    public String text;

    public int itemId;
    public boolean selected = false;
    public boolean visible = false;

}

/*
 * Holds one button's settings for a multi-button dialog: label, background colour, text colour and
 * click listener. Colours are stored as plain int colour values.
 */
package com.velralio.lib.ui.view.dialog.te;

import android.view.View;

/**
 * 多按钮对话框的一个按钮：文字、背景色、文字颜色与点击
 */
public class CusDialogButton {
    private String btnText;
    private int btnColor;
    private int btnTextColor;
    private View.OnClickListener clickListener;

    /**
     * Leaves the text and listener null and both colours 0 until the setters fill them.
     */
    public CusDialogButton() {
    }

    /**
     * Stores the listener object itself, so the same listener can be shared with other code.
     */
    public CusDialogButton(String btnText, int btnColor, int btnTextColor, View.OnClickListener clickListener) {
        this.btnText = btnText;
        this.btnColor = btnColor;
        this.btnTextColor = btnTextColor;
        this.clickListener = clickListener;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public int getBtnColor() {
        return btnColor;
    }

    public void setBtnColor(int btnColor) {
        this.btnColor = btnColor;
    }

    public int getBtnTextColor() {
        return btnTextColor;
    }

    public void setBtnTextColor(int btnTextColor) {
        this.btnTextColor = btnTextColor;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

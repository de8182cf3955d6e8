/*
 * Dialog base whose whole look comes from the Tcw_StyleDialog theme passed to the constructor.
 */
package com.qualerel.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.qualerel.widget.R;

/**
 * 统一样式的对话框基类：无标题、透明窗口背景、背景变暗
 */
public class StyleDialog extends Dialog {

    public StyleDialog(Context context) {
        super(context, R.style.Tcw_StyleDialog);
    }
}

/*
 * PopupWindow subclass for actionbar buttons. It only forwards the context and adds no behavior.
 */
package com.qualerel.android.widget.tcactionbar;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * actionbar按钮上的popupwindow
 */
public class BaseActionBarPopupWindow extends PopupWindow {

    public BaseActionBarPopupWindow(Context contentView) {
        super(contentView);
    }

}

/*
 * Hides a view by setting it GONE without saving anything, so, unlike HideForeverHandler, nothing
 * records the hide; null views are ignored.
 */
package com.qualerel.andorid.virtualview.core.action.handler;

import com.libra.virtualview.common.ViewBaseCommon;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;

/**
 * 临时隐藏
 */
public class HideTempHandler implements IActionHandler {

    @Override
    public void handle(ViewBase view) {
        if (view == null) {
            return;
        }
        view.setVisibility(ViewBaseCommon.GONE);
    }

}

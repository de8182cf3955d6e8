/*
 * Receives a tapped dialog item of type 2 from CommonDialListDialogAdapter.
 */
package com.qualerel.android.widget.dialog.list;

import com.qualerel.android.widget.dialog.list.model.DialogBundle;

/**
 * hy:// 回调接口
 */
public interface HYCallBackInterface {
    void callBackHandle(DialogBundle actionBundle);
}

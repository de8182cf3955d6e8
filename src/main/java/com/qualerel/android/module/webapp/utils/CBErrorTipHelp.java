/*
 * Reports a JS API failure in two ways. It sends a failed-code result with the message and hint
 * back to the page, and in debug builds it also shows a cancelable dialog naming the API.
 */
package com.qualerel.android.module.webapp.utils;

import android.content.Context;

import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.cbdata.BaseCBObject;
import com.qualerel.simplebridge.base.cbdata.CBHeaderObject;
import com.qualerel.widget.dialog.CommonDialogFactory;

/**
 * 错误提示
 */
public class CBErrorTipHelp {

    public static void showError(Context context, BridgeCallBack callBack, H5CallContentWrapper h5CallContentWrapper,
                                 String msg, String jsApiFromwebAlert) {
        // Without a wrapper there is nothing to answer, so only the debug dialog can appear.
        if (h5CallContentWrapper != null) {
            BaseCBObject entity = new BaseCBObject();
            entity.hyResponse.rspCode = CBHeaderObject.FAILED_CODE;
            entity.hyResponse.rspDesc = msg;
            entity.hyResponse.helpHint = jsApiFromwebAlert;
            // callBack must be non-null whenever the wrapper is.
            callBack.onResult(h5CallContentWrapper, entity);
        }
        if (BuildConfigHelper.isDebugBuild()) {
            // With a null wrapper the dialog's title and API name are empty, while the message and
            // hint still show.
            String content = "";
            String name = "";
            if (h5CallContentWrapper != null) {
                name = h5CallContentWrapper.jsApiFunName;
            }
            content += "Android jsApi: " + name + "\n";
            content += "Error: " + msg + "\n";
            content += "SloveErrorTip: " + jsApiFromwebAlert;

            CommonDialogFactory.CommonDialog commonDialog = CommonDialogFactory.createContentDialog(context, content);
            commonDialog.setTitle(name);
            commonDialog.setCancelable(true);
            commonDialog.show();
        }

    }
}

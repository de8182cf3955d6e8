/*
 * Bridge handler that opens the recognition module's bankCard page. It answers the page with the
 * scanned card number and a status once that page returns its activity result.
 */
package com.qualerel.android.module.webapp.bridge.project;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.android.module.webapp.entity.project.cbdata.ScanBankCardCBData;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.BaseParamsObject;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;

/**
 * 扫描银行卡
 */
public class ScanBankCard extends BaseBridgeFun {
    @Override
    public void call(final H5CallContentWrapper wrapper, final BridgeCallBack callback) {
        final H5CallTObject<BaseParamsObject> callObject = wrapper.getH5CallContentObject(BaseParamsObject.class);
        // env.registerActivityResultCallBack returns a request code. Passing it as the jump code
        // is what sends the scanner's result back to this callback.
        URLBridge.createInnerRouter("recognition", "bankCard").withJumpCode(env.registerActivityResultCallBack(new IActivityResultCallBack() {
            @Override
            public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
                ScanBankCardCBData cbData = new ScanBankCardCBData();
                // Status defaults to "2" and keeps it for any unexpected outcome. RESULT_OK with a
                // non-empty "bankNum" gives "1". RESULT_OK with no data or an empty number stays
                // "2". RESULT_CANCELED gives "0". Any other result code stays "2".
                cbData.status = "2";
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String cardNo = data.getStringExtra("bankNum");
                    if (!TextUtils.isEmpty(cardNo)) {
                        cbData.cardNo = cardNo;
                        cbData.status = "1";
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    cbData.status = "0";
                }
                String jsonString = JsonHelper.getInstance().toJson(cbData);
                // The JSON reply goes back under the plugin name, tag name and page tag taken from
                // the original call.
                callback.onResult(callObject.CBPluginName, callObject.CBTagName, callObject.param.tagname, jsonString);
            }
        })).openContext(env.context);
    }

}

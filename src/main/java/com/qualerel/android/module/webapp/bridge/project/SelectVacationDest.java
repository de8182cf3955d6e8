/*
 * Bridge handler that opens the vacation module's destinationSelect page with the page's filter
 * values. It registers an activity-result callback, and that callback later returns the chosen
 * destination and search object to the page. The callback must be registered before the page
 * opens, because its request code becomes the jump code.
 */
package com.qualerel.android.module.webapp.bridge.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.android.module.webapp.entity.project.cbdata.SelectVacationDestCBData;
import com.qualerel.android.module.webapp.entity.project.params.SelectVacationDestParams;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;

import java.util.HashMap;

/**
 * 跳转目的地选择页面
 */
public class SelectVacationDest extends BaseBridgeFun {
    @Override
    public void call(final H5CallContentWrapper wrapper, final BridgeCallBack callback) {

        H5CallTObject<SelectVacationDestParams> dataObj = wrapper.getH5CallContentObject(SelectVacationDestParams.class);

        Bundle bundle = new Bundle();

        // The four optional strings are put into the bundle only when they are non-empty, so the
        // target page sees the key as absent rather than as an empty value.
        if (!TextUtils.isEmpty(dataObj.param.departCityId)) {
            bundle.putString("departCityId", dataObj.param.departCityId);
        }
        if (!TextUtils.isEmpty(dataObj.param.lineType)) {
            bundle.putString("lineType", dataObj.param.lineType);
        }
        if (!TextUtils.isEmpty(dataObj.param.startCityObject)) {
            bundle.putString("startCityObject", dataObj.param.startCityObject);
        }
        if (!TextUtils.isEmpty(dataObj.param.entrance)) {
            bundle.putString("entrance", dataObj.param.entrance);
        }
        // isReturn is true unless the page sends exactly "false". For example, null, "" or "False"
        // all give true.
        bundle.putBoolean("isReturn", !"false".equals(dataObj.param.isReturn));

        IActivityResultCallBack resultCallBack = new IActivityResultCallBack() {
            @Override
            public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
                // Only RESULT_OK with data produces a reply. A cancel or any other result sends
                // nothing back to the page.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String resultData = data.getStringExtra("searchKey");
                    String searchObj = data.getStringExtra("searchObj");

                    SelectVacationDestCBData cbData = new SelectVacationDestCBData();
                    cbData.dest = resultData;
                    if (!TextUtils.isEmpty(searchObj)) {
                        // searchObj arrives as a JSON string and is turned into a HashMap, so it
                        // reaches the page as an object rather than as quoted text.
                        cbData.searchObj = JsonHelper.getInstance().fromJson(searchObj, HashMap.class);
                    }

                    callback.onResult(wrapper, cbData);
                }
            }
        };

        // The callback is registered first so that its request code can be attached to the route
        // opened on the next line.
        int requestCode = env.registerActivityResultCallBack(resultCallBack);
        URLBridge.createInnerRouter("vacation", "destinationSelect").withExtras(bundle).withJumpCode(requestCode).openContext(env.context);

    }
}

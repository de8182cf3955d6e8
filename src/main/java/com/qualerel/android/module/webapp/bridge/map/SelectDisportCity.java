/*
 * Opens the disport city picker and returns the user's choice to H5. call keeps the callback in a
 * field and marks the request with h5Tag "1". It registers an activity-result listener and passes
 * that listener's request code into the route to disport/disportSelectCity. selectCityCb answers
 * when the picker finishes. Only the wrapper's base params are checked; no city-specific input is
 * read.
 */
package com.qualerel.android.module.webapp.bridge.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.android.module.webapp.entity.map.cbdata.SelectDisportCityCBData;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.BaseParamsObject;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;

/**
 * 城市选择
 */
public class SelectDisportCity extends BaseBridgeFun {
    private BridgeCallBack callBack;

    @Override
    public void call(final H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        this.callBack = callBack;
        H5CallTObject<BaseParamsObject> callContentObject = wrapper.getH5CallContentObject(BaseParamsObject.class);

        // A null call object means no picker is opened and no answer is sent.
        if (callContentObject != null) {
            Bundle bundle = new Bundle();
            bundle.putString("h5Tag", "1");
            int requestCode = env.registerActivityResultCallBack(new IActivityResultCallBack() {
                @Override
                public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
                    selectCityCb(resultCode, wrapper, data);
                }
            });
            URLBridge.createInnerRouter("disport", "disportSelectCity").withExtras(bundle).withJumpCode(requestCode).openContext(env.context);
        }
    }

    /**
     * 选择返回回调
     *
     * @param resultCode
     * @param wrapper
     * @param data
     */
    private void selectCityCb(int resultCode, H5CallContentWrapper wrapper, Intent data) {
        H5CallTObject<BaseParamsObject> selectDisportCityParamsObject = wrapper.getH5CallContentObject(BaseParamsObject.class);
        // A null result Intent gives no answer at all, even when the user backed out.
        if (data != null && selectDisportCityParamsObject != null) {
            String jumpUrl;
            SelectDisportCityCBData selectDisportCityCBData = new SelectDisportCityCBData();
            // Only RESULT_OK fills cityName and jumpUrl from the Intent extras. Any other result
            // code still answers, with an empty SelectDisportCityCBData.
            if (resultCode == Activity.RESULT_OK) {
                jumpUrl = data.getStringExtra("disport_city_jump_url");
                selectDisportCityCBData.cityName = data.getStringExtra("disport_city_name");
                selectDisportCityCBData.jumpUrl = jumpUrl;
            }
            callBack.onResult(wrapper, selectDisportCityCBData);
        }
    }

}

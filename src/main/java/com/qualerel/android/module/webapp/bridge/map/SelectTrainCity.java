/*
 * Opens the train city picker and hands it the H5 request through WebappCache instead of Intent
 * extras. call needs a cityConfig with at least one entry. It stores the parsed call object under
 * a key built from the JS function and object names, and sends only that key to the
 * train/trainCitySelect route. selectCityCb then passes the picker's cityObject map to the
 * callback kept from call.
 */
package com.qualerel.android.module.webapp.bridge.map;

import android.content.Intent;
import android.os.Bundle;

import com.qualerel.android.module.webapp.WebappCache;
import com.qualerel.android.module.webapp.entity.map.cbdata.SelectCityCBData;
import com.qualerel.android.module.webapp.entity.map.params.SelectCityParamsObject;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;

import java.util.HashMap;

/**
 * 火车城市选择
 */
public class SelectTrainCity extends BaseBridgeFun {
    private BridgeCallBack callBack;

    @Override
    public void call(final H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        this.callBack = callBack;
        H5CallTObject<SelectCityParamsObject> callContentObject = wrapper.getH5CallContentObject(SelectCityParamsObject.class);
        // A missing or empty cityConfig stops here, before anything is cached or opened.
        if (callContentObject != null && callContentObject.param != null && callContentObject.param.cityConfig != null && callContentObject.param.cityConfig.size() >= 1) {
            // 缓存信息
            wrapper.cacheKey = wrapper.jsApiFunName + wrapper.jsApiObjName;
            WebappCache.putObject(wrapper.cacheKey, callContentObject);

            Bundle bundle = new Bundle();
            bundle.putString("cacheKey", wrapper.cacheKey);
            int requestCode = env.registerActivityResultCallBack(new IActivityResultCallBack() {
                @Override
                public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
                    selectCityCb(data, wrapper);
                }
            });
            URLBridge.createInnerRouter("train", "trainCitySelect")
                    .withExtras(bundle).withJumpCode(requestCode).openContext(env.context);
        }
    }

    /**
     * 选择返回回调
     *
     * @param data
     */
    @SuppressWarnings("unchecked")
    private void selectCityCb(Intent data, H5CallContentWrapper wrapper) {
        if (data != null) {
            // The extra must be a serializable HashMap, and it is forwarded unchanged as cityInfo.
            // A null map or unreadable params means no answer is sent.
            HashMap<String, Object> cityInfo = (HashMap<String, Object>) data.getSerializableExtra("cityObject");
            H5CallTObject<SelectCityParamsObject> selectCityParamsObject = wrapper.getH5CallContentObject(SelectCityParamsObject.class);
            if (selectCityParamsObject != null && cityInfo != null) {
                SelectCityCBData selectCityCBData = new SelectCityCBData();
                selectCityCBData.cityInfo = cityInfo;
                callBack.onResult(wrapper, selectCityCBData);
            }
        }
    }

}

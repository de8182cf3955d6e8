/*
 * Opens the discovery city picker for an H5 call and sends the chosen city back. call stores the
 * callback in a field and builds a Bundle from the request params: the preselected city name and
 * the tab index. It then registers an activity-result listener to get a request code and routes to
 * strategy/selectDiscoveryCity with that code. When the picker returns, selectCityCb reads the
 * params from the wrapper again and decodes the city JSON from the result Intent, choosing by
 * result code. It answers through the stored callback. Because the callback lives in a field, a
 * second call made before the first result arrives replaces it.
 */
package com.qualerel.android.module.webapp.bridge.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.android.module.database.table.GuideForeignCity;
import com.qualerel.android.module.database.table.GuideInlandCity;
import com.qualerel.android.module.webapp.entity.map.cbdata.DiscoveryCityObject;
import com.qualerel.android.module.webapp.entity.map.cbdata.SelectDiscoveryCityCBData;
import com.qualerel.android.module.webapp.entity.map.params.SelectDiscoveryCityParamsObject;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;

public class SelectDiscoveryCity extends BaseBridgeFun {

    /**
     * Intent extra key for the domestic city JSON, read when resultCode is CITY_RETURN_SUCCESS;
     * FOREIGN_CITY_SELECTED_RETURN is read for FOREIGN_CITY_RETURN_SUCCESS.
     */
    public static final String CITY_SELECTED_RETURN = "scenery_city_obj";
    public static final String FOREIGN_CITY_SELECTED_RETURN = "discovery_city_obj";
    public static final int CITY_RETURN_SUCCESS = 110;
    public static final int FOREIGN_CITY_RETURN_SUCCESS = 111;

    /**
     * Assigned in call and read in selectCityCb, so the answer always goes to the callback of the
     * most recent call.
     */
    private BridgeCallBack callBack;

    @Override
    public void call(final H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        this.callBack = callBack;
        H5CallTObject<SelectDiscoveryCityParamsObject> callContentObject = wrapper.getH5CallContentObject(SelectDiscoveryCityParamsObject.class);
        // Without a call object or its params, no picker opens and H5 gets no answer.
        if (callContentObject != null && callContentObject.param != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("needReturn", true);
            // 需要选中的地址
            if (!TextUtils.isEmpty(callContentObject.param.selectedCity)) {
                bundle.putString("cityName", callContentObject.param.selectedCity);
            }
            /*
             tabType 为 right 时选中右侧标签(国外城市)，否则为左侧
             */
            bundle.putInt("cityTag", "right".equals(callContentObject.param.tabType) ? 1 : 0);
            // The request code returned by registration is passed on as the jump code, which is
            // how the picker's result finds its way to selectCityCb.
            int requestCode = env.registerActivityResultCallBack(new IActivityResultCallBack() {
                @Override
                public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
                    selectCityCb(resultCode, wrapper, data);
                }
            });
            URLBridge.createInnerRouter("strategy", "selectDiscoveryCity").withExtras(bundle).
                    withJumpCode(requestCode).openContext(env.context);
        }
    }

    /**
     * 发现城市选择返回回调
     *
     * @param resultCode
     * @param wrapper
     * @param data
     */
    private void selectCityCb(int resultCode, H5CallContentWrapper wrapper, Intent data) {
        H5CallTObject<SelectDiscoveryCityParamsObject> callObject = wrapper.getH5CallContentObject(SelectDiscoveryCityParamsObject.class);
        // A null result Intent, or params that can no longer be read, ends here with no answer.
        if (data != null && callObject != null && callObject.param != null) {
            SelectDiscoveryCityCBData selectDiscoveryCityCBData = new SelectDiscoveryCityCBData();
            DiscoveryCityObject discoveryObject = new DiscoveryCityObject();
            // Traced: result code 110 reads scenery_city_obj and answers with tabType "left"; 111
            // reads discovery_city_obj and answers with "right"; any other code skips both
            // branches and still answers with an empty city object and no tabType.
            if (resultCode == CITY_RETURN_SUCCESS) {
                String cityObject = data.getStringExtra(CITY_SELECTED_RETURN);
                // An empty extra, or a decoded city missing its id or name, returns before
                // onResult, so H5 receives nothing for this selection.
                if (TextUtils.isEmpty(cityObject)) {
                    return;
                }
                GuideInlandCity inlandCity = JsonHelper.getInstance().fromJson(cityObject, GuideInlandCity.class);
                if (TextUtils.isEmpty(inlandCity.getCityId()) || TextUtils.isEmpty(
                        inlandCity.getName())) {
                    return;
                }
                discoveryObject.countryId = inlandCity.getCountryId();
                discoveryObject.cityNameEN = inlandCity.getNameEN();
                discoveryObject.cityName = inlandCity.getName();
                discoveryObject.cityId = inlandCity.getCityId();
                selectDiscoveryCityCBData.tabType = "left";
            } else if (resultCode == FOREIGN_CITY_RETURN_SUCCESS) {
                String foreignCityObject = data.getStringExtra(FOREIGN_CITY_SELECTED_RETURN);
                if (TextUtils.isEmpty(foreignCityObject)) {
                    return;
                }
                GuideForeignCity guideForeignCity = JsonHelper.getInstance().fromJson(foreignCityObject, GuideForeignCity.class);
                if (TextUtils.isEmpty(guideForeignCity.getCityId())
                        || TextUtils.isEmpty(guideForeignCity.getName())) {
                    return;
                }
                discoveryObject.countryId = guideForeignCity.getCountryId();
                discoveryObject.cityNameEN = guideForeignCity.getNameEN();
                discoveryObject.cityName = guideForeignCity.getName();
                discoveryObject.cityId = guideForeignCity.getCityId();
                selectDiscoveryCityCBData.tabType = "right";
            }
            // Both successful branches, and the case of an unknown result code, reach this point
            // and answer exactly once.
            selectDiscoveryCityCBData.discoveryCity = discoveryObject;
            callBack.onResult(wrapper, selectDiscoveryCityCBData);
        }
    }
}

/*
 * Serves the web page's locate bridge call. callService keeps the bridge environment and callback,
 * then handleLocateRequest either replies at once from the LocationClient cache or asks for
 * location permissions and starts a timed locate. Results pass through replyWithPlace, which
 * prefers a place with a city id, into sendLocationResult. That method adds the selected place,
 * the usual place and the permission state, and hands one AppLocateCBData to the bridge callback.
 * Two inner listeners share the outer fields: LocationChangeCallback answers a single locate,
 * while WebappLocationObserver pushes later location changes when changeCallBack is "true" and
 * holds one back while the page is paused.
 */
package com.qualerel.android.module.webapp.utils.cbhandler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.global.entity.PermanentPlaceInfo;
import com.qualerel.android.global.entity.SelectedPlaceInfo;
import com.qualerel.android.module.webapp.LifeCircleHandler;
import com.qualerel.android.module.webapp.entity.map.cbdata.AppLocateCBData;
import com.qualerel.android.module.webapp.entity.map.cbdata.LocationInfo;
import com.qualerel.android.module.webapp.entity.map.cbdata.UsualPlaceInfo;
import com.qualerel.android.module.webapp.entity.map.params.AppLocateParamsObject;
import com.qualerel.android.module.webapp.utils.handler.IDestroyHandler;
import com.qualerel.android.module.webapp.utils.handler.IH5ViewHandler;
import com.qualerel.android.widget.dialog.LoadingDialog;
import com.qualerel.location.LocationCallback;
import com.qualerel.location.LocationClient;
import com.qualerel.location.LocationObserver;
import com.qualerel.location.LocationParams;
import com.qualerel.location.entity.FailInfo;
import com.qualerel.location.entity.PlaceInfo;
import com.qualerel.permission.PermissionCallback;
import com.qualerel.permission.PermissionUtils;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.BridgeEnv;
import com.qualerel.simplebridge.BridgeService;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.utils.ui.UiKit;

import java.util.ArrayList;

/**
 * 调取定位
 */

public class MapCallBackHandler implements IDestroyHandler, BridgeService {

    /**
     * Replaced on every call, so replies from any earlier pending locate go through the most
     * recently supplied callback.
     */
    private BridgeCallBack bridgeCallBack;
    /**
     * Set only on the first call and reused afterwards; its context is cast to BaseActivity for
     * permissions and to Activity for posting to the UI thread.
     */
    private BridgeEnv bridgeEnv;
    /**
     * Created lazily on the first granted permission and then reused; each request overwrites its
     * wrapper and skip flag.
     */
    private LocationChangeCallback locationChangeCallback;
    /**
     * Created lazily when a request asks for change callbacks and reused after that; it is
     * registered with both LocationClient and lifeCircleHandler.
     */
    private WebappLocationObserver locationObserver;

    /**
     * Shared by all requests; shown only when showType is "1", and dismissed by both listeners
     * after every outcome they receive.
     */
    private LoadingDialog loadingDialog;

    private LifeCircleHandler lifeCircleHandler;


    /**
     * The dialog is made non-cancellable, so neither back nor an outside touch can close it while
     * a locate runs.
     */
    public MapCallBackHandler(Context mContext, LifeCircleHandler lifeCircleHandler) {
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        this.lifeCircleHandler = lifeCircleHandler;
    }

    @Override
    public void callService(BridgeEnv bridgeEnv, BridgeCallBack bridgeCallBack, Object dataObject,
                            String requestKey) {
        // Keeps the first environment; later calls reuse it even when a different one is passed
        // in.
        if (this.bridgeEnv == null) {
            this.bridgeEnv = bridgeEnv;
        }

        this.bridgeCallBack = bridgeCallBack;
        // The payload must be an H5CallContentWrapper; any other type fails here with
        // ClassCastException.
        H5CallContentWrapper wrapper = (H5CallContentWrapper) dataObject;
        handleLocateRequest(wrapper);
    }


    /*
      * 处理定位请求
      */
    private void handleLocateRequest(final H5CallContentWrapper wrapper) {

        final H5CallTObject<AppLocateParamsObject> callObject = wrapper.getH5CallContentObject(AppLocateParamsObject.class);

        // Requests with no call object or no params end here, and the page gets no reply.
        if (callObject == null || callObject.param == null) {
            return;
        }

        // Only the exact string "true" turns on change callbacks; null, "TRUE" or "1" leave them
        // off.
        final boolean changeCallBack = "true".equals(callObject.param.changeCallBack);

        if (changeCallBack) {
            if (locationObserver == null) {
                locationObserver = new WebappLocationObserver();
            }
            // Points the shared observer at this request, so later location changes answer it
            // rather than an older one.
            locationObserver.setWrapper(wrapper);
            lifeCircleHandler.addViewHandler(locationObserver);
            LocationClient.getInstance().addObserver(locationObserver);
        } else {
            // A request without change callbacks detaches any observer left by an earlier request,
            // so later changes stop reaching the page.
            if (locationObserver != null) {
                locationObserver.onPageStarted();
            }
        }

        // 如果客户端有缓存城市信息优先返回缓存信息
        if ("1".equals(callObject.param.cacheType) && !TextUtils
                .isEmpty(LocationClient.getPlaceInfo().getLocationInfo().getCity())) {
            replyWithPlace(null, wrapper);
            return;
        }

        // Cache type "3" replies from the cache even when the cache is empty, and never asks for
        // permission.
        if ("3".equals(callObject.param.cacheType)) {
            replyWithPlace(null, wrapper);
            return;
        }

        // The bridge context must be a BaseActivity, because that class supplies the permission
        // request and check methods used here and in sendLocationResult.
        final BaseActivity activity = (BaseActivity) bridgeEnv.context;

        // 权限申请
        activity.requestPermissions(activity, locationPermissions, 1,
                new PermissionCallback() {
                    // Runs the real locate once permission is granted. A request that also asked
                    // for change callbacks has its observer registered by this point.
                    @Override
                    public void onGranted(int requestCode, ArrayList<String> permissions) {
                        if ("1".equals(callObject.param.showType)) {
                            loadingDialog.setLoadingText("正在定位，请稍候…");
                            loadingDialog.show();
                        }

                        if (locationChangeCallback == null) {
                            locationChangeCallback = new LocationChangeCallback();
                        }

                        // changeCallBack becomes skipResult: when the observer is listening, this
                        // one-shot callback leaves the success reply to the observer but still
                        // replies on failure or timeout.
                        locationChangeCallback.setRequest(wrapper, changeCallBack);

                        // The default is ten seconds. timeoutInterval is in seconds, so "5" gives
                        // 5000 ms, while null or text such as "5s" throws NumberFormatException
                        // and keeps 10000.
                        int locationTimeout = 10000;
                        try {
                            locationTimeout = Integer.parseInt(callObject.param.timeoutInterval) * 1000;
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                        LocationParams params = new LocationParams();
                        params.setTimeoutEnabled(true).setTimeoutMillis(locationTimeout);
                        LocationClient.getInstance().locateWithParams(params, locationChangeCallback);
                    }

                    @Override
                    public void onDenied(int requestCode, ArrayList<String> permissions) {
                        // A plain denial replies with code "2" and whatever place the cache holds.
                        sendLocationResult("2", null, wrapper);
                    }

                    @Override
                    public void onDeniedAlways(int requestCode, ArrayList<String> permissions) {
                        // The settings dialog is shown unless locationAlert is exactly "false";
                        // null or any other value shows it.
                        if (!"false".equals(callObject.param.locationAlert)) {
                            PermissionUtils
                                    .showGotoSettingDialog(activity, locationPermissions);
                        }
                    }
                });
    }

    /**
     * 根据location返回信息组装信息返回H5
     */
    private void replyWithPlace(final PlaceInfo info, final H5CallContentWrapper wrapper) {
        // A place without a city id is swapped for LocationClient's cached place. If that one also
        // lacks a city id, locationInfo stays null and sendLocationResult fills it from cached
        // coordinates instead. Either way the reply carries code "1".
        PlaceInfo mPlaceInfo = info;
        LocationInfo locationInfo = null;

        if (mPlaceInfo == null || TextUtils.isEmpty(mPlaceInfo.getCityId())) {
            mPlaceInfo = LocationClient.getPlaceInfo();
        }

        // 判断城市id是否有效
        if (!TextUtils.isEmpty(mPlaceInfo.getCityId())) {
            locationInfo = new LocationInfo();
            copyPlaceInfo(mPlaceInfo, locationInfo);
        }

        sendLocationResult("1", locationInfo, wrapper);
    }

    /**
     * Copies the located place into the page's LocationInfo. Most named fields are written only
     * when non-empty, so blank source values leave earlier values in place.
     */
    private void copyPlaceInfo(PlaceInfo placeInfo, LocationInfo locationInfo) {

        if (placeInfo == null || locationInfo == null) {
            return;
        }

        // lon and lat come from the place itself, while googleLat and googleLon come from its
        // nested location info; all four are turned into strings, so 0.0 becomes "0.0".
        locationInfo.lon = String.valueOf(placeInfo.getLongitude());
        locationInfo.lat = String.valueOf(placeInfo.getLatitude());

        locationInfo.address = placeInfo.getLocationInfo().getAddress();
        locationInfo.street = placeInfo.getLocationInfo().getStreet();
        locationInfo.streetNumber = placeInfo.getLocationInfo().getStreetNumber();

        locationInfo.googleLat = String.valueOf(placeInfo.getLocationInfo().getLatitude());
        locationInfo.googleLon = String.valueOf(placeInfo.getLocationInfo().getLongitude());

        if (!TextUtils.isEmpty(placeInfo.getCityName())) {
            locationInfo.cityName = placeInfo.getCityName();
        }
        if (!TextUtils.isEmpty(placeInfo.getCityId())) {
            locationInfo.cityId = placeInfo.getCityId();
        }

        if (!TextUtils.isEmpty(placeInfo.getProvinceName())) {
            locationInfo.provinceName = placeInfo.getProvinceName();
            locationInfo.provinceId = placeInfo.getProvinceId();
        }

        if (!TextUtils.isEmpty(placeInfo.getSceneryName())) {
            locationInfo.sceneryName = placeInfo.getSceneryName();
            locationInfo.sceneryId = placeInfo.getSceneryId();
        }

        if (!TextUtils.isEmpty(placeInfo.getDistrictName())) {
            locationInfo.districtName = placeInfo.getDistrictName();
            locationInfo.districtId = placeInfo.getDistrictId();
        }

        if (!TextUtils.isEmpty(placeInfo.getLocationInfo().getPoiName())) {
            locationInfo.POIName = placeInfo.getLocationInfo().getPoiName();
        }

        if (!TextUtils.isEmpty(placeInfo.getLocationInfo().getAoiName())) {
            locationInfo.AOIName = placeInfo.getLocationInfo().getAoiName();
        }

        locationInfo.locateTimestamp = placeInfo.getLocationInfo().getLocationTime() + "";

        // Outside China, geocodeServerType becomes "3" and the nested location info overrides the
        // province, country and address fields. cityName from the place still wins, because
        // locality is used only when cityName stayed empty.
        if (!placeInfo.isChina()) {
            locationInfo.geocodeServerType = "3";
            locationInfo.countryName = placeInfo.getLocationInfo().getCountry();
            locationInfo.countryCode = placeInfo.getLocationInfo().getCountryCode();
            locationInfo.provinceName = placeInfo.getLocationInfo().getAdminAreaLevel1();
            locationInfo.provinceCode = placeInfo.getLocationInfo().getAdminAreaLevel1Code();

            locationInfo.level_2_name = placeInfo.getLocationInfo().getAdminAreaLevel2();
            locationInfo.levle_2_code = placeInfo.getLocationInfo().getAdminAreaLevel2Code();

            if (TextUtils.isEmpty(locationInfo.cityName)) {
                locationInfo.cityName = placeInfo.getLocationInfo().getLocality();
            }
            locationInfo.cityCode = placeInfo.getLocationInfo().getLocalityCode();

            locationInfo.address = placeInfo.getLocationInfo().getAddress();

            // countryId starts blank and is replaced only when the place has a non-empty country
            // id.
            locationInfo.countryId = "";

            if (!TextUtils.isEmpty(placeInfo.getCityName())) {
                locationInfo.destName = placeInfo.getCityName();
                locationInfo.destId = placeInfo.getCityId();
            }

            if (!TextUtils.isEmpty(placeInfo.getCountryName())) {
                locationInfo.countryName = placeInfo.getCountryName();
            }

            if (!TextUtils.isEmpty(placeInfo.getCountryId())) {
                locationInfo.countryId = placeInfo.getCountryId();
            }

            if (!TextUtils.isEmpty(placeInfo.getForeignType())) {
                locationInfo.type = placeInfo.getForeignType();
            }

            if (!TextUtils.isEmpty(placeInfo.getLocationInfo().getFloor())) {
                locationInfo.floor = placeInfo.getLocationInfo().getFloor();
            }
        }
    }

    /**
     * Fills the selected-place block of the reply from the user's chosen place, with
     * geocodeServerType cleared. Outside China, countryCode is blanked and destId and destName
     * copy the city id and name, even when those are empty.
     */
    private void copySelectedPlaceInfo(SelectedPlaceInfo selectedPlaceInfo, LocationInfo locationInfo) {
        if (selectedPlaceInfo == null || locationInfo == null) {
            return;
        }

        locationInfo.geocodeServerType = null;

        if (!TextUtils.isEmpty(selectedPlaceInfo.getCityName())) {
            locationInfo.cityName = selectedPlaceInfo.getCityName();
            locationInfo.cityId = selectedPlaceInfo.getCityId();
        }

        if (!TextUtils.isEmpty(selectedPlaceInfo.getProvinceName())) {
            locationInfo.provinceName = selectedPlaceInfo.getProvinceName();
            locationInfo.provinceId = selectedPlaceInfo.getProvinceId();
        }

        if (!TextUtils.isEmpty(selectedPlaceInfo.getSceneryName())) {
            locationInfo.sceneryName = selectedPlaceInfo.getSceneryName();
            locationInfo.sceneryId = selectedPlaceInfo.getSceneryId();
        }

        if (!TextUtils.isEmpty(selectedPlaceInfo.getDistrictName())) {
            locationInfo.districtName = selectedPlaceInfo.getDistrictName();
            locationInfo.districtId = selectedPlaceInfo.getDistrictId();
        }

        if (!selectedPlaceInfo.isChina()) {
            locationInfo.countryCode = "";
            locationInfo.countryId = selectedPlaceInfo.getCountryId();
            locationInfo.countryName = selectedPlaceInfo.getCountryName();
            locationInfo.destId = selectedPlaceInfo.getCityId();
            locationInfo.destName = selectedPlaceInfo.getCityName();
        }
    }


    /**
     * 获取常用地信息
     */
    private UsualPlaceInfo getUsualPlaceInfo() {
        // Always returns an object; with no permanent place, or with blank names, its fields are
        // left unset. Each id is copied only together with its non-empty name.
        PermanentPlaceInfo permanentPlaceInfo = MemoryCache.Instance.getPermanentPlace();
        UsualPlaceInfo usualPlaceInfo = new UsualPlaceInfo();//常用地对象

        if (permanentPlaceInfo != null) {

            if (!TextUtils.isEmpty(permanentPlaceInfo.getCityName())) {
                usualPlaceInfo.cityId = permanentPlaceInfo.getCityId();
                usualPlaceInfo.cityName = permanentPlaceInfo.getCityName();
            }
            if (!TextUtils.isEmpty(permanentPlaceInfo.getProvinceName())) {
                usualPlaceInfo.provinceId = permanentPlaceInfo.getProvinceId();
                usualPlaceInfo.provinceName = permanentPlaceInfo.getProvinceName();
            }
        }
        return usualPlaceInfo;

    }

    private static final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Builds and delivers the single reply for a request: code "1" means a place was produced, and
     * "2" means failure, timeout or denial. Because the wrapper is parsed again here, a wrapper
     * without params gets no reply.
     */
    private void sendLocationResult(String errorCode, LocationInfo locationInfo, H5CallContentWrapper wrapper) {

        if (wrapper == null) {
            return;
        }

        H5CallTObject<AppLocateParamsObject> mLocationCallbackContent = wrapper.getH5CallContentObject(AppLocateParamsObject.class);

        if (mLocationCallbackContent == null || mLocationCallbackContent.param == null) {
            return;
        }

        // The failure toast appears only for code "2", and only when the page asked for the
        // loading UI with showType "1".
        if ("2".equals(errorCode)
                && mLocationCallbackContent != null
                && mLocationCallbackContent.param != null
                && "1".equals(mLocationCallbackContent.param.showType)) {
            UiKit.showFailToast("定位失败", TongChengApplication.getApplication().getApplicationContext());
        }

        // With no located info, cached coordinates are copied only if at least one is non-zero; at
        // 0.0, 0.0 the reply carries an empty LocationInfo.
        if (locationInfo == null) {
            locationInfo = new LocationInfo();

            PlaceInfo placeInfo = LocationClient.getPlaceInfo();
            if (placeInfo.getLongitude() != 0.0 || placeInfo.getLatitude() != 0.0) {
                copyPlaceInfo(placeInfo, locationInfo);
            }
        }

        LocationInfo selectLocationInfo = new LocationInfo();
        boolean isNeedDefault = true;

        if (mLocationCallbackContent != null
                && mLocationCallbackContent.param != null
                && !TextUtils.isEmpty(mLocationCallbackContent.param.isNeedDefault)) {
            // isNeedDefault stays true unless the page sends exactly "false"; an empty value, or
            // one such as "no", keeps true.
            isNeedDefault = !"false".equals(mLocationCallbackContent.param.isNeedDefault);
        }

        SelectedPlaceInfo selectedPlaceInfo = MemoryCache.Instance.getSelectPlace(isNeedDefault);

        if (selectedPlaceInfo != null) {
            // The select city id and name go into locationInfo only for a place in China with a
            // city name. The full selection still goes to selectLocationInfo for any non-null
            // place.
            if (selectedPlaceInfo.isChina() && !TextUtils.isEmpty(selectedPlaceInfo.getCityName())) {
                locationInfo.selectCityId = selectedPlaceInfo.getCityId();
                locationInfo.selectCityName = selectedPlaceInfo.getCityName();
            }

            copySelectedPlaceInfo(selectedPlaceInfo, selectLocationInfo);
        }

        AppLocateCBData cbData = new AppLocateCBData();

        cbData.locationInfo = locationInfo;
        cbData.selectedPlaceInfo = selectLocationInfo;
        cbData.permanentPlaceInfo = getUsualPlaceInfo();

        BaseActivity activity = (BaseActivity) bridgeEnv.context;
        // locationSwitch is "1" only when the first element of checkPermissions' result equals
        // PERMISSION_GRANTED, and "0" otherwise.
        cbData.locationSwitch = activity.checkPermissions(activity, locationPermissions)[0] != PackageManager.PERMISSION_GRANTED
                ? "0" : "1";

        bridgeCallBack.onResult(wrapper, cbData);
    }


    @Override
    public void onDestroy() {
        // Unregisters both listeners from LocationClient when the page is torn down; either field
        // is still null if no request reached the step that creates it.
        LocationClient.getInstance().removeObserver(locationObserver);
        LocationClient.getInstance().removeCallback(locationChangeCallback);
    }

    /**
     * Listens for ongoing location changes for the latest change-callback request and follows the
     * page's lifecycle; while paused it keeps only the newest place, and onResume replies with
     * that place.
     */
    private class WebappLocationObserver implements IH5ViewHandler, LocationObserver {

        private H5CallContentWrapper wrapper;
        /**
         * Starts true, so changes that arrive before any pause are sent at once.
         */
        private boolean resumed = true;
        private PlaceInfo pendingPlace;

        public void setWrapper(H5CallContentWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onLocationSuccess(final PlaceInfo place) {
            if (wrapper != null) {
                // When resumed the reply is posted to the activity's UI thread. The dialog below
                // is dismissed whether the reply was sent, deferred or skipped because there is no
                // wrapper.
                if (resumed) {
                    ((Activity) bridgeEnv.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            replyWithPlace(place, wrapper);
                        }
                    });
                } else {
                    // Overwrites any earlier pending place, so only the latest change is delivered
                    // on resume.
                    pendingPlace = place;
                }
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted() {
            // Detaches from both LocationClient and the lifecycle handler; handleLocateRequest
            // also calls this for requests without change callbacks.
            LocationClient.getInstance().removeObserver(this);
            lifeCircleHandler.removeViewHandler(this);
        }

        @Override
        public void onPause() {
            resumed = false;
        }

        @Override
        public void onResume() {
            // Replies on the calling thread with the held place, then clears it so it is sent only
            // once.
            resumed = true;
            if (pendingPlace != null && wrapper != null) {
                replyWithPlace(pendingPlace, wrapper);
            }
            pendingPlace = null;
        }
    }

    /**
     * Handles the one-shot result of locateWithParams for the latest request. Failure and timeout
     * always reply with code "2", success replies only when skipResult is false, and every outcome
     * dismisses the dialog.
     */
    private class LocationChangeCallback implements LocationCallback {

        private H5CallContentWrapper wrapper;
        private boolean skipResult = false;

        public void setRequest(H5CallContentWrapper wrapper, boolean skipResult) {
            this.wrapper = wrapper;
            this.skipResult = skipResult;
        }

        @Override
        public void onSuccess(PlaceInfo place) {
            if (!skipResult) {
                replyWithPlace(place, wrapper);
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onFail(FailInfo failInfo) {
            sendLocationResult("2", null, wrapper);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onTimeOut() {
            sendLocationResult("2", null, wrapper);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}

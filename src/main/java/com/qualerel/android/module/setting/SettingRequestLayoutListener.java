/*
 * Sends the settings request once the watched view has been laid out with a height. The request
 * carries location, member and screen details together with the static config version. It shares
 * SettingUtil's task wrapper and request token, so a new request cancels the previous one. A reply
 * updates and saves SettingUtil's config before the outcome reaches its registered callbacks.
 */
package com.qualerel.android.module.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.module.setting.entity.reqbody.SettingReqBody;
import com.qualerel.android.module.setting.entity.resboty.SettingResBody;
import com.qualerel.android.module.setting.entity.webservice.SettingParameter;
import com.qualerel.location.entity.PlaceInfo;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.UiKit;
import com.qualerel.utils.ui.WindowUtils;

class SettingRequestLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * All three fields must be assigned before the listener is registered. The context must be an
     * Activity because of the cast used for the image size type.
     */
    SettingUtil settingUtil;
    Context context;
    View view;

    @Override
    public void onGlobalLayout() {
        // Layout passes with zero height are ignored. The first pass with a height removes the
        // listener, so the request is sent once.
        if (view.getHeight() == 0) {
            return;
        }
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        SettingReqBody settingReqBody = new SettingReqBody(context);
        PlaceInfo placeInfo = MemoryCache.Instance.getLocationPlace();
        settingReqBody.nationId = placeInfo.getCountryId();
        settingReqBody.provinceId = placeInfo.getProvinceId();
        settingReqBody.cityId = placeInfo.getCityId();
        settingReqBody.memberId = MemoryCache.Instance.getMemberId();

        // Reading the version needs SettingUtil.init to have run first, so that configStatic is
        // not null.
        settingReqBody.indexConfigVersion = settingUtil.configStatic.version;
        settingReqBody.imageSizeType = String.valueOf(UiKit.getImageSizeType((Activity) context));
        settingReqBody.screenSizeWidth = String.valueOf(WindowUtils.getScreenWidth(context));

        Requester request = RequesterFactory.create(new WebService(SettingParameter.INDEX_CONFIG),
                settingReqBody, SettingResBody.class);
        if (settingUtil.taskWrapper == null) {
            settingUtil.taskWrapper = WrapperFactory.backgroundWrapper();
        }
        // Cancels any request still pending from an earlier pass before the new token replaces it.
        if (settingUtil.requestToken != null) {
            settingUtil.taskWrapper.cancelRequest(settingUtil.requestToken);
        }
        settingUtil.requestToken = settingUtil.taskWrapper.sendRequest(request, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // Each outcome clears the token, so a later pass does not cancel a finished
                // request. A null parsed body stops here with no listener notified. Otherwise
                // memory is updated before the cache write and the notification, so callbacks see
                // the new config through SettingUtil's getters.
                settingUtil.requestToken = null;
                SettingResBody bean = (SettingResBody) response.getPreParseResponseBody();
                if (bean == null) {
                    return;
                }
                settingUtil.refreshConfig(bean);
                settingUtil.saveToCache(bean);
                settingUtil.notifySuccess(response, requestInfo);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                settingUtil.requestToken = null;
                settingUtil.notifyBizError(response, requestInfo);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                settingUtil.requestToken = null;
                settingUtil.notifyError(errorInfo, requestInfo);
            }
        });
    }
}

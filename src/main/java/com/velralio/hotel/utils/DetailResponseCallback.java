/*
 * Turns network task events into calls on the CallBack held by detailRequest. A posted response
 * has its string content parsed with fastjson into a JSONObject, then mapped to
 * HotelDetailsResponseNew and handed to onSuccess. Cancellation, timeout and task errors go
 * straight to onError, and onTaskDoing and onTaskReady do nothing.
 */
package com.velralio.hotel.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;

class DetailResponseCallback implements IResponseCallback {

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        JSONObject jsonObject = null;
        if (null != response) {
            try {
                // The cast means the response must be a StringResponse whose content parses to a
                // JSON object at its root.
                jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
            } catch (JSONException e) {
                // Parse failures, a null response and null JSON report onError to the listener.
                detailRequest.callBack.onError();
                return;
            }
        }
        if (jsonObject == null) {
            detailRequest.callBack.onError();
            return;
        }
        if (jsonObject != null) {
            // Fields map by name; a null mapping is sent to onError, so onSuccess never receives
            // null.
            HotelDetailsResponseNew detailResponse = JSON.toJavaObject(jsonObject, HotelDetailsResponseNew.class);
            if (detailResponse != null) {
                detailRequest.callBack.onSuccess(detailResponse);
            } else {
                detailRequest.callBack.onError();
            }
        } else {
            detailRequest.callBack.onError();
        }
    }

    @Override
    public void onTaskCancel(ElongRequest request) {
        detailRequest.callBack.onError();
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
        detailRequest.callBack.onError();
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError response) {
        detailRequest.callBack.onError();
    }

    /**
     * Must be set, with its callBack, before the request runs, because every reporting method
     * dereferences it.
     */
    HotelDetailWithoutProductV6Request detailRequest;

    @Override
    public void onTaskDoing(ElongRequest request) {

    }

    @Override
    public void onTaskReady(ElongRequest request) {

    }

}

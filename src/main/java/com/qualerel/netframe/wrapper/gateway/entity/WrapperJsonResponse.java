/*
 * Parses a gateway JSON response for JsonResponse, reading the header from response.header and the
 * content from the whole body through ResponseContainer. Both paths return null instead of
 * throwing when the body does not have the expected shape.
 */
package com.qualerel.netframe.wrapper.gateway.entity;

import android.text.TextUtils;

import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.lib.core.encode.json.entity.JSONObject;
import com.qualerel.net.RealResponse;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.ResponseContainer;
import com.qualerel.netframe.entity.ResponseContent;

/**
 * 包装化Json响应
 *
 */
public class WrapperJsonResponse extends JsonResponse {

    public WrapperJsonResponse(RealResponse resp, Class<?> clazz) {
        super(resp, clazz);
    }

    @Override
    public ResponseContent.Header getResponseHeader(RealResponse resp) {
        return parseHeader(resp);
    }

    @Override
    public <T> ResponseContent<T> getResponseContent(RealResponse resp, Class<T> clazz) {
        try {
            return ResponseContainer.fromJson(resp.body().string(), clazz).getResponse();
        } catch (Exception e) {
            // Any parse failure yields null content rather than an exception.
            return null;
        }
    }

    public static ResponseContent.Header parseHeader(RealResponse response) {
        String json = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject responseObj = jsonObject.optJSONObject("response");
            // Null means there is no response object, the header is missing or empty, or the JSON
            // fails to parse; GatewayResponseCallback treats that null as a parse error.
            if (responseObj == null) {
                return null;
            }
            String header = responseObj.optString("header");
            return TextUtils.isEmpty(header) ? null : JsonHelper.getInstance().fromJson(header, ResponseContent.Header.class);
        } catch (Exception e) {
            return null;
        }
    }
}

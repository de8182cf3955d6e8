/*
 * Wraps a raw RealResponse and parses it through two subclass hooks: getResponseHeader for the
 * envelope header and getResponseContent for the typed body. The constructor calls both hooks, so
 * subclass implementations run before the subclass's own fields are initialized and must rely only
 * on their arguments. The header accessors fall back to empty strings or false when no header was
 * parsed.
 */
package com.qualerel.netframe.entity;

import com.qualerel.net.RealResponse;

/**
 * Content type is application/json, normal model.
 */
public abstract class JsonResponse {

    private final RealResponse mRealResponse;
    private final Object mResponseBody;
    private final ResponseContent.Header mResponseHeader;

    public JsonResponse(RealResponse response, Class<?> clazz) {
        mRealResponse = response;
        // A null class skips body parsing, so getPreParseResponseBody then returns null.
        mResponseBody = clazz == null ? null : getResponseBody(clazz);
        mResponseHeader = getResponseHeader(response);
    }

    public String getRspCode() {
        return mResponseHeader != null ? mResponseHeader.getRspCode() : "";
    }

    public String getRspType() {
        return mResponseHeader != null ? mResponseHeader.getRspType() : "";
    }

    public String getRspDesc() {
        return mResponseHeader != null ? mResponseHeader.getRspDesc() : "";
    }

    public String getRspTime() {
        return mResponseHeader != null ? mResponseHeader.getRspTime() : "";
    }

    public boolean isBizSuccess() {
        return mResponseHeader != null && mResponseHeader.isBizSuccess();
    }

    /**
     * Unchecked cast: a wrong T only fails with ClassCastException where the caller assigns the
     * result.
     */
    @SuppressWarnings("unchecked")
    public <T> T getPreParseResponseBody() {
        return (T) mResponseBody;
    }

    public ResponseContent.Header getHeader() {
        return mResponseHeader;
    }

    public boolean isFromCache() {
        return mRealResponse.getCacheFlag();
    }

    public String getResponseContent() {
        return mRealResponse.body().string();
    }

    /**
     * Calls getResponseContent again on each use rather than reusing mResponseBody.
     */
    public <T> T getResponseBody(Class<T> clazz) {
        ResponseContent<T> response = getResponseContent(mRealResponse, clazz);
        return response != null ? response.getBody() : null;
    }

    public abstract ResponseContent.Header getResponseHeader(RealResponse response);

    @Deprecated
    public abstract <T> ResponseContent<T> getResponseContent(RealResponse response, Class<T> clazz);
}

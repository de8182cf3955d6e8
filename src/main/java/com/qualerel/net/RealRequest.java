/*
 * Immutable request built through Builder, which defaults to GET with an empty header set and a
 * random UUID key. post and get pass through a private method check that accepts only POST or GET.
 * A POST without a body gets an empty JSON body, and building copies the body's type into a
 * Content-Type header. Headers, body and cache config are taken from the builder as they are.
 */
package com.qualerel.net;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * <p>
 * desc   : 网络请求,通过Builder构建
 * </p>
 */
public class RealRequest {

    /**
     * Index 1 is GET, which method() compares against to decide whether a missing body stays null.
     */
    private static final String[] METHODS = new String[]{"POST", "GET"};
    private static final Set<String> SET_METHODS = new LinkedHashSet<>(Arrays.asList(METHODS));

    private final String mUrlString;
    private final String mMethod;
    private final RealRequestBody mRequestBody;
    private final RealHeaders mHeaders;
    private final CacheConfig mCacheConfig;

    private final String mKey;//必须保证唯一
    private final String mTag;

    private RealRequest(Builder builder) {
        this.mUrlString = builder.urlString;
        this.mMethod = builder.method;
        this.mRequestBody = builder.requestBody;
        this.mHeaders = builder.headers;
        this.mCacheConfig = builder.cacheConfig;

        // Content-Type is appended with addHeader, so a Content-Type set earlier is kept and this
        // type becomes a second value. The builder's header object is used directly, so it gains
        // the value too.
        if (mRequestBody != null) {
            mHeaders.addHeader("Content-Type", mRequestBody.type());
        }
        this.mKey = builder.key;
        this.mTag = builder.tag;
    }

    public RealHeaders headers() {
        return mHeaders;
    }

    public RealRequestBody body() {
        return mRequestBody;
    }

    public String url() {
        return mUrlString;
    }

    public String method() {
        return mMethod;
    }

    public String key() {
        return mKey;
    }

    public String tag() {
        return mTag;
    }

    public boolean isUseCache() {
       // Caching applies whenever a CacheConfig was set, with no further checks.
       return mCacheConfig != null;
    }

    public CacheConfig cacheConfig() {
        return mCacheConfig;
    }

    public static class Builder {
        private String urlString;
        private String method;
        private RealRequestBody requestBody;
        private RealHeaders headers;
        private CacheConfig cacheConfig;

        private String key;
        private String tag;

        public Builder() {
            this.method = "GET";
            this.headers = new RealHeaders();
            // Each builder gets a new random key unless key() overrides it.
            this.key = UUID.randomUUID().toString();
        }

        public Builder url(String urlString) {
            this.urlString = urlString;
            return this;
        }

        public Builder post(RealRequestBody request) {
            method("POST", request);
            return this;
        }
    
        public Builder cacheConfig(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
            return this;
        }

        public Builder get() {
            // Clears any body set by an earlier post call, since the last method call wins.
            method("GET", null);
            return this;
        }

        public Builder header(String name, String value) {
            // Null names or values are ignored, and an existing value for the name is replaced.
            // addHeader below appends instead and has no null check.
            if (name != null && value != null) {
                headers.setHeader(name, value);
            }
            return this;
        }

        public Builder header(String name, int value) {
            return header(name, String.valueOf(value));
        }

        public Builder header(String name, boolean value) {
            return header(name, String.valueOf(value));
        }

        public Builder addHeader(String name, String value) {
            headers.addHeader(name, value);
            return this;
        }

        public Builder headers(RealHeaders headers) {
            this.headers.headers(headers);
            return this;
        }

        /**
         * 1、同一个路径当时并且需要使用缓存,如果不同则
         * 会出现获取的缓存不准确的情况,以用户最后一次请求的为
         * 准
         * 2、还有需要传递给拦截器等操作的,可以通过key获取一些
         * 处理
         */
        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public RealRequest build() {
            return new RealRequest(this);
        }

        private void method(String method, RealRequestBody requestBody) {

            // Unrecognized methods are ignored, leaving method and body unchanged; the check is
            // case-sensitive.
            if (!checkMethod(method)) {
                return;
            }

            this.method = method;

            // Example: post(null) sets POST and an empty body typed
            // application/json;charset=utf-8, while get() leaves the body null.
            if (requestBody == null) {
                if (method.equals(METHODS[1])) {
                    requestBody = null;
                } else {
                    requestBody = RealRequestBody.create(
                            "application/json;charset=utf-8", "");
                }
            }
            this.requestBody = requestBody;
        }

        private boolean checkMethod(String method) {
            return method != null && SET_METHODS.contains(method);
        }
    }
}

/*
 * Response holding a status code, headers and a body, built through Builder. It also carries a
 * flag that starts false and that callers set with setCacheFlag to mark cached data.
 */
package com.qualerel.net;

/**
 * <p>
 * desc   : 网络响应
 * </p>
 */
public class RealResponse {

    private int mCode;

    private RealHeaders mHeaders;

    private RealResponseBody mResponseBody;

    /**
     * Transient, so Java serialization and default Gson serialization skip it.
     */
    private transient boolean isFromCache;

    private RealResponse(Builder builder) {
        this.mHeaders = builder.headers;
        this.mResponseBody = builder.responseBody;
        this.mCode = builder.code;
        isFromCache = false;
    }

    /**
     * 标记数据是缓存数据
     */
    public void setCacheFlag() {
        isFromCache = true;
    }

    /**
     * 获取是否是缓存数据
     */
    public boolean getCacheFlag() {
        return isFromCache;
    }

    public int code() {
        return mCode;
    }

    public RealResponseBody body() {
        return mResponseBody;
    }

    public RealHeaders headers() {
        return mHeaders;
    }

    public String header(String string) {
        // Returns "" when headers are null but null when the header is missing, so callers may see
        // either value.
        return mHeaders != null ? mHeaders.getHeader(string) : "";
    }

    public static class Builder {
        private int code;
        private RealHeaders headers;
        private RealResponseBody responseBody;

        public Builder() {
            // The code stays -1 if code() is never called.
            code = -1;
            headers = new RealHeaders();
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder header(String name, String value) {
            headers.setHeader(name, value);
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.addHeader(name, value);
            return this;
        }

        public Builder headers(RealHeaders realHeaders) {
            // Replaces the default set with the passed instance, so later header calls on the
            // builder write into that object.
            this.headers = realHeaders;
            return this;
        }


        public Builder response(RealResponseBody responseBody) {
            this.responseBody = responseBody;
            return this;
        }
    
        public RealResponse build() {
            return new RealResponse(this);
        }
    }
}

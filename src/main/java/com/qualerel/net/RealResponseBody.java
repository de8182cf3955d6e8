/*
 * Response text kept as a string, with bytes produced on demand in the chosen charset, or UTF-8 by
 * default.
 */
package com.qualerel.net;

import java.nio.charset.Charset;

/**
 * <p>
 * desc   : 响应体,默认string格式
 * </p>
 */
public class RealResponseBody {

    private String mRspString;

    private transient Charset mCharset;

    public RealResponseBody(String value) {
        this.mRspString = value;
    }

    public void setCharset(Charset charset) {
        mCharset = charset;
    }

    private Charset charset() {
        // An unset charset falls back to UTF-8.
        return mCharset == null ? Charset.forName("UTF-8") : mCharset;
    }

    public byte[] buffer(Charset charset) {
        // A null response string throws NullPointerException here.
        return mRspString.getBytes(charset);
    }

    public byte[] buffer() {
        return buffer(charset());
    }

    public String string() {
        return mRspString;
    }
}

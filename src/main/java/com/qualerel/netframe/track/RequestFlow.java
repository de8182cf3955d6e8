/*
 * Collects tracking data for one request: the request, its response or exception, and a map of
 * timings, sizes and a status code. The constructor fills the map with -1 values. recordBuildTime
 * stores the build time and request size, and onResponse, onException or onFailure then records
 * the outcome. toString prints the URL and every entry.
 */
package com.qualerel.netframe.track;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.net.RealResponse;
import com.qualerel.net.RealResponseBody;
import com.qualerel.net.exception.HttpException;

import java.util.HashMap;

/**
 * 请求流程
 *
 */

public class RequestFlow {

    private final RealRequest request;
    /**
     * HashMap keeps no key order, so toString prints entries in no fixed order.
     */
    private final HashMap<String, Object> values;
    private RealResponse response;
    private HttpException exception;

    public RequestFlow(RealRequest request) {
        this.request = request;
        this.values = new HashMap<>();
        // -1 marks a value not yet measured; times are stored as Long and sizes as Integer, so
        // callers of getValue must cast to match.
        values.put("validTime-build", -1L);//耗时
        values.put("validTime-rtt", -1L);//耗时
        values.put("size-request", -1);//大小
        values.put("size-response", -1);//大小
        // Initial status code, replaced by 8, 22 or 38 when an outcome is recorded.
        values.put("ret", 54);//状态
    }

    public RealRequest getRequest() {
        return request;
    }

    public RealResponse getResponse() {
        return response;
    }

    public HttpException getException() {
        return exception;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public void recordBuildTime() {
        long startTime = System.currentTimeMillis();

        RealRequestBody realRequestBody = request.body();
        if (realRequestBody != null) {
            // The call to string() is the work being timed, and its result is thrown away.
            realRequestBody.string();
        }

        // For example, a start at 1000 ms and an end at 1012 ms stores 12L.
        putValue("validTime-build", System.currentTimeMillis() - startTime);
        putValue("size-request", requestSize(request));
    }

    public void onResponse(RealResponse response) {
        this.response = response;

        putValue("size-response", responseSize(response));
        // Status 8 marks a response that arrived, whatever its HTTP code.
        putValue("ret", 8);
    }

    public void onException(HttpException exception) {
        this.exception = exception;

        // With no response body, the size goes back to -1.
        putValue("size-response", -1);
        putValue("ret", 22);
    }

    public void onFailure(HttpException exception) {
        this.exception = exception;

        putValue("size-response", -1);
        // Same as onException, except the status is 38.
        putValue("ret", 38);
    }

    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    private int requestSize(RealRequest realRequest) {
        int size = -1;
        // A null request or a null body gives -1.
        RealRequestBody body = realRequest == null ? null : realRequest.body();
        if (body != null) {
            // Counts string characters, not bytes, so text outside ASCII reports less than its
            // encoded length.
            size = body.string().length();
        }
        return size;
    }

    private int responseSize(RealResponse realResponse) {
        int size = -1;
        RealResponseBody body = realResponse == null ? null : realResponse.body();
        if (body != null) {
            size = body.string().length();
        }
        return size;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every line has the form "key : value" followed by a newline.
        builder.append("url : ").append(request.url()).append("\n");
        for (String key : values.keySet()) {
            builder.append(key).append(" : ").append(values.get(key)).append("\n");
        }
        return builder.toString();
    }
}

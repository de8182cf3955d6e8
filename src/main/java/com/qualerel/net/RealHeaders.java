/*
 * Maps each header name to a list of values, so one name can carry several values. setHeader
 * replaces a name's list, addHeader appends to it, and the bulk headers methods append every value
 * taken from a map or from another instance.
 */
package com.qualerel.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * desc   : 请求头
 * </p>
 */
public class RealHeaders {

    private Map<String, List<String>> mHeaders = new HashMap<>();

    /**
     * 设置请求头 已有则覆盖
     */
    public void setHeader(String name, String value) {
        List<String> headers = new ArrayList<>();
        headers.add(value);
        mHeaders.put(name, headers);
    }

    /**
     * 添加请求头
     */
    public void addHeader(String name, String value) {
        // This lookup is case-sensitive, so "Accept" and "accept" become separate entries.
        if (mHeaders.containsKey(name)) {
            mHeaders.get(name).add(value);
        } else {
            setHeader(name, value);
        }
    }

    /**
     * 返回最后添加的一个命中的headers
     */
    public String getHeader(String name) {
        if (name == null) {
            return null;
        }
        List<String> headers = null;
        // Matching ignores case and stops at the first key found. If two keys differ only in case,
        // which one wins depends on HashMap iteration order.
        for (String key : mHeaders.keySet()) {
            if (name.equalsIgnoreCase(key)) {
                headers = mHeaders.get(key);
                break;
            }
        }
        if (headers != null && !headers.isEmpty()) {
            // The last value is returned. After addHeader("A","1") and addHeader("A","2"),
            // getHeader("a") yields "2".
            return headers.get(headers.size() - 1);
        }
        return null;
    }

    /**
     * 返回命中的headers
     */
    public List<String> getHeaders(String name) {
        // Case-sensitive lookup that returns the stored list itself, so changes to it alter these
        // headers.
        return mHeaders.get(name);
    }

    /**
     * 获取key set
     */
    public Set<String> keys() {
        return mHeaders.keySet();
    }

    /**
     * 添加headers,常用于拦截器中
     */
    public void headers(Map<String, List<String>> headers) {
        if (headers != null) {
            Set<String> key = headers.keySet();
            for (String k : key) {
                List<String> headerList = headers.get(k);
                // Names mapped to a null list are skipped.
                if (headerList == null) {
                    continue;
                }
                for (String s : headerList) {
                    addHeader(k, s);
                }
            }
        }
    }

    public void headers(RealHeaders headers) {
        if (headers != null) {
            headers(headers.mHeaders);
        }
    }

}

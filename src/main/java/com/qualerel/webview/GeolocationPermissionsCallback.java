package com.qualerel.webview;

/**
 * Answer to a page's geolocation permission prompt.
 */
public interface GeolocationPermissionsCallback {
    /**
     * @param origin 请求定位的页面源
     * @param allow  是否允许
     * @param retain 是否记住此次选择
     */
    void invoke(String origin, boolean allow, boolean retain);
}

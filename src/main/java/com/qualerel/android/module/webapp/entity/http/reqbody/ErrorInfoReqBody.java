/*
 * Request body of public String fields describing an H5 page error (code, description, failing URL
 * and its domain) together with project, network provider, city, device and OS details. Nothing
 * here fills or validates them, so any field may be null.
 */
package com.qualerel.android.module.webapp.entity.http.reqbody;

/**
 * h5页面错误信息上报的请求体
 */
public class ErrorInfoReqBody {
    public String projectName;
    public String projectId;
    public String errorCode;
    public String errorDesc;
    public String failUrl;
    // 失败链接的域名，如 https://host
    public String domain;
    // 域名加一级目录
    public String webSite;
    public String networkproviders;
    public String release;
    public String cityName;
    public String deviceName;
    public String osName;
    public String sdkInt;
}

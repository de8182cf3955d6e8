/*
 * Response body holding one public String, route, with no methods or checks.
 */
package com.qualerel.android.module.launch.slink.entity.resbody;

/**
 * 短链解析接口
 */
public class ShortLinkResponse {

    public String route; //短链对应的跳转地址
}

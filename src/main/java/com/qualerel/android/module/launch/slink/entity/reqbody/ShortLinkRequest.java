/*
 * Request body with a single public String field holding the short link to resolve.
 */
package com.qualerel.android.module.launch.slink.entity.reqbody;

/**
 * 短链解析接口
 */
public class ShortLinkRequest {

    public String link; //短链
}

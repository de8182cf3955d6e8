/*
 * Maps an API path to the full URL the request goes to.
 */
package com.qualerel.netframe.chain.gateway;

/**
 * 网关地址：由接口路径得到完整请求地址
 */
public interface UrlController {

    String url(String path);
}

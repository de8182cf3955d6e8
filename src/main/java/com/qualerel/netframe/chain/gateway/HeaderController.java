/*
 * Maps an API path to the extra RealHeaders sent with that request.
 */
package com.qualerel.netframe.chain.gateway;

import com.qualerel.net.RealHeaders;

/**
 * 网关请求头：按接口路径附加的请求头
 */
public interface HeaderController {

    RealHeaders headers(String path);
}

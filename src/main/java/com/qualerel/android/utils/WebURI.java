package com.qualerel.android.utils;

import com.qualerel.urlroute.core.URI;

/**
 * 网络加载路由
 */
public class WebURI {

    private final URI webUri;

    private WebURI() {
        // The route has the scheme "web" and the host "hy".
        webUri = URI.create("web", "hy");
    }

}

package com.qualerel.android.utils;

import com.qualerel.urlroute.core.URI;

/**
 * 网络加载路由
 */
public class WebURI {

    private final URI webUri;

    private WebURI() {
        // The route web/hy under the default scheme.
        webUri = URI.createDefault("web", "hy");
    }

}

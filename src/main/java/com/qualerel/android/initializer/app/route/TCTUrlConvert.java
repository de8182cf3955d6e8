package com.qualerel.android.initializer.app.route;

import com.qualerel.urlroute.io.UrlConverter;

/**
 * 路由地址转换：原样返回；没有路由接收的 http(s) 网页地址由 TCTErrorListener 交给 web 容器
 */
public class TCTUrlConvert extends UrlConverter {

    /**
     * Identity conversion: every route string, including null, is returned exactly as passed in.
     */
    @Override
    public String convertString(String url) {
        return url;
    }
}

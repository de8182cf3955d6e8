package com.qualerel.android.initializer.app.route;

import com.qualerel.urlroute.io.UrlConverter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 路由地址转换：http(s) 网页地址交给 web 容器（tctclient://web/main?url=...），其余原样返回
 */
public class TCTUrlConvert extends UrlConverter {

    @Override
    public String convertString(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        try {
            return "tctclient://web/main?url=" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }
}

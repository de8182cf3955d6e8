package com.qualerel.webviewhelper;

import com.qualerel.webview.WebSettings;
import com.qualerel.webview.WebView;

public class WebModeHandler {
        public static void applyCacheMode(WebView webView, String url) {
                WebSettings settings = webView.getSettings();
                if (url.contains("wm_cache=1")) {
                        settings.setCacheMode(2);
                } else if (url.contains("wm_cache=0")) {
                        settings.setCacheMode(-1);
                } else if (url.contains("wm_cache=2")) {
                        settings.setCacheMode(1);
                } else if (url.contains("wm_cache=3")) {
                        settings.setCacheMode(3);
                } else {
                        WebSettingsUtils.applyNetworkCacheMode(settings, webView.getContext());
                }
        }

}

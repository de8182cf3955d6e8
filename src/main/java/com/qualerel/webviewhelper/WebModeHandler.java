/*
 * Picks a WebView cache mode from a query flag in the URL, falling back to a choice based on
 * network availability when no flag is present.
 */
package com.qualerel.webviewhelper;

import com.qualerel.webview.WebSettings;
import com.qualerel.webview.WebView;

public class WebModeHandler {
        /**
         * Flags are matched as substrings and tested in this order: 1, 0, 2, 3. The first match
         * wins, so a URL with both "wm_cache=0" and "wm_cache=2" gets LOAD_DEFAULT.
         */
        public static void applyCacheMode(WebView webView, String url) {
                WebSettings settings = webView.getSettings();
                if (url.contains("wm_cache=1")) {
                        settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
                } else if (url.contains("wm_cache=0")) {
                        settings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
                } else if (url.contains("wm_cache=2")) {
                        settings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
                } else if (url.contains("wm_cache=3")) {
                        settings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ONLY);
                } else {
                        // With no flag, WebSettingsUtils decides: LOAD_DEFAULT when online,
                        // cache-first when offline.
                        WebSettingsUtils.applyNetworkCacheMode(settings, webView.getContext());
                }
        }

}

/*
 * Static helpers that prepare a WebView's settings. They cover the app cache location, a cache
 * mode that follows connectivity, a user agent built by a provider, and DOM and database storage
 * paths under the app's private directories.
 */
package com.qualerel.webviewhelper;

import android.content.Context;

import com.qualerel.utils.Network;
import com.qualerel.webview.WebSettings;

public final class WebSettingsUtils {


        /**
         * Points the app cache at the context's cache directory and turns on file access.
         */
        public static void enableCache(WebSettings webSettings, Context context) {
                // 设置允许其加载缓存
                webSettings.setAppCacheEnabled(true);
                webSettings.setAllowFileAccess(true);
                // 设置缓存路径
                webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        }
        
        /**
         * Online gives LOAD_DEFAULT and offline gives LOAD_CACHE_ELSE_NETWORK. The setter is
         * called only when the current mode differs.
         */
        public static void applyNetworkCacheMode(WebSettings webSettings, Context context) {
                int cacheMode = Network.isNetworkAvailable(context) ? android.webkit.WebSettings.LOAD_DEFAULT : android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
                if (webSettings.getCacheMode() != cacheMode)
                        webSettings.setCacheMode(cacheMode);
        }
        
        /**
         * 设置UserAgent标识
         */
        public static void applyUserAgent(WebSettings webSettings,WebSettingBaseInfoProvider  provider) {
                // The provider receives the WebView's current agent string and returns the one to
                // use. It can append to that string or replace it.
                String ua =  provider.userAgent(webSettings.getUserAgentString());
                webSettings.setUserAgentString(ua);
        }

        public static void configureDatabase(WebSettings webSettings, Context context) {
                // 开启DOM存储
                webSettings.setDomStorageEnabled(true);

                // The same private "database" directory serves both web databases and geolocation
                // data.
                String databasePath = context.getDir("database", Context.MODE_PRIVATE).getPath();
                // 设置数据库缓存路径
                webSettings.setDatabasePath(databasePath);
                webSettings.setGeolocationDatabasePath(databasePath);
        }

}

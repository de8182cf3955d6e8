/*
 * Turns an action string into a GatewayService for the network framework. A plain action becomes a
 * WebService over a private IParameter. An absolute http(s) URL on the configured server host is
 * rebuilt through HttpConfigProxy, so it gets that proxy's scheme, domain and headers. Any other
 * URL, or a malformed one, is passed through unchanged with no headers.
 */
package com.qualerel.android.module.network;

import android.net.Uri;
import android.text.TextUtils;

import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.netframe.serv.gateway.IParameter;

import java.net.MalformedURLException;
import java.net.URL;

public class GatewayServiceFactory {

    private GatewayServiceFactory() {

    }

    private static class AutoParameter implements IParameter {

        private String action;
        private String serviceName;
        private CacheOptions cacheOptions;

        public AutoParameter(String action, String serviceName, boolean enableCache) {
            this.action = action;
            this.serviceName = serviceName;
            this.cacheOptions = CacheOptions.create(enableCache);
        }

        @Override
        public String serviceName() {
            return serviceName;
        }

        @Override
        public String action() {
            return action;
        }

        @Override
        public CacheOptions cacheOptions() {
            return cacheOptions;
        }
    }

    /**
     * Host of the configured server URL, computed once when the class loads; create compares the
     * host of each absolute URL with it.
     */
    public final static String host = Uri.parse(BuildConfigHelper.getServerUrl()).getHost();

    public static GatewayService create(String action, String serviceName, boolean enableCache) {

        if (!action.matches("http(|s)://.*?")) {
            return new WebService(new AutoParameter(action, serviceName, enableCache));
        }

        try {

            URL url = new URL(action);
            String host = url.getHost();
            // For the same host, only the URL's path is kept and handed to the proxy, which builds
            // the final URL and supplies the apmat header.
            if (TextUtils.equals(GatewayServiceFactory.host, host)) {
                String path = url.getPath();
                final String wrappedUrl = HttpConfigProxy.getInstance().url(path);
                RealHeaders headers = HttpConfigProxy.getInstance().headers(path);
                GatewayService gatewayService = new GatewayService(wrappedUrl, headers, serviceName, CacheOptions.create(enableCache));
                return gatewayService;
            } else {
                GatewayService gatewayService = new GatewayService(action, null, serviceName, CacheOptions.create(enableCache));
                return gatewayService;
            }
        } catch (MalformedURLException e) {
            GatewayService gatewayService = new GatewayService(action, null, serviceName, CacheOptions.create(enableCache));
            return gatewayService;
        }
    }

}

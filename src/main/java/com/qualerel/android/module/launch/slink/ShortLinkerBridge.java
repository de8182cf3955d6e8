package com.qualerel.android.module.launch.slink;

import android.app.Activity;

import com.qualerel.android.module.launch.slink.entity.reqbody.ShortLinkRequest;
import com.qualerel.android.module.launch.slink.entity.resbody.ShortLinkResponse;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.serv.gateway.IParameter;
import com.qualerel.urlroute.URLBridge;

/**
 * Static helper that resolves a short link through the gateway and opens the route it returns; not
 * instantiable.
 */
public class ShortLinkerBridge {

    /**
     * Gateway parameters for the short-link lookup; caching is off so every resolution goes to the
     * server.
     */
    private static IParameter webParameter = new IParameter() {
        @Override
        public CacheOptions cacheOptions() {
            return CacheOptions.NO_CACHE;
        }

        @Override
        public String action() {
            return "commonapi/urlHash";
        }

        @Override
        public String serviceName() {
            return "getUrlFromHash";
        }
    };

    private ShortLinkerBridge() {
    }

    /**
     * The callback holds the activity until the request finishes; only onSuccess is handled, so
     * business and network errors open nothing.
     */
    public static void openShortLink(final Activity activity, String link) {
        final ShortLinkRequest requestBody = new ShortLinkRequest();
        requestBody.link = link;
        WebService shortLinkWS = new WebService(webParameter);
        Requester requester = RequesterFactory.create(shortLinkWS, requestBody, ShortLinkResponse.class);
        WrapperFactory.foregroundWrapper().sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                ShortLinkResponse resBody = (ShortLinkResponse) response.getPreParseResponseBody();
                // A response without a route is ignored silently; resBody itself is not
                // null-checked.
                if (resBody.route != null) {
                    URLBridge.createOuterRouter(resBody.route).openContext(activity);
                }
            }
        });
    }

}

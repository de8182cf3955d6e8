/*
 * Keeps a static registry of route paths, each holding one default config or several A/B-keyed
 * configs, and supplies the helpers RouteCenter uses to open links. register fills the registry
 * and also registers each config with UIRouter. findConfig picks a config by experiment result,
 * applyAdapter turns a request string into Bundle extras, and parseUri parses links while storing
 * channel values.
 */
package com.velralio.common.route;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velralio.abtest.ABTTools;
import com.velralio.common.route.entity.EContext;
import com.velralio.common.route.entity.Route;
import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteAdapter;
import com.velralio.common.route.interfaces.IRouteAdapterWrapper;
import com.velralio.common.route.interfaces.IRouteConfig;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.utils.MVTTools;
import com.velralio.utils.WebViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppPageRouter {

    private static final Map<String, com.velralio.common.route.entity.Route> routes = new HashMap<>();
    private static List<String> searchRoutes = new ArrayList<>();
    private static String appPackageName = "";

    static {
        searchRoutes.add("flight/search");
        searchRoutes.add("iflight/search");
        searchRoutes.add("train/search");
        searchRoutes.add("ihotel/search");
        searchRoutes.add("hotel/search");
        appPackageName = AppInfoUtil.getAppPackageName();
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"));
    }

    public static void openWebView(Object context, String routePath, Bundle params, int requestCode) {
        WebViewUtil.openWebView(new EContext(context).getContext(), routePath, "", params, requestCode);
    }

    /**
     * A route holds either one config under the default key or configs under distinct A/B keys. A
     * repeated key, or mixing the default key with others, throws RuntimeException. Example:
     * registering A then B works, but A then an empty key fails.
     */
    public static void register(IRoute route) {
        com.velralio.common.route.entity.Route elongRoute = routes.get(route.getRoute());
        if (elongRoute == null) {
            elongRoute = new Route();
            routes.put(route.getRoute(), elongRoute);
        }
        String key = route.getAbKey();
        if (TextUtils.isEmpty(key)) {
            key = Route.defaultAbKey;
        }
        Object oldRoute = elongRoute.configs.get(key);
        if (oldRoute != null) {
            throw new RuntimeException("route " + route.getRoute() + " ABKey " + key + " has been registered");
        }

        if (elongRoute.configs.containsKey(Route.defaultAbKey) ||
                (elongRoute.configs.size() > 0 && Route.defaultAbKey.equals(key))) {
            throw new RuntimeException("route " + route.getRoute() + " ABKey " + key + " has been registered");
        }

        // Each registration overwrites abName, so the last one decides which experiment findConfig
        // queries.
        elongRoute.abName = route.getAbName();
        elongRoute.configs.put(key, route.getConfig());

        UIRouter.getInstance().register(route.getConfig());
    }

    /**
     * With at most one config the default key is used. With several, the experiment result for
     * abName is the key, and "B" is the fallback for an empty result or an unregistered "Z".
     * Example: with configs A and B, result Z gives B and result C gives null.
     */
    public static IRouteConfig findConfig(String action) {
        com.velralio.common.route.entity.Route model = routes.get(action);
        IRouteConfig config = null;
        if (model != null) {
            String key = Route.defaultAbKey;
            if (model.configs.size() > 1) {
                if (!model.configs.containsKey(key)) {
                    key = ABTTools.getResult(model.abName).name();
                    if (TextUtils.isEmpty(key)) {
                        key = "B";
                    }
                    if ("Z".equals(key.toUpperCase()) && !model.configs.containsKey(key)) {
                        key = "B";
                    }
                }
            }
            config = model.configs.get(key);
        }
        return config;
    }

    /**
     * A Bundle is created and passed to the adapter only for non-empty params and an
     * IRouteAdapterWrapper config; otherwise bundle is returned as given, possibly null.
     */
    public static Bundle applyAdapter(String params, IRouteConfig config, Bundle bundle) {
        if (!TextUtils.isEmpty(params) && config != null && config instanceof IRouteAdapterWrapper) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            IRouteAdapter adapter = ((IRouteAdapterWrapper) config).getAdapter();
            if (adapter != null) {
                adapter.onAdapter(bundle, params);
            }
        }
        return bundle;
    }

    /**
     * Errors are swallowed. A parse failure returns null, but a failure reading query values still
     * returns the parsed Uri, since getQueryParameter throws for non-hierarchical URIs.
     */
    public static Uri parseUri(String routeUrl) {
        Uri uri = null;
        try {
            uri = Uri.parse(routeUrl);
            String ifMVT = uri.getQueryParameter("if");
            String ofMVT = uri.getQueryParameter("of");
            if (!TextUtils.isEmpty(ifMVT)) {
                MVTTools.setSecondaryChannel(ifMVT);
            }

            if (!TextUtils.isEmpty(ofMVT)) {
                MVTTools.setPrimaryChannel(ofMVT);
            }
        } catch (Exception e) {

        }
        return uri;
    }
}

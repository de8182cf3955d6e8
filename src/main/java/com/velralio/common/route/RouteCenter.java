/*
 * Opens a route link from an Activity, Fragment or Context. Web links go to a web view, and app
 * jump links are parsed into a route path. Registered configs then decide whether the link runs an
 * EventRoute handler or opens a page through UIRouter. Lookups and registration are delegated to
 * AppPageRouter, and event handlers receive the request code and decoded request string through
 * the params Bundle.
 */
package com.velralio.common.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dp.android.elong.RouteConfig;
import com.velralio.common.config.CommonConstants;
import com.velralio.common.route.entity.EContext;
import com.velralio.common.route.entity.Route;
import com.velralio.common.route.interfaces.EventRoute;
import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;
import com.velralio.comp_service.router.ui.IComponentRouter;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.myelong.usermanager.User;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteCenter {

    private static final Map<String, Route> routes = new HashMap<>();


    public static boolean openRoute(Object context, String routePath) {
        return openRoute(context, routePath, null);
    }

    public static boolean openRoute(Object context, String routePath, Bundle params) {
        // 65534 acts as the no-request-code value; dispatchEvent does not store it.
        return openRoute(context, routePath, params, 65534);
    }

    public static boolean openRoute(Object context, String rpath, Bundle params, int requestCode) {
        return openRoute(context, rpath, params, requestCode, null);
    }

    public static boolean openRoute(Object context, String rpath, Bundle params, int requestCode, List<IComponentRouter.IntentDecor> decorList) {
        if (context instanceof Context || context instanceof Fragment || context instanceof android.app.Fragment) {
            if (TextUtils.isEmpty(rpath)) {
                return false;
            }
            if (params == null) {
                params = new Bundle();
            }
            // Every occurrence is removed, not only a leading prefix; rpath keeps it and is what a
            // login redirect stores.
            String routeUrl = rpath.replace("gotourl:", "");
            if (AppPageRouter.isHttpUrl(routeUrl)) {
                AppPageRouter.openWebView(context, routeUrl, params, requestCode);
                return true;
            }
            String routePath = routeUrl;
            boolean isLogin = false;
            String paramAdapter = "";

            if (routeUrl.startsWith("elong://jump.app/") || routeUrl.startsWith("app://jump.app/")) {
                Uri uri = AppPageRouter.parseUri(routeUrl);
                if (uri == null) {
                    return false;
                }
                String route = uri.getPath();
                // Login redirection applies only when the user is logged out and the isLogin query
                // value is "true" in any letter case.
                isLogin = !User.getInstance().isLogin() && "true".equalsIgnoreCase(uri.getQueryParameter("isLogin"));
                paramAdapter = uri.getQueryParameter("req");
                if (!TextUtils.isEmpty(route)) {
                    if (route.startsWith("/")) {
                        routePath = route.substring(1);
                    } else {
                        routePath = route;
                    }
                }
            }

            if (isLogin) {
                routePath = CommonConstants.getLoginComponent();
                // The original link is kept so the login component can resume it.
                params.putString(CommonConstants.routeUrlForLogin, rpath);
            }
            IRouteConfig config = AppPageRouter.findConfig(routePath);
            if (config != null) {

                // The req value is URL-decoded as UTF-8 before an adapter or handler sees it; a
                // decoding failure returns false.
                if (!TextUtils.isEmpty(paramAdapter)) {
                    try {
                        paramAdapter = URLDecoder.decode(paramAdapter, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    params = AppPageRouter.applyAdapter(paramAdapter, config, params);
                }

                if (config instanceof EventRoute) {
                    dispatchEvent(config, context, params, paramAdapter, requestCode);
                    return true;
                } else {
                    // Unless the route path contains the package prefix checked here,
                    // package/action is looked up as a second route. For packages whose name
                    // contains "flutter", only the action is used. The match may dispatch an
                    // EventRoute or replace config. Example: package "com.x.pay" and action
                    // "PayActivity" look up "com.x.pay/PayActivity".
                    if (!routePath.contains("com.velralio.android.")) {
                        String action = config.getPackageName() + "/" + config.getAction();
                        String requestAction =
                                !TextUtils.isEmpty(config.getPackageName())
                                        && config.getPackageName().toLowerCase().contains("flutter")
                                        ? config.getAction() : action;
                        IRouteConfig lConfig = AppPageRouter.findConfig(requestAction);
                        if (lConfig != null) {
                            if (lConfig instanceof EventRoute) {
                                dispatchEvent(lConfig, context, params, paramAdapter, requestCode);
                                return true;
                            }
                            config = lConfig;
                        }
                    }
                }

                if (!isAppPackage(config.getPackageName())) {
                    // 不是独立App，直接用 action 路由
                    routePath = config.getAction();
                }
            }
            // When no config is found, the route path reaches UIRouter unchanged.
            return UIRouter.getInstance().openUri(context, routePath, params, requestCode, decorList);
        } else {
            throw new RuntimeException("context \u53ea\u80fd Context \u7684\u5b50\u7c7b\u6216\u8005Fragment \u7684\u5b50\u7c7b");
        }
    }

    /**
     * Resolves the config registered for the route path and asks UIRouter for an Intent to its
     * action.
     */
    public static Intent buildIntent(Context context, RouteConfig routeConfig) {
        return UIRouter.getInstance().createIntent(context, AppPageRouter.findConfig(routeConfig.getRoutePath()).getAction());
    }

    /**
     * 注册路由
     */
    public static void register(IRoute route) {
        AppPageRouter.register(route);
    }

    /**
     * params must be non-null, and openRoute always supplies a Bundle. The request code is stored
     * only when it differs from the 65534 default.
     */
    private static void dispatchEvent(IRouteConfig config, Object context, Bundle params, String paramAdapter, int requestCode) {
        if (65534 != requestCode) {
            params.putInt(CommonConstants.eventRouteRequestCode, requestCode);
        }
        if (!TextUtils.isEmpty(paramAdapter)) {
            params.putString(CommonConstants.eventRouteOuterParams, paramAdapter);
        }
        ((EventRoute) config).handle(new EContext(context), params);
    }

    /**
     * True for the two exact package names and any name starting with "com.velralio.app"; null gives
     * false.
     */
    public static boolean isAppPackage(String packageName) {
        // A true result makes openRoute keep the route path rather than switching to the config's
        // action.
        if ("com.velralio.hotel.ui".equals(packageName)) {
            // 酒店
            return true;
        }
        if ("com.dp.android.elong".equals(packageName)) {
            return true;
        }
        if (!TextUtils.isEmpty(packageName)
                && packageName.startsWith("com.velralio.app")) {
            return true;
        }
        return false;
    }
}

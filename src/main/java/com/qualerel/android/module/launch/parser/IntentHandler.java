/*
 * Routes the "redirectUrl" extra of a launch Intent and exposes intent parsing. handleWakeIntent
 * picks a route by URI validity and the "wakeUrlFrom" extra: valid URIs from source 2, or from
 * source 3 when woken from the background, get tracking parameters and go through the
 * "wakeUpTrack" interceptor, while the rest open directly through URLBridge's outer router or as
 * short links. parseIntent hands the Intent to a new IntentParser on each call.
 */
package com.qualerel.android.module.launch.parser;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.android.module.launch.slink.ShortLinkerBridge;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.URI;
import com.qualerel.utils.string.StringConversionUtil;

public class IntentHandler {
    /**
     * 外部启动回调
     */
    public static boolean handleWakeIntent(Activity activity, Intent i) {
        if (activity == null || i == null) {
            return false;
        }
        // Returns true whenever this extra is non-empty, whichever route is taken, and false
        // otherwise.
        String wakeUrl = i.getStringExtra("redirectUrl");
        if (!TextUtils.isEmpty(wakeUrl)) {
            URI uri = URI.parse(wakeUrl);
            if (uri.isValid()) {
                // The fallback argument 0, like any value other than 2 or 3, leads to the plain
                // outer-router branch.
                final int from = StringConversionUtil.parseIntOrDefault(i.getStringExtra("wakeUrlFrom"), 0);
                if (from == 3) {
                    dispatchWakeUri(activity, i, uri);
                } else if (from == 2) {
                    wakeWithUri(activity, uri);
                } else {
                    URLBridge.createOuterRouter(wakeUrl).openContext(activity);
                }
            } else {
                //有可能是短链接来拉活
                if (SchemeParser.isShortLinkHost(wakeUrl)) {
                    ShortLinkerBridge.openShortLink(activity, wakeUrl);
                } else {
                    //普通外链启动
                    URLBridge.createOuterRouter(wakeUrl).openContext(activity);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 按是否从后台唤起分发跳转
     */
    private static void dispatchWakeUri(Activity activity, Intent i, URI uri) {
        String wakeFromBackground = i.getStringExtra("wakeFromBackground");
        final boolean isWakeFromBackground = "1".equals(wakeFromBackground);
        // The raw params are added before uri.build() so that the URL handed to the router carries
        // them.
        if (isWakeFromBackground) {
            uri.putRawParam("trackCategory", "open");
            uri.putRawParam("trackAction", "message");
            uri.putRawParam("wakeType", "message");

            URLBridge.createOuterRouter(uri.build()).withInterceptor("wakeUpTrack").openContext(activity);
        } else {
            URLBridge.createOuterRouter(uri.build()).openContext(activity);
        }
    }

    /**
     * Adds open/wake tracking params to the given URI before building it, then routes through the
     * "wakeUpTrack" interceptor.
     */
    public static void wakeWithUri(Activity activity, URI uri) {
        uri.putRawParam("trackCategory", "open");
        uri.putRawParam("trackAction", "wake");

        URLBridge.createOuterRouter(uri.build()).withInterceptor("wakeUpTrack").openContext(activity);
    }

    /**
     * 解析Intent里的数据
     */
    public static ParserInfo parseIntent(final Activity activity, final Intent i) {
        // A new IntentParser per call gives each parse new parser objects, including a fresh
        // MiniProgramParser handled flag.
        IntentParser intentParser = new IntentParser();
        return intentParser.parse(activity, i);
    }

}

/*
 * Extracts a launch URL from the Intent's data Uri according to its scheme and host, returning
 * null when none applies, and reports each launch that has data to WakeupCallback first. hasParsed
 * accepts only a non-empty url. isShortLinkHost is shared with IntentHandler for recognizing short
 * links.
 */
package com.qualerel.android.module.launch.parser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.qualerel.android.module.jump.URLPaserUtils;
import com.qualerel.android.module.wakeup.WakeupCallback;

/**
 * Scheme解析器
 */
public class SchemeParser implements IParser {

    @Override
    public ParserInfo parse(Activity activity, Intent i) {
        ParserInfo parserInfo = new ParserInfo();
        final String url = extractUrl(activity, i);
        parserInfo.url = url;
        return parserInfo;
    }

    @Override
    public boolean hasParsed(ParserInfo info) {
        return info != null && !TextUtils.isEmpty(info.url);
    }

    public static boolean isShortLinkHost(String originUrl) {
        // Compares the host exactly, without port; a string with no scheme, such as
        // "s.app.example/x", parses with no host and returns false.
        String url = Uri.parse(originUrl).getHost();
        return TextUtils.equals("s.app.example", url);
    }

    /**
     * Scheme方式启动
     */
    private String extractUrl(Activity activity, Intent i) {
        String originUrl = null;
        final Uri data = i.getData();

        if (data == null) {
            return originUrl;
        }

        // The wakeup callback runs before any scheme filtering, so it sees every non-null data
        // Uri, including ones that yield null below.
        final String scheme = data.getScheme();

        // handle app wakeup callback
        WakeupCallback.handleWakeup(activity.getApplicationContext(), scheme, data.toString());

        if (TextUtils.equals("tctclient", scheme) ||
                TextUtils.equals("tctspeed", scheme)) {
            originUrl = data.toString();
        } else if (TextUtils.equals("tctravel", scheme)) {
            originUrl = URLPaserUtils.convertTctravelUrl(activity, scheme, data.getHost(), data.getPathSegments(), data.toString());
        } else if (TextUtils.equals("http", scheme) || TextUtils.equals("https", scheme)) {
            final String originUrlTmp = data.toString();
            final String host = data.getHost();

            if (TextUtils.equals("m.app.example", host)) {
                originUrl = originUrlTmp.replace(scheme + "://m.app.example/app/links/", "tctspeed://");
            } else if (TextUtils.equals("s.app.example", host)) {
                originUrl = originUrlTmp;
            }
        }
        return originUrl;
    }
}

/*
 * Prints each entry into the page's JavaScript console as "type,summary,details". The key and time
 * are not sent, and a null env or log is ignored.
 */
package com.qualerel.android.module.webapp.plugin.log;

import android.os.Build;

import com.qualerel.simplebridge.BridgeEnv;

import java.net.URLEncoder;

public class LogCat4Webapp implements IWebappLogCat {

    @Override
    public void log(BridgeEnv env, LogCatManger.ELogType type, String summary, String details, String key) {
        WebappLog log = new WebappLog(type, summary, details, key);
        log(env, log);
    }

    @Override
    public void log(BridgeEnv env, WebappLog log) {
        if (env == null || log == null) return;
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                // URLEncoder turns spaces into '+', which decodeURIComponent would keep as '+', so
                // they become %20; for example "a b" becomes "a%20b" and prints as "a b".
                String content = URLEncoder.encode(
                        log.type.toString() + "," + log.summary + "," + log.details, "UTF-8").replaceAll("\\+", "%20");
                env.webView.evaluateJavascript("javascript:window.console.log(decodeURIComponent(\"" + content + "\"))", null);
            } else {
                env.webView.loadUrl("javascript:window.console.log(decodeURIComponent(\"" +
                        URLEncoder.encode(log.type.toString() + "," + log.summary + "," + log.details, "UTF-8").replaceAll("\\+", "%20") +
                        "\"))");
            }
        } catch (Exception ignored) {
        }
    }
}

/*
 * Intercepts each link the WebView offers to it and dispatches the link by URL prefix. App and
 * elong jump links go to RouteCenter, tctclient and tctspeed links go to a URLBridge outer router,
 * and tel links go to the system dialer. Any other URL is loaded into the same WebView. Any SSL
 * error cancels the load, and the context from the constructor is used for every route and for the
 * dialer lookup.
 */
package com.velralio.lib.ui.view.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.common.route.RouteCenter;
import com.qualerel.urlroute.URLBridge;

import java.util.List;

/**
 * WebView客户端
 * 支持开头为app://jump.app/、tctclient://、tctspeed://、tel:的URL打开
 */
public class TEWebViewClient extends WebViewClient {

    private static final String TAG = "TEWebViewClient";

    private Context context;

    public TEWebViewClient(Context context) {
        this.context = context;
    }
    private static final String HOST_JUMPAPP = "app://jump.app/";
    private static final String HOST_JUMPAPP_ELONG = "elong://jump.app/";
    private static final String HOST_TCTCLIENT = "tctclient://";
    private static final String HOST_TCTSPEED = "tctspeed://";

    @Override

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // urlJump always returns true, so the WebView never loads a link by itself; unmatched URLs
        // are loaded explicitly through loadUrl instead.
        return urlJump(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the page whenever the certificate check reports an error, instead of
        // going on with the load.
        handler.cancel();
    }

    private boolean urlJump(WebView webView, String url) {
        boolean retValue = true;
        if (url.startsWith(HOST_JUMPAPP) || url.startsWith(HOST_JUMPAPP_ELONG)) {
            RouteCenter.openRoute(context, url);
        } else if (url.startsWith(HOST_TCTCLIENT) || url.startsWith(HOST_TCTSPEED)) {
            URLBridge.createOuterRouter(url).openContext(context);
        } else if (url.startsWith("tel:") && context != null) {
            //处理电话呼出
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                PackageManager packageManager = context.getPackageManager();
                // The number is dialed only when some activity resolves the dial intent; otherwise
                // a long toast says the device cannot place calls.
                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfos != null && resolveInfos.size() > 0)
                    context.startActivity(intent);
                else
                    Toast.makeText(context, "该机型不支持打电话功能！", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // Any exception from the lookup or the start is logged under TAG with code -2, and
                // the URL still counts as handled.
                LogWriter.logException(TAG, -2, e);
            }
        } else {
            webView.loadUrl(url);
        }
        return retValue;
    }

}

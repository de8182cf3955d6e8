/*
 * WebView that is configured only when init is called. init turns on JavaScript, zoom, caching,
 * DOM storage, databases and geolocation, adds an app tag and version to the user agent, and
 * installs a TEWebViewClient. It also exposes a TEJsInterface to page scripts under the name
 * ElongApp. setCloseCallBack hands a callback to that interface, so it has an effect only after
 * init has run.
 */
package com.velralio.lib.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velralio.common.utils.AppInfoUtil;
import com.velralio.lib.ui.view.webview.TEJsInterface;
import com.velralio.lib.ui.view.webview.TEWebViewClient;
import com.velralio.lib.ui.view.webview.TEWebViewCloseCallback;

public class TEWebView extends WebView {
    private static final String TAG = "TEWebView";
    private TEJsInterface jsInterface;

    public TEWebView(Context context) {
        super(context);
    }

    public TEWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TEWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init() {
        init(getContext());
    }

    public void init(Context context) {
        // A null context falls back to the view's own context, which is then given to the client
        // and the JS interface. The cache, database and geolocation paths always come from the
        // view's application context.
        if (context == null)
            context = getContext();
        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);
        // The tag is appended to the current user agent, so calling init again would append it a
        // second time.
        settings.setUserAgentString(settings.getUserAgentString() + " ewandroid/" + AppInfoUtil.getAppVersion() + " tapp");

        String dir = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);
        //5.0以上以兼容模式加载http和https混合的页面
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        setWebViewClient(new TEWebViewClient(context));

        jsInterface = new TEJsInterface(context, this);
        this.addJavascriptInterface(jsInterface, "ElongApp");
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public void setCloseCallBack(TEWebViewCloseCallback callback) {
        if (jsInterface != null) {
            jsInterface.setCloseCallback(callback);
        }
    }
}

package com.qualerel.android.module.webapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.module.webapp.utils.WebappStringHandler;
import com.qualerel.android.module.webapp.utils.WebviewClientHandler;
import com.qualerel.permission.PermissionCallback;
import com.qualerel.simplebridge.WebBridgeManager;
import com.qualerel.utils.LogCat;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import com.qualerel.webviewhelper.PermissionRequester;
import com.qualerel.webviewhelper.WebConfigProvider;
import com.qualerel.webviewhelper.WebSetHand;
import com.qualerel.webviewhelper.WebSettingBaseInfoProvider;
import com.qualerel.webviewhelper.WebSettingProvider;
import com.qualerel.webviewhelper.WebUrlRule;
import com.qualerel.webviewhelper.WebViewClientCallback;

/**
 * webview初始化适配
 */
public class WebViewPreLoader implements PermissionRequester, WebConfigProvider, WebSettingBaseInfoProvider, WebSettingProvider, WebUrlRule.RuleUrlParamHandle, WebViewClientCallback {

    /**
     * Sentinel for "no error"; hasError() compares against it, so it must not clash with any real
     * error code passed to onReceivedError.
     */
    private final int defaultErrorCode = -1001;  //默认错误码
    private WebView webView;
    private com.qualerel.webview.WebView preLoadWebView;
    private WebSetHand webSetHand;
    private Context context;

    private String pageTitle; // html页面title

    private int errorCode = defaultErrorCode; //网页加载遇到的错误

    private WebBridgeManager bridgeManager;
    private long preLoadId; //预加载id

    //url参数规则
    private boolean goBackRule;
    private boolean backForCloseRule;
    private boolean hideBottomRule;
    private boolean hideShareRule;
    private boolean hideHeaderRule;
    private boolean showBackCloseRule;
    private boolean showOnlyCloseRule;
    private String otherRule;

    /**
     * Private constructor; the single instance comes from getInstance().
     */
    private WebViewPreLoader() {

    }

    /**
     * Lazily created through the holder class, so the JVM's class-initialisation rules make
     * creation thread-safe without locking.
     */
    public static WebViewPreLoader getInstance() {
        return PreLoadWebViewHolder.instance;
    }

    /*----初始化start----*/
    private static class PreLoadWebViewHolder {
        private static final WebViewPreLoader instance = new WebViewPreLoader();
    }

    /**
     * 预加载url：首次调用时创建WebView及其bridge，之后每次调用都在同一个WebView里加载。
     * Pages opened with isPreLoadOpen take this WebView over.
     */
    public void preLoad(Context context, String url) {
        if (webView == null) {
            this.context = context.getApplicationContext();
            this.webView = new WebView(this.context);
            preLoadWebView = new com.qualerel.webview.WebView(this.context, this.webView);
            webSetHand = new WebSetHand(preLoadWebView, this);
            webSetHand.setup();
            bridgeManager = new WebBridgeManager(preLoadWebView);
            bridgeManager.setWhiteListChecker(new WebViewPreLoaderWhiteListChecker());
            bridgeManager.init();
        }
        webSetHand.loadUrl(url);
    }

    /*----初始化end----*/

    /*----bridge start----*/

    public void attachBridge(com.qualerel.webview.WebView webView) {
        // Both the bridge manager and the view must be present; otherwise the call does nothing.
        if (bridgeManager == null || webView == null) {
            return;
        }
        bridgeManager.setWebView(webView);
    }

    /**
     * 设置预加载id
     */
    public void setPreLoadId(long preLoadId) {
        this.preLoadId = preLoadId;
    }

    /**
     * 获取bridge
     *
     * @return
     */
    public WebBridgeManager getBridgeManager() {
        return bridgeManager;
    }

    /**
     * 重置预加载环境
     */
    public void resetIfMatches(long preLoadId) {
        // Logs both ids before the check so mismatched resets can still be traced.
        LogCat.error("WebViewPreLoader", "resetValue " + this.preLoadId + " - " + preLoadId);

        // Only the preload owning the current id may reset state; a stale id leaves everything as
        // is.
        if (preLoadId != this.preLoadId) {
            return;
        }

        // Clears the error and every URL rule so nothing from the previous page leaks into the
        // next preload.
        errorCode = defaultErrorCode;
        //url参数规则
        this.goBackRule = false;
        this.backForCloseRule = false;
        this.hideBottomRule = false;
        this.hideShareRule = false;
        this.hideHeaderRule = false;
        this.showBackCloseRule = false;
        this.showOnlyCloseRule = false;
        this.otherRule = null;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fresh wrapper is built on each reset, then configured with this object as every
        // provider before the bridge is attached.
        preLoadWebView = new com.qualerel.webview.WebView(context, this.webView);
        preLoadWebView.setLayoutParams(layoutParams);
        new WebSetHand(preLoadWebView, this).setup();
        // Must run after setup so the bridge binds to the configured view.
        attachBridge(preLoadWebView);
    }
    /*----bridge end----*/

    public WebView getWebView() {
        return this.webView;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasError() {
        // True once any error code other than the sentinel has been recorded since the last page
        // start or reset.
        return errorCode != defaultErrorCode;
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
        // empty method
    }

    @Override
    public WebConfigProvider webconfigProvider() {
        return this;
    }

    /*--WebConfig start--*/
    @Override
    public String userAgent(String webViewUserAgent) {
        // Appends the app marker to the system UA, plus "/tcdebug" on non-release builds; e.g.
        // "X/TcTravel/10.1.0 TcTravelSpeed" in release.
        return webViewUserAgent + "/TcTravel/"
                + "10.1.0"
                + (BuildConfigHelper.isReleaseBuild() ? "" : "/tcdebug")
                + " TcTravelSpeed";
    }

    @Override
    public boolean openHardwareAcceleration() {
        return false;
    }

    @Override
    public boolean configHardware() {
        return true;
    }

    @Override
    public String hardwareType() {
        return null;
    }

    @Override
    public boolean drawingCacheEnabled() {
        return false;
    }

    @Override
    public boolean viewPort() {
        return false;
    }

    @Override
    public PermissionRequester permissionRequester() {
        return this;
    }

    @Override
    public WebSettingBaseInfoProvider baseInfoProvider() {
        return this;
    }

    @Override
    public void onPageStarted(com.qualerel.webview.WebView view, String url,
                              Bitmap favicon) {
        // A new page start clears any error from the previous load.
        errorCode = defaultErrorCode;
    }

    @Override
    public void onPageFinished(com.qualerel.webview.WebView view, String url) {

    }

    @Override
    public void onReceivedError(com.qualerel.webview.WebView view, int errorCode,
                                String description, String failingUrl) {
        WebviewClientHandler.onReceivedError(view, errorCode, description, failingUrl);

        this.errorCode = errorCode;
    }

    @Override
    public void onReceivedError(com.qualerel.webview.WebView webView, WebResourceRequest request, WebResourceError error) {
        // Only records an error when one is supplied; request is used without a null check.
        if (error != null) {
            WebviewClientHandler.onReceivedError(webView, error.getErrorCode(), String.valueOf(error.getDescription()), String.valueOf(request.getUrl()));
            this.errorCode = error.getErrorCode();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(com.qualerel.webview.WebView view, String url) {
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(com.qualerel.webview.WebView view, String url) {
        return false;
    }

    @Override
    public void onProgressChanged(com.qualerel.webview.WebView view, int newProgress) {

    }

    @Override
    public void onReceivedSslError(com.qualerel.webview.WebView view, SslErrorHandler handler, SslError error) {
        // Cancels so the page with a bad certificate is never loaded.
        handler.cancel(); //证书错误时不继续加载
    }

    @Override
    public void onReceivedTitle(com.qualerel.webview.WebView view, String title) {
        // Ignores empty titles and ones containing ".html", which keeps a file-name title from
        // replacing the last real one.
        if (!TextUtils.isEmpty(title) && !title.contains(".html")) {
            this.pageTitle = WebappStringHandler.unescapeHtml(title);
        }
    }

    @Override
    public void jsCallback(com.qualerel.webview.WebView view, String js) {
        WebviewClientHandler.injectShareParams(view, js);
    }

    @Override
    public WebUrlRule.RuleUrlParamHandle urlParamHandle() {
        return this;
    }

    @Override
    public WebViewClientCallback webViewClientCallback() {
        return this;
    }


    /**
     * The rule methods only set flags; resetIfMatches clears them again.
     */
    @Override
    public void ruleGoBack() {
        this.goBackRule = true;
    }

    @Override
    public void ruleBackForClose() {
        this.backForCloseRule = true;

    }

    @Override
    public void ruleHideBottom() {
        this.hideBottomRule = true;
    }

    @Override
    public void ruleHideShare() {
        this.hideShareRule = true;
    }

    @Override
    public void ruleHideHeader() {
        this.hideHeaderRule = true;
    }

    @Override
    public void ruleShowBackClose() {
        this.showBackCloseRule = true;
    }

    @Override
    public void ruleShowOnlyClose() {
        this.showOnlyCloseRule = true;
    }

    @Override
    public void ruleOther(String s) {
        this.otherRule = s;
    }
    /*--WebConfig  end--*/
}

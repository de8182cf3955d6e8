/*
 * Hosts an H5 page in a WebView and wires it to three helpers. The WebView is either a fresh one
 * or one taken from WebViewPreLoader. A WebBridgeManager carries bridge calls, a WebSetHand
 * applies settings and loads URLs, and a WebUIController shows progress, loading and error states.
 * onCreate fixes the order: build the layout, set up WebSetHand, get the bridge manager, create
 * LifeCircleHandler, register bridge attributes, read the intent, then inject the bridge and
 * either route or load the URL. The activity hands itself to WebSetHand as settings, config,
 * permission and client-callback provider, so its feature getters depend on the webConfig parsed
 * from the intent. Lifecycle events and activity results go on to LifeCircleHandler and
 * WebSetHand, and the message handler lets other code swap the bundle or reload a URL.
 */
package com.qualerel.android.module.webapp.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.JsonSyntaxException;
import com.qualerel.android.component.activity.BaseActionBarActivity;
import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.module.webapp.LifeCircleHandler;
import com.qualerel.android.module.webapp.WebViewPreLoader;
import com.qualerel.android.module.webapp.bundledata.WebViewBundle;
import com.qualerel.android.module.webapp.entity.webconfig.WebConfigObject;
import com.qualerel.android.module.webapp.utils.WebviewClientHandler;
import com.qualerel.android.module.webapp.utils.WhiteListTools;
import com.qualerel.android.module.webapp.utils.cbhandler.MapCallBackHandler;
import com.qualerel.android.module.webapp.utils.cbhandler.WebCallBackHandler;
import com.qualerel.android.module.webapp.utils.handler.IH5ViewHandler;
import com.qualerel.android.module.webapp.utils.handler.IWebapp;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.permission.PermissionCallback;
import com.qualerel.simplebridge.WebBridgeManager;
import com.qualerel.simplebridge.WhiteListChecker;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.utils.LogCat;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import com.qualerel.webview.WebSettings;
import com.qualerel.webview.WebView;
import com.qualerel.webviewhelper.PermissionRequester;
import com.qualerel.webviewhelper.WebConfigProvider;
import com.qualerel.webviewhelper.WebSetHand;
import com.qualerel.webviewhelper.WebSettingBaseInfoProvider;
import com.qualerel.webviewhelper.WebSettingProvider;
import com.qualerel.webviewhelper.WebUrlRule;

public class BaseWebViewActivity extends BaseActionBarActivity implements IWebapp, PermissionRequester, WebConfigProvider, WebSettingBaseInfoProvider, WebSettingProvider, com.qualerel.webviewhelper.WebViewClientCallback {
    /**
     * Intent extra keys; the reading code below uses the same string literals, so renaming a
     * constant alone does not change which extra is read.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_HARDWARE_ACCELERATION = "hardware";
    public static final String KEY_FROMTOOLS = "fromTools";
    public static final String KEY_PRELOAD = "isPreLoadOpen";
    public static final String KEY_SUPPORT_ZOOM = "zoom";
    public static final String KEY_SHOW_LOADING_VIEW = "showLoadingView";

    protected WebViewLayout mWebViewLayout;

    protected WebView mWebView;

    /**
     * Page address, taken from the "url" extra, overridden by a non-empty bundle url, and replaced
     * by reload messages.
     */
    protected String mUrl;

    /**
     * When true checkFromTool loads the URL in this WebView; when false the URL is handed to the
     * outer router instead.
     */
    protected boolean fromTools;

    private WebUIController mUiController;

    private boolean showLoadingView;

    private WebConfigObject webConfigObject;

    public static boolean proceedSSLError = false;

    private WebViewBundle webViewBundle;

    private WebSetHand webSetHand;

    private boolean mIsOpenHardwareAcceleration;

    private WebBridgeManager bridgeManager;

    private WebCallBackHandler webCallBackHandler;

    private MapCallBackHandler mapCallBackHandler;

    private LifeCircleHandler lifeCircleHandler;

    /**
     * Millisecond timestamp marking this activity's claim on the preloaded WebView; given to the
     * preloader in onCreate and passed back to resetIfMatches in onDestroy.
     */
    private long preloadResetKey;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity. Messages arriving once the activity is finishing, or after
     * LifeCircleHandler reports destroyed, are dropped before they reach handMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) return;
            if (lifeCircleHandler != null && lifeCircleHandler.isDestroy()) return;
            handMessage(msg);
        }
    };

    /**
     * Case 16 swaps in a WebViewBundle read from the message data under "webViewBundle". Case 24
     * takes the new URL from msg.obj, so the sender must put a String there, and loads it through
     * loadUrl. Any other what value is ignored.
     */
    public void handMessage(Message msg) {
        switch (msg.what) {
            // webview参数更新
            case 16: {
                webViewBundle = (WebViewBundle) msg.getData().getSerializable("webViewBundle");
                checkLocalVersion();
                break;
            }
            // 重新加载url
            case 24: {
                mUrl = (String) msg.obj;
                LogCat.info("wrn", "MSG_URL_RELOAD: " + mUrl);
                loadUrl();
                break;
            }
        }
    }

    @Override
    public Handler getWebappMsgHandler() {
        return handler;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public WebViewLayout getWebViewLayout() {
        return mWebViewLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preload path: a new WebView wrapping the preloaded one fills the layout and gets the
        // preloader's bridge attached. Its history is cleared, so earlier navigation in the
        // preloaded view is not part of this activity's back history.
        if (isPreLoad()) {
            WebView preLoadWebView = new WebView(this, WebViewPreLoader.getInstance().getWebView());
            preLoadWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mWebViewLayout = new WebViewLayout(this, null, true, preLoadWebView);
            WebViewPreLoader.getInstance().attachBridge(preLoadWebView);
            preLoadWebView.clearHistory();
            preloadResetKey = System.currentTimeMillis();
            WebViewPreLoader.getInstance().setPreLoadId(preloadResetKey);
        } else {
            mWebViewLayout = new WebViewLayout(this, null, true);
        }
        setContentView(mWebViewLayout);
        mUiController = new WebUIController(mWebViewLayout);
        // An error the preloader already recorded is shown as soon as the UI controller exists,
        // with the error code as text.
        if (isPreLoad() && WebViewPreLoader.getInstance().hasError()) {
            mUiController.showError(WebViewPreLoader.getInstance().getErrorCode() + "");
        }
        mWebView = mWebViewLayout.getWebView();
        webSetHand = new WebSetHand(mWebView, this);
        webSetHand.setup();
        // Preload reuses the preloader's manager as is. Otherwise a new manager checks each bridge
        // call with WhiteListTools.checkBridgeAccess.
        if (isPreLoad()) {
            bridgeManager = WebViewPreLoader.getInstance().getBridgeManager();
        } else {
            bridgeManager = new WebBridgeManager(mWebView);
            bridgeManager.setWhiteListChecker(new WhiteListChecker() {
                @Override
                public boolean check(String s, H5CallContentWrapper h5CallContentWrapper) {
                    return WhiteListTools.checkBridgeAccess(s, h5CallContentWrapper);
                }
            });
        }
        // Must exist before setBridgeImpl, because MapCallBackHandler is built with it.
        lifeCircleHandler = new LifeCircleHandler(this, bridgeManager);

        // Runs after lifeCircleHandler is built and before initDataFromBundle, which also writes
        // to bridgeManager.
        setBridgeImpl();
        // 初始化数据
        initDataFromBundle();
        // 初始化UI
        initUI();
        // h5页面loading
        if (showLoadingView && !isPreLoad()) {
            mUiController.showLoading();
        }
        // Needs mUrl from initDataFromBundle, so it must follow it.
        checkJsInterface(mUrl);
        if (!isPreLoad()) {
            LogCat.info("wrn", "mode h5");
            checkFromTool();
        } else {
            // The preloaded page is not loaded again. Instead the script calls
            // preLoadActivityCreated if the page defines it as a function; when the name is
            // undefined, eval throws a ReferenceError that the empty catch swallows.
            mWebView.loadUrl("javascript:try {\n" +
                    "   if (typeof(eval(preLoadActivityCreated)) == \"function\") {\n" +
                    "       preLoadActivityCreated();\n" +
                    "   }\n" +
                    "} catch(e) {}");
        }
    }

    /**
     * Set once the bridge is injected, so later checkJsInterface calls return at once.
     */
    private boolean jsInjected = false;

    /**
     * Registers four objects on the bridge manager under fixed keys, with the activity itself
     * stored as the INavBar entry.
     */
    private void setBridgeImpl() {
        webCallBackHandler = new WebCallBackHandler(this, bridgeManager);
        bridgeManager.putAttribute("WEB_MARK", webCallBackHandler);
        bridgeManager.putAttribute("INavBar", this);
        bridgeManager.putAttribute("webviewlayout", mWebViewLayout);

        mapCallBackHandler = new MapCallBackHandler(this, lifeCircleHandler);
        bridgeManager.putAttribute("APP_LOCATE", mapCallBackHandler);
    }

    private void checkLocalVersion() {
    }

    @Override
    public void addTraceRecord() {
    }

    public WebBridgeManager getBridgeManager() {
        return bridgeManager;
    }

    /**
     * An empty URL does nothing. If fromTools is set, mUrl loads here. Otherwise the URL is opened
     * by the outer router with a sourceUrl extra copied from the launching intent, or an empty
     * string when none was given, and this WebView loads nothing.
     */
    public void checkFromTool() {
        if (TextUtils.isEmpty(mUrl)) return;
        if (fromTools) {
            webSetHand.loadUrl(mUrl);
        } else {
            Bundle extras = getIntent().getExtras();
            String sourceUrl = "";
            if (extras != null)
                sourceUrl = extras.getString("sourceUrl", "");
            Bundle bundle = new Bundle();
            bundle.putString("sourceUrl", sourceUrl);
            URLBridge.createOuterRouter(getURL()).withExtras(bundle).openContext(mActivity);
        }
    }


    public void loadUrlWithUrl(String url) {
        webSetHand.loadUrl(url);
    }

    /**
     * 加载url之前调用
     */
    public void beforeUrlLoad() {
        if (webCallBackHandler != null) {
            webCallBackHandler.clearCall();
        }
        if (lifeCircleHandler != null) {
            for (IH5ViewHandler viewHandler : lifeCircleHandler.getViewHandlers()) {
                viewHandler.onPageStarted();
            }
        }
    }

    /**
     * 加载url
     */
    public void loadUrl() {
        // Reads mUrl through getURL, so a subclass overriding getURL changes what is loaded here
        // and what checkFromTool routes.
        webSetHand.loadUrl(getURL());
    }


    public String getURL() {
        return mUrl;
    }

    public void setURL(String url) {
        mUrl = url;
    }

    public WebViewBundle getWebViewBundle() {
        return webViewBundle;
    }

    public WebConfigObject getWebConfigObject() {
        return webConfigObject;
    }

    /**
     * A bundle url overrides the "url" extra only when it is non-empty. The bundle's tcwvshare
     * value is stored on the bridge manager, so bridgeManager must already be set when this runs.
     */
    protected void initDataFromBundle() {
        mUrl = getIntent().getStringExtra("url");
        mIsOpenHardwareAcceleration = getIntent().getBooleanExtra("hardware", false);
        fromTools = getIntent().getBooleanExtra("fromTools", false);
        showLoadingView = getIntent().getBooleanExtra("showLoadingView", false);
        webViewBundle = (WebViewBundle) getIntent().getSerializableExtra("webViewBundle");
        if (webViewBundle != null && !TextUtils.isEmpty(webViewBundle.url)) {
            mUrl = webViewBundle.url;
        }
        if (webViewBundle != null) {
            bridgeManager.putAttribute("tcwvshare", webViewBundle.tcwvshare);
        }

        // Malformed JSON is only logged and leaves webConfigObject null, so the feature getters
        // below fall back to false or null.
        String webConfigJson = getIntent().getStringExtra("webConfig");
        if (!TextUtils.isEmpty(webConfigJson)) {
            try {
                webConfigObject = JsonHelper.getInstance().fromJson(webConfigJson, WebConfigObject.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

    }

    /*
    外部扩展
     */
    public void injectExtraInterface() {

    }

    protected void initUI() {
        if (getIntent().getBooleanExtra("zoom", false)) {
            setSupportZoom();
        }
    }

    /**
     * Evaluated afresh on every call rather than cached. It is true only when the intent asked for
     * preload and the preloader still holds a WebView, so later calls reflect the preloader's
     * current state.
     */
    protected boolean isPreLoad() {
        return getIntent() != null && getIntent().getBooleanExtra("isPreLoadOpen", false) && WebViewPreLoader.getInstance().getWebView() != null;
    }

    /**
     * Injects at most once per activity. Injection happens when the URL is empty or matches the
     * BRIDGE or THIRD white list; a URL on neither list leaves jsInjected false, so a later call
     * with another URL can still inject. In preload mode the manager is not initialised here, but
     * injectExtraInterface still runs.
     */
    public void checkJsInterface(String url) {
        if (jsInjected) return;

        if (TextUtils.isEmpty(url) ||
                WhiteListTools.checkUrl(url, WhiteListTools.UrlType.BRIDGE) ||
                WhiteListTools.checkUrl(url, WhiteListTools.UrlType.THIRD)) {
            LogCat.error("wrn inject js", "true");
            jsInjected = true;
            if (!isPreLoad()) {
                bridgeManager.init();
            }
            injectExtraInterface();
        }
    }

    /**
     * Called from initUI when the "zoom" extra is true, which is after WebSetHand has set up the
     * view.
     */
    public void setSupportZoom() {
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
    }

    @Override
    public boolean openHardwareAcceleration() {
        return mIsOpenHardwareAcceleration;
    }

    /**
     * True only when config and features exist and wvCache is exactly "1"; "0", "true" or null all
     * give false.
     */
    @Override
    public boolean drawingCacheEnabled() {
        return webConfigObject != null &&
                webConfigObject.features != null &&
                "1".equals(webConfigObject.features.wvCache);
    }

    /**
     * Same rule as drawingCacheEnabled, applied to the viewPort flag.
     */
    @Override
    public boolean viewPort() {
        return webConfigObject != null &&
                webConfigObject.features != null &&
                "1".equals(webConfigObject.features.viewPort);
    }

    /**
     * Passes the configured hardware string through, or null when no config or features were
     * parsed.
     */
    @Override
    public String hardwareType() {
        return (webConfigObject != null &&
                webConfigObject.features != null) ?
                webConfigObject.features.hardware :
                null;
    }

    /**
     * Builds on the agent it is given: first a fixed app token with its version, then "/tcdebug"
     * only in non-release builds, then a space and a final token. In a debug build that yields the
     * original agent, the token and version, "/tcdebug", a space and the final token.
     */
    @Override
    public String userAgent(String originalAgent) {
        StringBuilder sb = new StringBuilder();
        sb.append(originalAgent);
        sb.append("/TcTravel/");
        sb.append("10.1.0");
        if (!BuildConfigHelper.isReleaseBuild()) sb.append("/tcdebug");
        sb.append(" TcTravelSpeed");
        return sb.toString();
    }

    @Override
    public WebUrlRule.RuleUrlParamHandle urlParamHandle() {
        return null;
    }

    @Override
    public WebSettingBaseInfoProvider baseInfoProvider() {
        return this;
    }

    @Override
    public com.qualerel.webviewhelper.WebViewClientCallback webViewClientCallback() {
        return this;
    }

    /**
     * Always false; this class takes over no navigation itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    @Override
    public WebConfigProvider webconfigProvider() {
        return this;
    }

    public boolean configHardware() {
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return null;
    }

    /**
     * Each call has WebviewClientHandler inject share parameters into the page for the given URL.
     */
    @Override
    public void jsCallback(WebView view, String url) {
        WebviewClientHandler.injectShareParams(view, url);
    }

    @Override
    public PermissionRequester permissionRequester() {
        return this;
    }

    /**
     * Forwards to the base activity's requestPermissions with this activity as host.
     */
    @Override
    public void requestPermissions(String[] strings, int i, PermissionCallback permissionCallback) {
        requestPermissions(this, strings, i, permissionCallback);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mUiController.updateProgress(newProgress);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mUiController.startProgress();
    }

    /**
     * The code is shown as text. The webViewErrorLogic hook then gets the bundle's modelName, or
     * "" without a bundle, and finally WebviewClientHandler receives the full details.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        mUiController.showError(String.valueOf(errorCode));
        webViewErrorLogic(errorCode, webViewBundle != null ? webViewBundle.modelName : "");
        WebviewClientHandler.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Called from both onReceivedError variants with the error code and the bundle's modelName.
     */
    public void webViewErrorLogic(int errorCode, String modelName) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // A null error shows "unknow" and skips the hook and WebviewClientHandler; otherwise the
        // numeric code is shown, e.g. -2 as "-2".
        mUiController.showError(String.valueOf(webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : "unknow"));
        if (webResourceError != null) {
            webViewErrorLogic(webResourceError.getErrorCode(), webViewBundle != null ? webViewBundle.modelName : "");
            WebviewClientHandler.onReceivedError(view, webResourceError.getErrorCode(), String.valueOf(webResourceError.getDescription()), String.valueOf(webResourceRequest.getUrl()));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogCat.error("webview-time", "WebView-onPageFinished" + System.currentTimeMillis());
        mUiController.showFinish();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslHandler, SslError error) {
        // The SSL decision is left to the "policy/webSslError" route, which receives this activity
        // and the SslErrorHandler; nothing here calls proceed or cancel.
        URLBridge.createInnerRouter("policy", "webSslError").openInvoker(Invoker.create(this, sslHandler));
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeCircleHandler.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifeCircleHandler.onPause();
        webSetHand.getActivityCallBack().onPause();
    }

    @Override
    protected void onDestroy() {
        // LifeCircleHandler is torn down only for non-preloaded views; in preload mode its bridge
        // manager came from the preloader.
        if (!isPreLoad()) {
            lifeCircleHandler.onDestroy();
        }
        webSetHand.getActivityCallBack().onDestroy();
        WebviewClientHandler.resetLastPageUrl();
        if (webCallBackHandler != null) {
            webCallBackHandler.onDestroy();
        }
        // Queued messages are removed before super.onDestroy, so no pending 16 or 24 message runs
        // afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Hands back the key stamped in onCreate. Because isPreLoad is checked again here, a
        // preloader that no longer holds a WebView skips this step.
        if (isPreLoad()) {
            WebViewPreLoader.getInstance().resetIfMatches(preloadResetKey);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go first to LifeCircleHandler, then to WebSetHand's activity callback.
        lifeCircleHandler.onActivityResult(requestCode, resultCode, data);
        webSetHand.getActivityCallBack().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 接收异步bridge的intent结果
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        webCallBackHandler.handleIntentCall(intent);
    }
}

/*
 * A RelativeLayout that hosts a WebView and ties it to the JavaScript bridge, the nav bar tools
 * and the page lifecycle, as the base for concrete web-app screens. The constructor runs initView,
 * which creates the WebViewLayout, and then initHandler. initHandler builds the WebBridgeManager
 * around that WebView and layers CallH5Wrapper, the IM controller, the nav bar tools, WebSetHand
 * and LifeCircleHandler on top of it. The layout acts as its own permission requester, settings
 * provider and WebView client callback, so page events come back here and go on to the UI
 * controller and WebviewClientHandler. Subclasses supply ll_navbar and override the empty hooks
 * perLoadUrl, webViewErrorLogic and setNavbarFromH5.
 */
package com.qualerel.android.module.webapp.view.webapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.android.module.webapp.CallH5Wrapper;
import com.qualerel.android.module.webapp.LifeCircleHandler;
import com.qualerel.android.module.webapp.activity.web.WebSettingsUtils;
import com.qualerel.android.module.webapp.activity.web.WebUIController;
import com.qualerel.android.module.webapp.activity.web.WebViewLayout;
import com.qualerel.android.module.webapp.entity.utils.cbdata.CommunicateWithNativeCBData;
import com.qualerel.android.module.webapp.jsinterface.WebViewJavaScript;
import com.qualerel.android.module.webapp.utils.WebViewClientListener;
import com.qualerel.android.module.webapp.utils.WebappUrlParseUtil;
import com.qualerel.android.module.webapp.utils.WebviewClientHandler;
import com.qualerel.android.module.webapp.utils.WhiteListTools;
import com.qualerel.android.module.webapp.utils.cbhandler.IH5CommnicationHandler;
import com.qualerel.android.module.webapp.utils.cbhandler.WebCallBackHandler;
import com.qualerel.android.module.webapp.utils.cbhandler.WebInfoHandler;
import com.qualerel.android.module.webapp.utils.handler.IActivityCallBack;
import com.qualerel.android.module.webapp.utils.handler.IH5NativeCommnicateListen;
import com.qualerel.android.module.webapp.utils.handler.IH5ViewHandler;
import com.qualerel.android.module.webapp.utils.handler.INavBar;
import com.qualerel.android.module.webapp.utils.handler.IWebapp;
import com.qualerel.android.module.webapp.view.navbar.WebappImController;
import com.qualerel.android.module.webapp.view.navbar.WebappNavBarTools;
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
import com.qualerel.webview.WebView;
import com.qualerel.webviewhelper.PermissionRequester;
import com.qualerel.webviewhelper.WebConfigProvider;
import com.qualerel.webviewhelper.WebSetHand;
import com.qualerel.webviewhelper.WebSettingBaseInfoProvider;
import com.qualerel.webviewhelper.WebSettingProvider;
import com.qualerel.webviewhelper.WebUrlRule;
import com.qualerel.webviewhelper.WebViewClientCallback;

public class BaseWebappLayout extends RelativeLayout implements INavBar, IWebapp, PermissionRequester, WebSettingBaseInfoProvider, WebSettingProvider, WebViewClientCallback {
    private String mark;
    /**
     * Set by the first non-empty loadUrl call and never cleared afterwards.
     */
    private boolean isSetUrl = false;
    private IH5CommnicationHandler ih5CommnicationHandler = new IH5CommnicationHandler();
    private CallH5Wrapper callH5Wrapper;
    private WebappImController webappImController;
    /**
     * When true, setNavBarVisible ignores every request and leaves the bar as it is.
     */
    private boolean isNavBarHide = false;
    private WebappNavBarTools navbarTools;
    protected WebViewLayout mWebViewLayout;
    private WebSetHand webSetHand;
    private WebBridgeManager bridgeManager;
    private WebCallBackHandler webCallBackHandler;
    private LifeCircleHandler lifeCircleHandler;
    private WebUIController mUiController;
    private WebViewClientListener webViewClientListener;
    private String jumpUrl;
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the layout. Other code reaches this handler through getWebappMsgHandler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity starts finishing, or after the lifecycle
            // handler reports destruction, are dropped, so no page load starts on a dead screen.
            if (activity.isFinishing() || (lifeCircleHandler != null && lifeCircleHandler.isDestroy())) {
                return;
            }
            switch (msg.what) {
                // Message 24 carries the URL string in obj. The nav bar is reset to its default
                // before the WebView loads that URL.
                case 24:
                    navbarTools.resetNavBar();
                    getWebView().loadUrl((String) msg.obj);
                    break;
            }
        }
    };
    protected Activity activity;
    protected ViewGroup containerLayout;
    protected ViewGroup ll_navbar;
    protected boolean isMatchParent = true;


    /**
     * initView must run before initHandler because initHandler needs mWebViewLayout's WebView.
     * Both run inside this constructor, so a subclass's overriding initView executes before that
     * subclass's own field initializers.
     */
    public BaseWebappLayout(Activity activity, String mark, boolean isMatchParent) {
        super(activity);
        this.activity = activity;
        this.isMatchParent = isMatchParent;
        // An empty or null mark is replaced by "mark_webapp_" plus this object's hash code, so
        // every instance still has a mark.
        if (TextUtils.isEmpty(mark)) {
            this.mark = "mark_webapp_" + this.hashCode();
        } else {
            this.mark = mark;
        }
        initView();
        initHandler();
    }

    /**
     * Returns this for chaining. Only later setNavBarVisible calls are affected; the current
     * visibility is not changed.
     */
    public BaseWebappLayout setNavBarHide(boolean isHide){
        this.isNavBarHide = isHide;
        return this;
    }

    public void setNativeH5CommnicateListen(IH5NativeCommnicateListen listen) {
        ih5CommnicationHandler.listener = listen;
    }

    public IH5NativeCommnicateListen getH5NativeCommnicateListen() {
        return ih5CommnicationHandler.listener;
    }

    /**
     * The work is posted to the UI thread because the bridge talks to the WebView. command and
     * argus are packed into one callback payload and sent as the result for the H5 call that
     * wrapper describes. getContext() is the activity passed to the constructor, so the cast
     * holds.
     */
    public void nativeCallH5(final H5CallContentWrapper wrapper, final String command, final String argus) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommunicateWithNativeCBData cbData = new CommunicateWithNativeCBData();
                cbData.command = command;
                cbData.argus = argus;
                bridgeManager.sendResult(wrapper, cbData);
            }
        });
    }

    public BaseWebappLayout(Activity activity, String mark) {
        this(activity, mark, true);
    }

    public String getMark() {
        return mark;
    }

    /**
     * Stored under the tcwvshare key, next to the attributes that setBridgeImpl puts on the same
     * bridge manager.
     */
    public void setTcwvshare(String currentUrl) {
        bridgeManager.putAttribute("tcwvshare", currentUrl);
    }

    /**
     * Hook called once, just before the first URL is routed. It is empty here.
     */
    protected void perLoadUrl(String currentUrl) {

    }

    /**
     * Only the first non-empty URL is routed. Later calls are only logged. jumpUrl is still
     * updated on every call.
     */
    protected void loadUrl(String currentUrl) {

        this.jumpUrl = currentUrl;
        if (TextUtils.isEmpty(currentUrl)) {
            LogCat.info("wrn webapp", "jumpUrl can't be null");
            return;
        }
        if (!isSetUrl) {
            isSetUrl = true;
            perLoadUrl(currentUrl);
            // The outer router opens the URL, with this layout passed in the invoker as the
            // target.
            URLBridge.createOuterRouter(currentUrl).openInvoker(Invoker.create(activity, this));
        } else {
            LogCat.info("wrn webapp", "has load url");
        }
    }

    /**
     * Resets per-page state for a new page. Pending web callbacks are cleared, each registered
     * view handler gets onPageStarted, the nav bar returns to its default, and the IM controller
     * is torn down.
     */
    public void urlLoad() {
        if (webCallBackHandler != null) {
            webCallBackHandler.clearCall();
        }
        if (lifeCircleHandler != null) {
            for (IH5ViewHandler viewHandler : lifeCircleHandler.getViewHandlers()) {
                viewHandler.onPageStarted();
            }
        }
        navbarTools.resetNavBar();
        if (webappImController != null) {
            webappImController.onDestroy();
        }
    }

    protected void initView() {
        mWebViewLayout = new WebViewLayout(activity, null, isMatchParent);
        mWebViewLayout.hideBottomLayout();
        mWebViewLayout.hideBottomContainer();
        mUiController = new WebUIController(mWebViewLayout);
    }

    /**
     * Construction order matters: CallH5Wrapper wraps the bridge manager, the IM controller needs
     * CallH5Wrapper, and the nav bar tools need both.
     */
    private void initHandler() {
        bridgeManager = new WebBridgeManager(mWebViewLayout.getWebView());
        callH5Wrapper = new CallH5Wrapper(bridgeManager);
        webappImController = new WebappImController(callH5Wrapper);
        navbarTools = new WebappNavBarTools((Activity) getContext(), this, callH5Wrapper, webappImController);

        webSetHand = new WebSetHand(mWebViewLayout.getWebView(), this);
        webSetHand.setup();
        lifeCircleHandler = new LifeCircleHandler(this, bridgeManager);
        // Bridge calls are allowed or refused by checking the scheme and host of the calling page
        // passed in.
        bridgeManager.setWhiteListChecker(new WhiteListChecker() {
            @Override
            public boolean check(String schemeHost, H5CallContentWrapper wrapper) {
                return WhiteListTools.checkBridgeAccess(schemeHost, wrapper);
            }
        });
        // The white list checker is attached before init, so it is in place when the bridge
        // starts.
        bridgeManager.init();

        WebViewJavaScript webViewJavaScript = new WebViewJavaScript(this);
        // Exposes WebViewJavaScript to page scripts under the global name Android.
        getWebView().addJavascriptInterface(webViewJavaScript, "Android");
        setBridgeImpl();
    }

    private void setBridgeImpl() {
        LogCat.info("wrn", "add bridge impls");
        webCallBackHandler = new WebCallBackHandler(getContext(), bridgeManager);
        // Attributes are looked up by these string keys, so the keys must match what
        // the bridge side reads.
        bridgeManager.putAttribute("WEB_MARK", webCallBackHandler);
        bridgeManager.putAttribute("webviewlayout", mWebViewLayout);
        bridgeManager.putAttribute("COMMU_NATIVE", ih5CommnicationHandler);
        // The layout registers itself, so bridge handlers can drive the nav bar through INavBar.
        bridgeManager.putAttribute("INavBar", this);
    }

    /**
     * 设置web信息获取
     */
    public void setWebInfoBridgeHandler(WebInfoHandler webInfoHandler) {
        bridgeManager.putAttribute("webview_info", webInfoHandler);
    }

    public void setWebViewClientListener(WebViewClientListener l) {
        this.webViewClientListener = l;
    }

    /**
     * The result goes first to the lifecycle handler and then to WebSetHand's activity callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getIActivityCallBack().onActivityResult(requestCode, resultCode, data);
        webSetHand.getActivityCallBack().onActivityResult(requestCode, resultCode, data);
    }

    public void onResume() {
        getIActivityCallBack().onResume();
    }

    public void onPause() {
        getIActivityCallBack().onPause();
    }

    /**
     * Teardown order: WebSetHand goes first, then the static last-page URL in WebviewClientHandler
     * is cleared, then pending web callbacks and queued messages are dropped. The lifecycle
     * handler is destroyed last.
     */
    public void onDestroy() {
        webSetHand.getActivityCallBack().onDestroy();
        WebviewClientHandler.resetLastPageUrl();
        // 清除callback
        if (webCallBackHandler != null) {
            webCallBackHandler.onDestroy();
        }
        if (handler != null) {
            // A null token removes every pending message and callback, including queued loads of
            // type 24.
            handler.removeCallbacksAndMessages(null);
        }
        getIActivityCallBack().onDestroy();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * The failing URL is run through WebappUrlParseUtil. The webViewErrorLogic hook fires only
     * when that yields a non-empty url, but the error view is shown and the error is forwarded
     * either way.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebappUrlParseUtil.ResultHolder holder = WebappUrlParseUtil.parseUrl(failingUrl);
        if (holder != null && !TextUtils.isEmpty(holder.url)) {
            webViewErrorLogic(errorCode, holder.url);
        }
        mUiController.showError(String.valueOf(errorCode));
        WebviewClientHandler.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Same flow for the request-based callback. When error is null, the error view shows "unknow"
     * and nothing is forwarded to WebviewClientHandler.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        String url = request.getUrl().toString();
        if (!TextUtils.isEmpty(url)) {
            WebappUrlParseUtil.ResultHolder holder = WebappUrlParseUtil.parseUrl(url);
            if (holder != null && !TextUtils.isEmpty(holder.url)) {
                webViewErrorLogic(error.getErrorCode(), holder.url);
            }
        }
        mUiController.showError(String.valueOf(error != null ? error.getErrorCode() : "unknow"));
        if (error != null) {
            WebviewClientHandler.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return WebviewClientHandler.shouldOverrideUrl(this, view, url);
    }

    /**
     * Empty hook for subclasses. It receives the error code and the url taken from the parse
     * result.
     */
    public void webViewErrorLogic(int errorCode, String url) {

    }

    /**
     * A finished page is passed to the optional listener before the progress UI is closed.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        LogCat.info("wrn onPageFinished", url);
        if (webViewClientListener != null) {
            webViewClientListener.onPageFinished(view, url);
        }
        mUiController.showFinish();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mUiController.startProgress();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        mUiController.updateProgress(progress);
    }

    @Override
    public void jsCallback(WebView view, String string) {
        WebviewClientHandler.injectShareParams(view, string);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SslErrorHandler is handed to the policy/webSslError route. This method neither
        // proceeds nor cancels the load itself.
        URLBridge.createInnerRouter("policy", "webSslError").openInvoker(Invoker.create(activity, handler));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return WebviewClientHandler.interceptRequest(getContext(), view, url);
    }

    @Override
    public WebView getWebView() {
        return mWebViewLayout.getWebView();
    }

    @Override
    public WebViewLayout getWebViewLayout() {
        return mWebViewLayout;
    }

    @Override
    public Handler getWebappMsgHandler() {
        return handler;
    }

    /**
     * ll_navbar is assigned by subclasses in initView. While isNavBarHide is set, every call
     * returns before touching it.
     */
    @Override
    public void setNavBarVisible(boolean visible) {
        if (isNavBarHide) return;
        if (visible) {
            ll_navbar.setVisibility(View.VISIBLE);
        } else {
            ll_navbar.setVisibility(View.GONE);
        }

    }

    @Override
    public WebConfigProvider webconfigProvider() {
        return null;
    }

    /**
     * Lifecycle events such as resume, pause and destroy reach the page through this
     * LifeCircleHandler, which was built with the bridge manager.
     */
    public IActivityCallBack getIActivityCallBack() {
        return lifeCircleHandler;
    }

    @Override
    public WebappNavBarTools getWebappNavBarTools() {
        return navbarTools;
    }

    /**
     * The WebView's default user agent string is extended through WebSettingsUtils.
     */
    @Override
    public String userAgent(String ua) {
        return WebSettingsUtils.buildUserAgent(ua);
    }

    @Override
    public String getWebViewTitle() {
        return "";
    }

    @Override
    public void setNavbarFromH5(String title) {
    }

    @Override
    public void setActionBarType() {

    }

    /**
     * Only a BaseActivity host can request permissions. With any other activity nothing is
     * requested and the callback is never invoked.
     */
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).requestPermissions(activity, permissions, requestCode, callback);
        }
    }

    @Override
    public WebappImController getWebappImController() {
        return null;
    }

    public boolean configHardware() {
        return false;
    }

    /**
     * This layout acts as the permission requester, base info provider and client callback for the
     * WebSetHand it was passed to. webconfigProvider and urlParamHandle return null.
     */
    @Override
    public PermissionRequester permissionRequester() {
        return this;
    }

    @Override
    public WebSettingBaseInfoProvider baseInfoProvider() {
        return this;
    }

    @Override
    public WebUrlRule.RuleUrlParamHandle urlParamHandle() {
        return null;
    }

    @Override
    public WebViewClientCallback webViewClientCallback() {
        return this;
    }

    /**
     * Subclasses override this to report whether they are on screen. The base layout always
     * returns true.
     */
    public boolean isShow() {
        return true;
    }
}

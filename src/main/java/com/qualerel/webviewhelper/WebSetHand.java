/*
 * Sets up a WebView with settings, a chrome client and a view client, taking every collaborator
 * from a WebSettingProvider in the constructor. setup() must run before loadUrl and before any
 * activity result arrives, because configureSettings creates the chrome client that bindClients
 * installs and onActivityResult uses. loadUrl records the URL and derives the drawing cache,
 * acceleration, layer type and viewport from the config provider and markers in the URL, then
 * applies layer type, cache mode and URL rules before loading. Each navigation through
 * shouldOverrideUrlLoading derives the layer type and cache mode again from the new URL. Activity
 * events reach the WebView through the ActivityCallBack returned by getActivityCallBack, which
 * passes file-chooser results to the chrome client and may step back on pause.
 */
package com.qualerel.webviewhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qualerel.android.module.webapp.utils.WhiteListTools;
import com.qualerel.webview.DownloadListener;
import com.qualerel.webview.GeolocationPermissionsCallback;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import com.qualerel.webview.WebSettings;
import com.qualerel.webview.WebView;
import com.qualerel.webview.WebViewClient;

public class WebSetHand implements DownloadListener, FileChooserWebChromeClient.Callback {

        private WebView webView;
        private Context context;
        /**
         * Receives page events passed on from both the chrome client and the view client built in
         * this class.
         */
        private WebViewClientCallback clientCallback;
        private PermissionRequester permissionRequester;
        private WebSettingBaseInfoProvider baseInfoProvider;
        /**
         * Passed to WebUrlRule.applyUrlRules together with each URL loaded through loadUrl.
         */
        private WebUrlRule.RuleUrlParamHandle urlParamHandle;
        private WebConfigProvider configProvider;

        /**
         * Reads each collaborator from the provider once; nothing touches the WebView's settings
         * or clients until setup runs.
         */
        public  WebSetHand(WebView webView, WebSettingProvider provider) {
            this.context = webView.getContext();
            this.webView = webView;
            this.clientCallback = provider.webViewClientCallback();
            this.permissionRequester = provider.permissionRequester();
            this.baseInfoProvider = provider.baseInfoProvider();
            this.urlParamHandle = provider.urlParamHandle();
            this.configProvider=provider.webconfigProvider();
            this.activityCallBack = new ActivityCallBack();
        }
        /**
         * The order matters: configureSettings assigns chromeClient, which bindClients then
         * installs, so swapping the calls would install a null chrome client.
         */
        public void setup() {
            configureSettings();
            webView.setDownloadListener(this);
            bindClients(clientCallback);
        }


        /**
         * Per-load state read by applyLayerType; layerType -1 means the URL carried no layer type,
         * and hardwareAccelerated then chooses between software and none on API 19.
         */
        private String currentUrl;
        private int layerType = -1;
        private boolean hardwareAccelerated;

        /**
         * 加载
         *
         * @param url
         */
        public void loadUrl(String url) {
            // Null or empty URLs are ignored and leave the previous load's state untouched.
            if (TextUtils.isEmpty(url))
                return;
            currentUrl = url;
            // The drawing cache is only ever switched on here, never off, so it stays on for later
            // loads once any URL has carried the marker.
            if (configProvider.drawingCacheEnabled() || currentUrl.contains("wv_cache")) {
                webView.setDrawingCacheEnabled(true);
            }
            // Acceleration is requested either by config or by the URL itself matching
            // WebUrlRule.isWsqUrl.
            hardwareAccelerated = (configProvider.openHardwareAcceleration()) || (WebUrlRule.isWsqUrl(currentUrl));
            // -1 is the fallback, so a URL without a layer type reaches the SDK-based branch of
            // applyLayerType.
            layerType = WebUrlRule.parseLayoutType(currentUrl, -1);
            // As with the drawing cache, viewport settings are applied and never reverted for
            // later URLs.
            if ((currentUrl.contains("wv_viewport")) || (configProvider.viewPort())) {
                configureViewport();

            }
            // Layer type, cache mode and URL rules are applied before the load call so they
            // already hold for this page.
            applyLayerType();
            applyUrlRules();

            if (url.toLowerCase().startsWith("javascript:")) {
                this.webView.loadUrl(url);
            } else {
                this.webView.loadUrl(this.currentUrl);
            }
        }

        /**
         * Sets the WebView cache mode for the current URL, then hands the URL to the parameter
         * handler.
         */
        private void applyUrlRules() {
            WebModeHandler.applyCacheMode(webView, currentUrl);
            WebUrlRule.applyUrlRules(currentUrl, urlParamHandle);
        }


        /**
         * 默认 配置
         */
        private void configureSettings() {
            WebSettings webSettings = webView.getSettings();
            // 控制JS脚本弹出
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

            webSettings.setJavaScriptEnabled(true);
            // 允许显示缩放按钮
            webSettings.setBuiltInZoomControls(true);
            // 允许缩放内容
            webSettings.setSupportZoom(true);

            // 设置UserAgent
            WebSettingsUtils.applyUserAgent(webSettings, baseInfoProvider);

            // Database and cache setup are delegated and both need the context captured in the
            // constructor.
            WebSettingsUtils.configureDatabase(webSettings, context);
            WebSettingsUtils.enableCache(webSettings, context);

            // The anonymous subclass routes title and progress changes to clientCallback; this
            // instance is passed as its Callback, so file-chooser launches come back through
            // startNative.
            chromeClient = new FileChooserWebChromeClient(this.context, permissionRequester, this) {
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                    // 仅白名单内的页面可取定位
                    callback.invoke(origin, WhiteListTools.checkUrl(origin, WhiteListTools.UrlType.BRIDGE), false);
                    // The whitelist check for the bridge URL type decides whether the origin is
                    // granted location.
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    clientCallback.onReceivedTitle(view, title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    clientCallback.onProgressChanged(view, newProgress);
                }



            };

            // The fullscreen callback has an empty body, so toggling fullscreen triggers no
            // further action from this class.
            chromeClient.setToggledFullscreenCallback(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean toggledFullscreen) {

                }
            });


        }

        /**
         * 特殊配置
         */
        protected void configureViewport() {
            // Fits wide pages to the screen width in overview mode and hides the on-screen zoom
            // buttons, while pinch zoom stays enabled from configureSettings.
            WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setDisplayZoomControls(false);
        }

        /**
         * 绑定监听
         *
         * @param callback
         */
        private void bindClients(final WebViewClientCallback callback) {
            // chromeClient is non-null here only because setup calls configureSettings first.
            webView.setWebChromeClient(this.chromeClient);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // This older overload is passed on only below API 24; newer versions report
                    // errors through the request-based overload.
                    if (Build.VERSION.SDK_INT < 24) {
                        callback.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Failed sub-resources such as images or scripts are dropped; only main-frame
                    // errors reach the callback.
                    if (request.isForMainFrame()) {
                        callback.onReceivedError(view, request, error);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Unlike loadUrl, only the URL decides acceleration here; the callback's
                    // return value decides whether the WebView skips loading it.
                    hardwareAccelerated = WebUrlRule.isWsqUrl(url);
                    layerType = WebUrlRule.parseLayoutType(url, -1);
                    applyLayerType();
                    WebModeHandler.applyCacheMode(view, url);
                    return callback.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    callback.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // jsCallback is called before onPageFinished for every finished page.
                    callback.jsCallback(view, url);
                    callback.onPageFinished(view, url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return callback.shouldInterceptRequest(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The callback decides whether to proceed or cancel through the handler.
                    callback.onReceivedSslError(view, handler, error);
                }
            });
        }

        /**
         * 下载回调
         *
         * @param url
         * @param userAgent
         * @param contentDisposition
         * @param mimetype
         * @param contentLength
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL is handed to whatever activity handles ACTION_VIEW instead of being
            // fetched in the app.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }

        /**
         * @param intent
         * @param requestCode
         */
        @Override
        public void startNative(Intent intent, int requestCode) {
            // Launching for a result needs an Activity; with any other Context the request is
            // dropped without notice.
            if (context instanceof Activity)
                ((Activity) context).startActivityForResult(intent, requestCode);
        }


        private void applyLayerType() {

            // A config hardware type of "1" forces LAYER_TYPE_NONE for every URL; otherwise a URL
            // layer type wins, and without one (-1) API 19 falls back to software rendering unless
            // acceleration was requested, e.g. SDK 19 with hardwareAccelerated false gives
            // LAYER_TYPE_SOFTWARE.
            if (configProvider != null && "1".equals(configProvider.hardwareType())) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            } else if (this.layerType == -1) {
                if ((Build.VERSION.SDK_INT == 19) && (!this.hardwareAccelerated))
                    this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    this.webView.setLayerType(View.LAYER_TYPE_NONE, null);
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                this.webView.setLayerType(this.layerType, null);
        }

        /**
         * Created in configureSettings and shared by bindClients and onActivityResult.
         */
        private FileChooserWebChromeClient chromeClient;

        private ActivityCallBackListener activityCallBack;

        public ActivityCallBackListener getActivityCallBack() {
            return this.activityCallBack;
        }

        class ActivityCallBack implements ActivityCallBackListener {
            @Override
            public void onPause() {
                String url = webView.getUrl();
                // When the paused page is on one of a fixed set of client paths or carries the
                // go-back parameter, the WebView steps back in its history, or the activity
                // handles back when there is no history left.
                if (!TextUtils.isEmpty(url) && (url.contains("http://m.app.example/client/rd/") || url.contains("http://m.app.example/client/ptu/") || url.contains("http://m.app.example/client/usr/") || url.contains(WebUrlRule.goBackUrlParam))) {
                    if (webView.canGoBack())
                        webView.goBack();
                    else {
                        if (context instanceof Activity)
                            ((Activity) context).onBackPressed();
                    }
                }
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only these three request codes go to the chrome client; results for any other
                // code are ignored here.
                if ((requestCode == 550) || (requestCode == 551) || (requestCode == 552)) {
                    chromeClient.handleActivityResult(context, requestCode, resultCode, data);
                }
            }

            public ActivityCallBack() {
            }

            /**
             * The remaining lifecycle hooks take no action.
             */
            @Override
            public void onCreate(Bundle savedInstanceState) {

            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void onSaveInstanceState(Bundle outState) {

            }
        }
}

/*
 * Presents a FrameLayout holding one platform android.webkit.WebView that fills it, and forwards
 * navigation, loading, history, zoom, cache and scripting calls to that inner view. Every
 * constructor goes through initWebview. It either creates a fresh inner view or adopts a given
 * one, attaches it, and sets mixed-content compatibility on API 21 and above. The download
 * listener and the chrome and web clients from this package are wrapped in proxy objects before
 * the inner view sees them. getSettings wraps the inner view's settings in a new WebSettings on
 * each call. Calls that exist only on newer API levels are guarded by SDK checks, and some are
 * reached through reflection.
 */
package com.qualerel.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Picture;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.qualerel.utils.ReflectUtils;

import java.lang.reflect.Method;
import java.util.List;

public class WebView extends FrameLayout {
    public enum WebViewType {
        SYSTEM_CORE,
        X5_CORE
    }

    /**
     * The inner view that every forwarding method acts on. It is assigned once in initWebview and
     * is non-null after construction.
     */
    protected android.webkit.WebView mWebView;
    /**
     * These static fields are set by the setters below and shared by every instance in the
     * process.
     */
    public static int cacheSize;
    public static List<String> mProtectedDNS;

    public static void setProtectedDNS(List<String> list) {
        mProtectedDNS = list;
    }
    public static void setCacheSize(int size) {
        cacheSize = size;
    }

    /**
     * Each constructor passes through to FrameLayout and then calls initWebview. attrs and
     * defStyleAttr style only this wrapper, never the inner view.
     */
    public WebView(Context context) {
        super(context);
        initWebview(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebview(context, null);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebview(context, null);
    }

    /**
     * Adopts an existing platform view instead of creating one. The view is first moved out of its
     * current parent, if it has one.
     */
    public WebView(Context context, android.webkit.WebView systemWebview) {
        super(context);
        initWebview(context, systemWebview);
    }

    private void initWebview(Context context, android.webkit.WebView systemWebview) {
        if (systemWebview == null) {
            mWebView = new android.webkit.WebView(context);
        } else {
            mWebView = systemWebview;
            // A View can have only one parent, so addView below would throw if the adopted view
            // were still attached elsewhere.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
        }
        // The inner view always fills the wrapper; setWebviewLayoutParams can replace these params
        // later.
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // On API 21 and above, every instance gets mixed-content compatibility mode in place of
        // the platform's default mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Returns a new wrapper on each call. Every wrapper shares the inner view's single settings
     * object, so a change made through any of them takes effect.
     */
    public WebSettings getSettings() {
        WebSettings settings = new WebSettings(mWebView.getSettings());
        return settings;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void setHorizontalScrollbarOverlay(boolean overlay) {
        mWebView.setHorizontalScrollbarOverlay(overlay);
    }

    public void setVerticalScrollbarOverlay(boolean overlay) {
        mWebView.setVerticalScrollbarOverlay(overlay);
    }

    public boolean overlayHorizontalScrollbar() {
        return mWebView.overlayHorizontalScrollbar();
    }

    public boolean overlayVerticalScrollbar() {
        return mWebView.overlayVerticalScrollbar();
    }

    public void savePassword(String host, String username, String password){
        mWebView.savePassword(host, username, password);
    }

    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        mWebView.setHttpAuthUsernamePassword(host, realm, username, password);
    }
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return mWebView.getHttpAuthUsernamePassword(host, realm);
    }

    public void destroy() {
        mWebView.destroy();
    }

    public void loadData(String data, String mimeType, String encoding){
        mWebView.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                                    String encoding, String historyUrl){
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void stopLoading() {
        mWebView.stopLoading();
    }

    public void reload() {
        mWebView.reload();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    public void goForward() {
        mWebView.goForward();
    }

    public boolean canGoBackOrForward(int index) {
        return mWebView.canGoBackOrForward(index);
    }

    public void goBackOrForward(int index) {
        mWebView.goBackOrForward(index);
    }

    public boolean pageUp(boolean top) {
        return mWebView.pageUp(top);
    }

    public boolean pageDown(boolean bottom) {
        return mWebView.pageDown(bottom);
    }

    public void clearView() {
        mWebView.clearView();
    }

    public Picture capturePicture() {
        return mWebView.capturePicture();
    }

    public float getScale() {
        return mWebView.getScale();
    }

    public void setInitialScale(int scaleInPercent) {
        mWebView.setInitialScale(scaleInPercent);
    }

    public void invokeZoomPicker() {
        mWebView.invokeZoomPicker();
    }


    public void requestFocusNodeHref(Message hrefMsg) {
        mWebView.requestFocusNodeHref(hrefMsg);
    }

    public void requestImageRef(Message msg) {
        mWebView.requestImageRef(msg);
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public String getTitle() {
        return mWebView.getTitle();
    }

    public Bitmap getFavicon() {
        return mWebView.getFavicon();
    }

    public int getProgress() {
        return mWebView.getProgress();
    }

    public int getContentHeight() {
        return mWebView.getContentHeight();
    }

    public void pauseTimers() {
        mWebView.pauseTimers();
    }

    public void resumeTimers() {
        mWebView.resumeTimers();
    }

    public void clearCache(boolean includeDiskFiles) {
        mWebView.clearCache(includeDiskFiles);
    }

    public void clearFormData() {
        mWebView.clearFormData();
    }

    public void clearHistory() {
        mWebView.clearHistory();
    }

    public void clearSslPreferences() {
        mWebView.clearSslPreferences();
    }

    public void documentHasImages(Message response) {
        mWebView.documentHasImages(response);
    }

    public void setDownloadListener(DownloadListener listener) {
        mWebView.setDownloadListener(new DownloadListenerProxy(listener));
    }

    /**
     * A null client returns early, so the current chrome client stays in place and cannot be
     * cleared through this method. The client is wrapped together with this wrapper view in
     * WebChromeClientProxy.
     */
    public void setWebChromeClient(WebChromeClient client){
        if (client == null) {
            return;
        }
        mWebView.setWebChromeClient(new WebChromeClientProxy(this, client));
    }

    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    /**
     * Called by name through ReflectUtils instead of directly; the returned object is cast to
     * View.
     */
    public View getZoomControls() {
        return (View) ReflectUtils.invokeNoArgMethod(mWebView, "getZoomControls");
    }

    public boolean zoomIn() {
        return mWebView.zoomIn();
    }

    public boolean zoomOut() {
        return mWebView.zoomOut();
    }

    /**
     * Runs only on API 19 and above; below that the script is not evaluated and callback is never
     * invoked. The method is looked up on the platform WebView class and invoked on the inner
     * view. Failures are caught and printed, which also leaves callback uninvoked.
     */
    public void evaluateJavascript(String js,ValueCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Method method = Class.forName("android.webkit.WebView")
                        .getDeclaredMethod("evaluateJavascript", String.class, android.webkit.ValueCallback.class);
                method.setAccessible(true);
                method.invoke(mWebView, js, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setWebViewClient(WebViewClient client) {
        if (client == null) {
            return;
        }
        mWebView.setWebViewClient(new WebClientProxy(client, this));
    }

    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    /**
     * Static, so it affects every WebView in the process. The reflected method is static as well,
     * which is why it is invoked with a null target. It uses the same API 19 gate and exception
     * handling as evaluateJavascript.
     */
    public static void setWebContentsDebuggingEnabled(boolean enabled){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//KITKAT
            try {
                Method method  = Class.forName("android.webkit.WebView")
                        .getDeclaredMethod("setWebContentsDebuggingEnabled", boolean.class);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(null, enabled);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets params on the inner view, not on this wrapper; setLayoutParams would change the wrapper
     * instead.
     */
    public void setWebviewLayoutParams(LayoutParams layoutParams) {
        mWebView.setLayoutParams(layoutParams);
    }

    /**
     * Applies the layer type only to the inner view; the wrapper FrameLayout keeps its own layer
     * type.
     */
    @Override
    public void setLayerType(int value, Paint paint) {
        mWebView.setLayerType(value,paint);
    }

    /**
     * Always reports SYSTEM_CORE, since the inner view is always the platform WebView.
     */
    public WebViewType getWebviewType() {
        return WebViewType.SYSTEM_CORE;
    }
}

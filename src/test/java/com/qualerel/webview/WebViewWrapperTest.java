/*
 * Checks that the wrapper WebView forwards platform client events to the clients set on it. Those
 * events pass along the wrapper, not the inner platform view. The platform WebView is the
 * wrapper's first child. Its installed clients are read through Robolectric shadows and called
 * directly, in place of the browser engine. One test covers page-finished and the default answer
 * to an SSL error; the other covers the file chooser.
 */
package com.qualerel.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewWrapperTest {

    /**
     * Records which answer the client gave instead of acting on a real connection.
     */
    static class RecordingHandler extends SslErrorHandler {
        boolean cancelled;
        boolean proceeded;

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public void proceed() {
            proceeded = true;
        }
    }

    private static SslError sslError() {
        // Builds an SSL_UNTRUSTED error so the client's certificate-error path is taken.
        SslCertificate cert = new SslCertificate("m.example", "test CA", "2020-01-01", "2030-01-01");
        return new SslError(SslError.SSL_UNTRUSTED, cert, "https://m.example/");
    }

    @Test
    public void clientEventsReachWrapperClientWithWrapperView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        final WebView[] finishedOn = new WebView[1];
        final String[] finishedUrl = new String[1];
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                finishedOn[0] = view;
                finishedUrl[0] = url;
            }
        });
        // setWebViewClient on the wrapper installs a platform client on this inner view; calling
        // that client stands in for the engine finishing a page.
        android.webkit.WebView inner = (android.webkit.WebView) webView.getChildAt(0);
        android.webkit.WebViewClient platformClient = shadowOf(inner).getWebViewClient();

        platformClient.onPageFinished(inner, "https://m.example/page");
        assertSame(webView, finishedOn[0]);
        assertEquals("https://m.example/page", finishedUrl[0]);

        // the wrapper's default answer to a bad certificate is to cancel the load
        RecordingHandler handler = new RecordingHandler();
        // The wrapper client set above does not override onReceivedSslError, so this exercises the
        // wrapper's own default.
        platformClient.onReceivedSslError(inner, handler, sslError());
        assertTrue(handler.cancelled);
        assertFalse(handler.proceeded);
    }

    @Test
    public void fileChooserGetsWrapperViewAndAcceptTypes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        final String[][] types = new String[1][];
        final WebView[] chooserOn = new WebView[1];
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParamsWrapper params) {
                chooserOn[0] = view;
                types[0] = params.getAcceptTypes();
                return true;
            }
        });
        android.webkit.WebView inner = (android.webkit.WebView) webView.getChildAt(0);
        android.webkit.WebChromeClient platformChrome = shadowOf(inner).getWebChromeClient();

        // Null callback and params are passed on purpose. The assertions show the wrapper still
        // hands a params object to the user client and passes back its true.
        assertTrue(platformChrome.onShowFileChooser(inner, null, null));
        assertSame(webView, chooserOn[0]);
        // a file input without accept types gives an empty array, never null
        assertArrayEquals(new String[0], types[0]);
    }
}

package com.qualerel.android.start;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qualerel.net.BackendHost;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the device's web engine, which the host's WebView lacks (it only records the URL):
 * an http(s) page is fetched (app hosts through the app.backend setting, as the app's own
 * requests go) and its title is reported to the WebChromeClient, as the engine reports it. Used by
 * the start runner and the web container's page test (@Config).
 */
@Implements(WebView.class)
public class ShadowWebEngine extends ShadowWebView {

    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @RealObject
    private WebView view;

    /**
     * Defines how loadUrl behaves under this shadow: the URL is always recorded, and the page
     * title is delivered only on a successful fetch.
     */
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        // Recording the URL comes first, so tests that read the loaded URL still see it when the
        // fetch fails or is skipped.
        super.loadUrl(url, headers);
        // Any other scheme (data:, file:, about:) is only recorded, never fetched.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }
        String page;
        try (InputStream in = new URL(BackendHost.rewrite(url)).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return;  // no page: nothing to report
        }
        // Only the first title counts; the match ignores case and may span lines.
        Matcher title = TITLE.matcher(page);
        if (title.find()) {
            // The title reaches the client on the main looper, so a test sees it only after idling
            // that looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                WebChromeClient client = getWebChromeClient();
                if (client != null) {
                    client.onReceivedTitle(view, title.group(1).trim());
                }
            });
        }
    }
}

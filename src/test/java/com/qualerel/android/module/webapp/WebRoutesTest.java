/*
 * Checks that each web route, opened through URLBridge, starts the expected activity with the
 * expected extras, or acts without starting one. Route tests open a URI or inner route and drain
 * the main looper with idle(). They then read the next started intent from the application shadow
 * and, where needed, build that activity from it. webkit and idle are package-visible helpers for
 * reaching the platform WebView and running posted work. The web.main test serves its page from a
 * loopback HttpServer so it can count requests while ShadowWebEngine is active.
 */
package com.qualerel.android.module.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.widget.FrameLayout;

import com.qualerel.android.module.webapp.activity.ModalWebViewActivity;
import com.qualerel.android.module.webapp.activity.StaticWebViewActivity;
import com.qualerel.android.start.ShadowWebEngine;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.webview.WebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The web routes, each started through URLBridge as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebRoutesTest {

    /**
     * Bundled asset page for tests that need no network; it is passed as the url extra or as the
     * encoded url query parameter.
     */
    static final String PAGE = "file:///android_asset/webapp_test.html";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Casts the app's WebView to a ViewGroup and takes child 0 as the platform WebView, whose
     * shadow reports the last loaded URL; a different first child would throw ClassCastException.
     */
    static android.webkit.WebView webkit(WebView view) {
        return (android.webkit.WebView) ((ViewGroup) view).getChildAt(0);
    }

    /**
     * Runs every task queued on the main looper, so work the routes post there has finished before
     * a test reads started activities.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a route from the app context and returns the activity intent it started. */
    private Intent route(String uri, Bundle extras) {
        // Opens from the application context, then idles before reading; getNextStartedActivity
        // returns null when the route started nothing, which webTestOpensNothing relies on.
        URLBridge.createOuterRouter(uri).withExtras(extras).openContext(app);
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * URLEncoder turns ':' into %3A and '/' into %2F, so the parameter reads
     * url=file%3A%2F%2F%2Fandroid_asset%2Fwebapp_test.html.
     */
    private static String pageParam() throws Exception {
        return "url=" + URLEncoder.encode(PAGE, "UTF-8");
    }

    /**
     * web.main opens one web page, which loads the page it is given once (served on loopback) and
     * takes the page's title.
     */
    @Test
    @Config(shadows = ShadowWebEngine.class)
    public void webMainLoadsThePage() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port on the loopback address; the backlog of 0 takes
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Each request bumps the counter and returns a fixed page whose title the activity must
        // report; sendResponseHeaders with the body length sets Content-Length before the body is
        // written.
        server.createContext("/page.html", exchange -> {
            requests.incrementAndGet();
            byte[] body = "<html><head><title>Loopback page</title></head><body></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Uses the host and port the server actually bound, since the port is chosen at start.
            String page = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/page.html";
            Intent intent = route("tctclient://web/main?url=" + URLEncoder.encode(page, "UTF-8"), new Bundle());
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            idle();
            // Nothing else was started after setup and idle, so the page was shown here rather
            // than routed on.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(page, shadowOf(webkit(activity.getWebView())).getLastLoadedUrl());
            // Exactly one request proves the page was fetched once, not reloaded.
            assertEquals(1, requests.get());
            assertEquals("Loopback page", activity.getWebViewTitle());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /** web.modal sizes the page window from width/height in dp. */
    @Test
    public void webModalSizesItsWindow() throws Exception {
        Bundle extras = new Bundle();
        extras.putBoolean(WebViewActivity.KEY_FROMTOOLS, true);
        // Width and height go in as dp strings, not numbers.
        extras.putString("width", "200");
        extras.putString("height", "100");
        URLBridge.createInnerRouter("web", "modal").withExtras(extras).openContext(app);
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The route's extras carried no url, so one is added to the started intent before the
        // activity is built.
        intent.putExtra("url", PAGE);
        ModalWebViewActivity activity = Robolectric.buildActivity(ModalWebViewActivity.class, intent).setup().get();
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.getWebViewLayout().getLayoutParams();
        // Expected pixels are round(dp × density); at density 1.5, 200 dp gives 300 and 100 dp
        // gives 150.
        assertEquals(Math.round(200 * density), params.width);
        assertEquals(Math.round(100 * density), params.height);
    }

    /** web.static loads the url itself, without routing it on, and hides the bottom bar. */
    @Test
    public void webStaticLoadsWithoutRouting() {
        Bundle extras = new Bundle();
        extras.putString("url", PAGE);
        URLBridge.createInnerRouter("web", "static").withExtras(extras).openContext(app);
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        StaticWebViewActivity activity = Robolectric.buildActivity(StaticWebViewActivity.class, intent).setup().get();
        assertEquals(PAGE, shadowOf(webkit(activity.getWebView())).getLastLoadedUrl());
        assertTrue(activity.getWebViewLayout().isBottomHidden());
        // A null here shows the static page did not pass its url to another route.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A page opening tctclient://web/close closes the web page that shows it. */
    @Test
    public void webCloseFinishesThePage() {
        // A plain Activity stands in for the page, since the route must finish the context it is
        // opened from.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        URLBridge.createOuterRouter("tctclient://web/close").openContext(page);
        idle();
        assertTrue(page.isFinishing());
    }

    /** web.clean clears caches only outside release builds; this build is a release build: no toast. */
    @Test
    public void webCleanDoesNothingInRelease() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        URLBridge.createOuterRouter("tctclient://web/clean").openContext(page);
        idle();
        // A null latest toast means no toast was shown during this test.
        assertNull(ShadowToast.getLatestToast());
    }

    /** web.afterLogin forwards to the page url it is given, which opens in the web container. */
    @Test
    public void webAfterLoginForwardsToUrl() throws Exception {
        // The url is only checked as an extra, never loaded, so no server is needed.
        String page = "https://m.travel.example/after.html";
        Intent intent = route("tctclient://web/afterLogin?url=" + URLEncoder.encode(page, "UTF-8"), new Bundle());
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page, intent.getStringExtra("url"));
    }

    /** web.test only logs: it opens nothing. */
    @Test
    public void webTestOpensNothing() {
        assertNull(route("tctclient://web/test", new Bundle()));
    }

    /** web.login holds the page back until the user has logged in: the login page opens first. */
    @Test
    public void webLoginAsksForLoginFirst() throws Exception {
        Intent intent = route("tctclient://web/login?" + pageParam(), new Bundle());
        // Only asserts that the started screen is not the web container and that it carries the
        // page url for after login.
        assertNotEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PAGE, intent.getStringExtra("url"));
    }

    /** policy.webSslError refuses a page with a bad certificate. */
    @Test
    public void sslErrorPolicyCancels() {
        // A one-element array lets the anonymous handler set a flag that the test can read
        // afterwards.
        final boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // The handler reaches the route through Invoker.create with the app context; the test
        // passes only if the route calls cancel.
        URLBridge.createInnerRouter("policy", "webSslError").openInvoker(Invoker.create(app, handler));
        idle();
        assertTrue(cancelled[0]);
    }
}

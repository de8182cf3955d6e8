/*
 * Opens URLs through the router inside Robolectric and checks where each one lands by reading
 * started activities from the application shadow. Error callbacks are caught by a proxy listener
 * that logs method names into a list. That lets a test assert both that nothing failed and which
 * single failure was reported. Schemes are registered before each route is opened, and the second
 * test checks that a page route tells its callback it succeeded.
 */
package com.qualerel.urlroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.qualerel.urlroute.core.action.call.Callback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The routing job: a URL opened through URLBridge reaches its registered target or the error listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class URLBridgeTest {

    /** Records the names of the error listener's methods as they are called. */
    public static RouteErrorListener recorder(List<String> calls) {
        // A dynamic proxy implements every method of the listener interface with one handler, so
        // the test never needs the interface's member list. Each call appends the method name; an
        // unknown target, for example, adds "targetNotFound". The handler answers null, which fits
        // methods that return nothing.
        return (RouteErrorListener) Proxy.newProxyInstance(RouteErrorListener.class.getClassLoader(),
                new Class<?>[]{RouteErrorListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
    }

    @Test
    public void opensRegisteredRouteAndReportsUnknownOne() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> errors = new ArrayList<>();
        URLBridge.registerSchemes("tctspeed", "tctclient");
        URLBridge.setErrorListener(recorder(errors));

        URLBridge.createOuterRouter("tctclient://launch/load?from_page=push").openContext(app);
        // getNextStartedActivity removes the intent it returns, so the null check after the second
        // open sees only what that open started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.qualerel.android.LoadingActivity", started.getComponent().getClassName());
        // The query key from_page reaches the intent as the extra fromPage.
        assertEquals("push", started.getStringExtra("fromPage"));
        assertEquals(new ArrayList<String>(), errors);

        URLBridge.createOuterRouter("tctclient://nowhere/nothing").openContext(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("targetNotFound"), errors);
    }

    /** A route to a page tells its callback once the page is started. */
    @Test
    public void pageRouteCompletesItsCallback() {
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.registerSchemes("tctspeed", "tctclient");
        List<String> done = new ArrayList<>();
        // The callback has already run when openContext returns: the assertion below follows
        // without idling any looper.
        URLBridge.createOuterRouter("tctclient://launch/load").withCallback(new Callback<Object>() {
            @Override
            public void onSuccess(Object arg) {
                done.add("success");
            }
        }).openContext(app);

        assertEquals("com.qualerel.android.LoadingActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("success"), done);
    }
}

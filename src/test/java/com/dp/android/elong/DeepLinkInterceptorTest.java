/*
 * Checks two deep-link interceptors against the channel values in MVTTools, with routes opened on
 * tctclient links and errors collected in the errors list. setUp gives each test a primary of
 * 20000 and a secondary of 10000, so changed values show that the interceptor ran.
 */
package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.URLBridgeTest;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The deep-link channel interceptors: te_deepLink_inner runs on every route, te_deepLink_of where a route names it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkInterceptorTest {

    private final List<String> errors = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        URLBridge.registerSchemes("tctspeed", "tctclient");
        // Route errors land in errors, which the second test compares with the single expected
        // code.
        URLBridge.setErrorListener(URLBridgeTest.recorder(errors));
        MVTTools.setPrimaryChannel("20000");
        MVTTools.setSecondaryChannel("10000");
    }

    @Test
    public void innerInterceptorTakesChannelsFromAnyRouteAndLetsItPass() {
        URLBridge.createOuterRouter("tctclient://launch/load?IF=30001&of=40002").openContext(app);
        assertEquals("com.qualerel.android.LoadingActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // IF goes to the secondary channel and of goes to the primary one.
        assertEquals("30001", MVTTools.getSecondaryChannel());
        assertEquals("40002", MVTTools.getPrimaryChannel());

        // A link without these parameters leaves both channels as the previous route set them.
        URLBridge.createOuterRouter("tctclient://launch/load").openContext(app);
        assertEquals("30001", MVTTools.getSecondaryChannel());
        assertEquals("40002", MVTTools.getPrimaryChannel());
    }

    @Test
    public void ofInterceptorSetsDefaultChannelAndStopsTheRoute() {
        MVTTools.setPrimaryChannel("55555");
        URLBridge.createOuterRouter("tctclient://launch/load").withInterceptor("te_deepLink_of").openContext(app);
        // The 55555 set above is replaced by 20000, and the route records targetInterrupt instead
        // of starting the loading screen.
        assertEquals("20000", MVTTools.getPrimaryChannel());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("targetInterrupt"), errors);
    }
}

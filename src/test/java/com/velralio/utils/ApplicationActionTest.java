/*
 * Runs the hotel.appAction inner route on the test application and checks what it sets up. The
 * application context goes into both globals holders, the API base URL is taken from PConfig, and
 * the location manager gets a context. Under HostApplication with debug off, the A/B test base URL
 * is built too. Each test registers the schemes itself before opening the route.
 */
package com.velralio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.te.proxy.impl.GlobalsInit;
import com.android.te.proxy.impl.PConfig;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
import com.qualerel.android.start.HostApplication;
import com.qualerel.urlroute.URLBridge;
import com.velralio.abtest.ABTUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hotel.appAction route: the older framework's start-up (globals, API base, location). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplicationActionTest {

    @Test
    public void appActionInitialisesTheFramework() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test registers both schemes before the route is opened.
        URLBridge.registerSchemes("tctspeed", "tctclient");
        URLBridge.createInnerRouter("hotel", "appAction").openContext(app);

        assertSame(app, GlobalsInit.getAppContext());
        assertSame(app, Globals.getContext());
        assertEquals(PConfig.apiBaseUrl, AppConstants.apiBaseUrl);
        assertTrue(BDLocationManager.getInstance().hasContext());
    }

    /** A release build (debug off) still sets up the A/B test configuration; it needs the real app's globals. */
    @Test
    @Config(application = HostApplication.class)
    public void appActionSetsUpAbTestInARelease() {
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.registerSchemes("tctspeed", "tctclient");
        URLBridge.createInnerRouter("hotel", "appAction").openContext(app);

        // The A/B base URL is the API base followed by the shunt path.
        assertEquals(PConfig.apiBaseUrl + "mtools/abtesting/elong/shunt/", ABTUtils.getConfig().getBaseUrl());
    }
}

package com.qualerel.android.config.intercepts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.qualerel.android.account.LoginInterceptorActivity;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.setting.SettingActivity;
import com.qualerel.track.TraceTag;
import com.qualerel.urlroute.URLBridge;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Interceptors of the routes: the global ones keep the wake-up source and the trace tag of every
 * link; "unlogin" holds a route for a guest until the login page reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteInterceptorsTest {

    @Test
    public void globalInterceptorsKeepWakeSourceAndTraceTag() {
        Application app = RuntimeEnvironment.getApplication();
        // The global interceptors read WAKEREFID and tcnatag from the query of any link. The route
        // itself opens the settings page as usual.
        URLBridge.createOuterRouter("tctclient://mine/setting?WAKEREFID=push7&tcnatag=banner").openContext(app);

        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("push7", MemoryCache.Instance.getWakeRefId());
        assertEquals("banner", TraceTag.prefix);
    }

    /** A link's trace tag with a percent sign is kept, and tracking can still build the tag. */
    @Test
    public void traceTagWithPercentSignIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        // "%25" is the encoded percent sign.
        URLBridge.createOuterRouter("tctclient://mine/setting?tcnatag=sale100%25").openContext(app);

        // The tag is stored decoded.
        assertEquals("sale100%", TraceTag.prefix);
        // The first 9 characters are "sale100%" (8 characters) plus the "|" separator. This shows
        // that building the tag does not choke on the percent sign.
        assertEquals("sale100%|", TraceTag.buildTag().substring(0, 9));
    }

    @Test
    public void guestRouteWaitsForLogin() {
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.createOuterRouter("tctclient://mine/setting").withInterceptor("unlogin").openContext(app);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginInterceptorActivity.class.getName(), login.getComponent().getClassName());
        // Only the login page has started. The target route is held back.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Login success reaches the held route as the string "success" posted on the default
        // EventBus. Idling the looper lets the route go on to the settings page.
        EventBus.getDefault().post("success");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

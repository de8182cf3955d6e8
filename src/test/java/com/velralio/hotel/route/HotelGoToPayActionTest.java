package com.velralio.hotel.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * hotel.hotelgotopayment: the action asks the backend for the order's cashier page; the backend
 * stand-in knows no order 9001, so the user is told the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelGoToPayActionTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Installed before the route runs so the cashier request reaches it.
        backend = BackendServer.start().install();
        URLBridge.registerSchemes("tctspeed", "tctclient");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void routeAsksForTheCashierAndReportsItsFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // hotel.appAction sets the request framework up, as the app does at start.
        URLBridge.createInnerRouter("hotel", "appAction").openContext(app);
        URLBridge.createOuterRouter("tctclient://hotel/hotelgotopayment?orderId=9001").openContext(app);
        // Polls for up to 10 seconds, idling the main looper so the answer's toast gets posted;
        // stops at the first toast.
        for (long end = System.currentTimeMillis() + 10_000;
                ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server's message is shown to the user as it comes back.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}

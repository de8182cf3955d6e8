/*
 * Each case sends an outer route to launch/load that names one interceptor and carries the outer
 * params as a JSON string in the extras. It then reads the intent the app was asked to start. The
 * assertions fix how each interceptor reads the JSON: numeric strings become long order numbers,
 * absent keys take defaults, and an order number that does not parse is left out.
 */
package com.velralio.hotel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.urlroute.URLBridge;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The hotel order interceptors, named on a route, turn the caller's outer params
 * (EVENT_ROUTE_OUTER_PARAMS) into the extras the target screen reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelInterceptorTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        URLBridge.registerSchemes("tctspeed", "tctclient");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only its own launch.
     */
    private Intent open(String interceptor, String outerParams) {
        Bundle extras = new Bundle();
        extras.putString("EVENT_ROUTE_OUTER_PARAMS", outerParams);
        URLBridge.createOuterRouter("tctclient://launch/load")
                .withExtras(extras).withInterceptor(interceptor).openContext(app);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void orderTradeAndRefundParams() {
        Intent trade = open("ordertradedetail", "{\"orderNo\":\"20231\"}");
        // The string 20231 is read as a long, and BusinessType defaults to 1005 when the params
        // have none.
        assertEquals(20231L, trade.getLongExtra("OrderNo", 0));
        assertEquals(1005, trade.getIntExtra("BusinessType", 0));
        // A businessType in the params replaces the default 1005.
        assertEquals(1006, open("ordertradedetail", "{\"orderNo\":\"5\",\"businessType\":1006}")
                .getIntExtra("BusinessType", 0));

        // refundDetail reads orderId, not orderNo; with only orderNo the extra is an empty string
        // rather than missing.
        assertEquals("", open("refundDetail", "{\"orderNo\":\"5\"}").getStringExtra("orderId"));
        assertEquals("R9", open("refundDetail", "{\"orderId\":\"R9\"}").getStringExtra("orderId"));
    }

    @Test
    public void transferRoomParams() {
        Intent intent = open("transferroom",
                "{\"orderNo\":\"77\",\"isCreat\":false,\"resaleAmount\":300,\"commision\":12.5,\"income\":287.5,\"nightsCount\":2}");
        assertEquals(77L, intent.getLongExtra("OrderNo", 0));
        // isCreat false maps to type 2.
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals(300, intent.getIntExtra("input_price_text", 0));
        // BigDecimal.equals also compares scale, so the extra must have scale 1, as new
        // BigDecimal(12.5) does; 12.5 and 287.5 are exact in binary.
        assertEquals(new BigDecimal(12.5), intent.getSerializableExtra("elong_price_text"));
        assertEquals(new BigDecimal(287.5), intent.getSerializableExtra("actual_price_text"));
        assertEquals(2, intent.getIntExtra("nightsCount", 0));
        // No "isCreat": a new transfer (type 1).
        assertEquals(1, open("transferroom", "{\"orderNo\":\"78\"}").getIntExtra("type", 0));
    }

    @Test
    public void unreadableOrderNumberStillOpensTheTarget() {
        // A non-numeric order number still starts LoadingActivity, just without an OrderNo extra,
        // while 31 is passed on as a long.
        Intent intent = open("orderflow", "{\"orderNo\":\"abc\"}");
        assertEquals("com.qualerel.android.LoadingActivity", intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("OrderNo"));
        assertEquals(31L, open("orderflow", "{\"orderNo\":\"31\"}").getLongExtra("OrderNo", 0));
    }
}

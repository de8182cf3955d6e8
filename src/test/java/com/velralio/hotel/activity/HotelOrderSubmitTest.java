package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.hotelorder.HotelCustomerLinearLayout;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.ui.CustomRelativeLayout;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order form as the detail page opens it (HotelOrderSubmitParam extra), against the backend
 * stand-in: its own checks stop the submit; a valid form creates the order and goes on to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderSubmitTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start().install();
        URLBridge.registerSchemes("tctspeed", "tctclient");
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the form for room 90101001-1 / plan 90101001-1-2 of the stand-in's data. */
    public static HotelOrderActivity openForm(String roomFlags) {
        Room room = JSON.parseObject("{\"RoomId\":\"90101001-1\",\"productId\":\"90101001-1-2\",\"PayType\":1,"
                + "\"roomGroupInfo\":{\"name\":\"豪华大床房\"},\"ratePlanInfo\":{},\"PriceInfo\":{\"Currency\":\"RMB\"}"
                + roomFlags + "}", Room.class, Feature.SupportNonPublicField);
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        param.HotelId = "90101001";
        param.HotelName = "京华国贸大酒店";
        param.CityID = "0101";
        param.RoomCount = 1;
        param.RoomInfo = room;
        param.ArriveDate = Calendar.getInstance();
        param.ArriveDate.add(Calendar.DAY_OF_MONTH, 1);
        param.LeaveDate = (Calendar) param.ArriveDate.clone();
        param.LeaveDate.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelOrderActivity.class);
        intent.putExtra("HotelOrderSubmitParam", param);
        HotelOrderActivity activity = Robolectric.buildActivity(HotelOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // Moves the clock too, so that frames (layout) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static void fill(HotelOrderActivity a, String name, String phone, String email) {
        ViewGroup guests = a.findViewById(R.id.hotel_order_fillin_customer_container);
        HotelCustomerLinearLayout guest = find(guests, HotelCustomerLinearLayout.class);
        guest.setText(name);
        ((CustomRelativeLayout) a.findViewById(R.id.hotel_order_fillin_contact_phone)).setText(phone);
        ((CustomRelativeLayout) a.findViewById(R.id.hotel_order_fillin_contact_email)).setText(email);
    }

    private static void submit(HotelOrderActivity a) {
        ShadowToast.reset();
        ShadowDialog.reset();
        // The page takes one tap per half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.hotelorder_fillin_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void formChecksStopTheSubmitWithTheirMessage() throws Exception {
        // A booking product asks for the contact e-mail too.
        HotelOrderActivity a = openForm(",\"bookingProduct\":true");

        fill(a, "", "13800138000", "guest@example.com");
        submit(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(shows(dialog.getWindow().getDecorView(), a.getString(R.string.ih_nonempty_one_warning)));

        fill(a, "张三", "1380013", "guest@example.com");
        submit(a);
        assertEquals(a.getString(R.string.ih_input_contactphone), ShadowToast.getTextOfLatestToast());

        fill(a, "张三", "13800138000", "guest@example");
        submit(a);
        assertEquals(a.getString(R.string.ih_hotel_order_email_error_warning), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void validFormCreatesTheOrderAndGoesToPayment() throws Exception {
        // A prepaid plan: once the order is made the page asks for its cashier (payment).
        HotelOrderActivity a = openForm(",\"prepayRoom\":true");
        fill(a, "张三", "13800138000", "");
        submit(a);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The stand-in made order 2600000001 (its first); its payment answers that order unpaid.
        assertEquals(2600000001L, a.getHotelOrderResp().getOrderNo());
        assertTrue(a.getHotelOrderResp().isIsPrePay());
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }
}

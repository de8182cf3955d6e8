package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.qualerel.android.account.AccountManager;
import com.qualerel.android.account.LoginActivity;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.hotelorder.HotelCustomerLinearLayout;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.ui.CustomRelativeLayout;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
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
 * The order form as a signed-in member opens it from the hotel detail page for tonight, on the
 * backend stand-in's own replies: it shows the price, the rooms count changes the total, its own
 * checks stop the submit; a valid form creates the order and goes on to pay; a latest arrival
 * picked in its popup is shown and sent with the order.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderSubmitTest {

    /**
     * One backend per test, started in setUp and stopped in tearDown.
     */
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

    /** Opens the form for room 90101001-1 / plan 90101001-1-2 of the stand-in's data (the pickers' tests). */
    public static HotelOrderActivity openForm(String roomFlags) {
        // roomFlags is spliced in just before the closing brace, so it must be empty or begin with
        // a comma followed by further Room fields.
        Room room = JSON.parseObject("{\"RoomId\":\"90101001-1\",\"productId\":\"90101001-1-2\",\"PayType\":1,"
                + "\"roomGroupInfo\":{\"name\":\"豪华大床房\"},\"ratePlanInfo\":{},\"PriceInfo\":{\"Currency\":\"RMB\"}"
                + roomFlags + "}", Room.class, Feature.SupportNonPublicField);
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        param.HotelId = "90101001";
        param.HotelName = "京华国贸大酒店";
        param.CityID = "0101";
        param.RoomCount = 1;
        param.RoomInfo = room;
        // Arrival is tomorrow in the default time zone, for one night.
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

    /**
     * Signs in by SMS as 13800138000, opens the hotel's detail page as the list opens it for
     * tonight (Beijing day, as the app counts), taps the recommended room's book button and
     * starts the order form the page asks for. On the way the page's banner offers the member the
     * city's red packets (redPackets).
     */
    private HotelOrderActivity openFromDetail(String hotelId, String cityId, String cityName, String redPackets) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInBySms(backend);

        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        requestParam.HotelId = hotelId;
        requestParam.CityID = cityId;
        requestParam.CityName = cityName;
        requestParam.CheckInDate = tonight();
        requestParam.CheckOutDate = (Calendar) requestParam.CheckInDate.clone();
        requestParam.CheckOutDate.add(Calendar.DAY_OF_MONTH, 1);
        HotelListItem item = new HotelListItem();
        item.setHotelId(hotelId);
        Intent intent = UtilHotelDetailsAbout.createDetailsIntent(app);
        intent.putExtra("HotelInfoRequestParam", requestParam);
        intent.putExtra("isFromHotelList", true);
        intent.putExtra("isGlobal", false);
        intent.putExtra("isGat", false);
        intent.putExtra("orderEntrance", 1003);
        intent.putExtra("showCheckInDateTip", false);
        UtilHotelDetailsAbout.putHotelDetails(intent, item, app);
        HotelDetailsActivityNew detail = Robolectric.buildActivity(HotelDetailsActivityNew.class, intent).setup().get();
        // Waits for the hotel's reply before anything on the page is tapped.
        waitFor(() -> detail.getHotelDetailResponse() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the page takes one tap per half second
        waitFor(() -> !text(detail, R.id.hotel_module_total_red_package).isEmpty());
        assertEquals(redPackets, text(detail, R.id.hotel_module_total_red_package));
        detail.findViewById(R.id.recommend_book_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application's shadow, not from the detail activity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HotelOrderActivity.class.getName(), next.getComponent().getClassName());
        HotelOrderActivity form = Robolectric.buildActivity(HotelOrderActivity.class, next).setup().get();
        // The form is ready once its banner shows a price; an empty banner or "0" means the price
        // has not arrived.
        waitFor(() -> !"".equals(banner(form)) && !"0".equals(banner(form)));
        return form;
    }

    /** Signs in from the app's login page with the SMS code the stand-in sent to 13800138000. */
    static void signInBySms(BackendServer backend) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.createInnerRouter("account", "login").openContext(app);
        // The login route started LoginActivity on the application, and that intent builds the
        // page.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        login.findViewById(com.qualerel.android.account.R.id.ll_login_mobile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(com.qualerel.android.account.R.id.et_login_dynamic_account_input)).setText("13800138000");
        login.findViewById(com.qualerel.android.account.R.id.tv_login_dynamic_code_send).performClick();
        // The code is read back from the backend, so this waits until the backend has recorded one
        // for this number.
        waitFor(() -> backend.lastSmsCode("13800138000") != null);
        ((EditText) login.findViewById(com.qualerel.android.account.R.id.et_login_dynamic_code_input))
                .setText(backend.lastSmsCode("13800138000"));
        login.findViewById(com.qualerel.android.account.R.id.btn_dynamic_login_commit).performClick();
        waitFor(AccountManager.INSTANCE::isLogin);
        // Empties the started-activity queue, so later getNextStartedActivity calls see only what
        // the test's own taps start.
        while (shadowOf(app).getNextStartedActivity() != null) { }   // drop the pages the sign-in started
    }

    /** Today in Beijing, the day the hotel line counts in. */
    private static Calendar tonight() {
        // GMT+8 keeps "tonight" on the Beijing day even when the JVM runs in another zone. Near
        // midnight, this date and the local one can differ by a day.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
    }

    private static String banner(HotelOrderActivity a) {
        return ((TextView) a.findViewById(R.id.hotel_order_room_price_banner)).getText().toString();
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // Returns "" for a missing view or one without text, so waits on it simply keep polling.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Stops after 10 seconds of wall time without failing; the assertions after it report what
        // did not happen.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // Moves the clock too, so that frames (layout) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The guest name goes into the first HotelCustomerLinearLayout found depth-first. An empty
     * string leaves a field blank so the form's checks can be hit.
     */
    public static void fill(HotelOrderActivity a, String name, String phone, String email) {
        ViewGroup guests = a.findViewById(R.id.hotel_order_fillin_customer_container);
        HotelCustomerLinearLayout guest = find(guests, HotelCustomerLinearLayout.class);
        guest.setText(name);
        ((CustomRelativeLayout) a.findViewById(R.id.hotel_order_fillin_contact_phone)).setText(phone);
        ((CustomRelativeLayout) a.findViewById(R.id.hotel_order_fillin_contact_email)).setText(email);
    }

    /**
     * Toasts and dialogs are cleared, so the assertions after a submit see only what this submit
     * raised.
     */
    private static void submit(HotelOrderActivity a) {
        ShadowToast.reset();
        ShadowDialog.reset();
        // The page takes one tap per half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.hotelorder_fillin_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Before 6 o'clock hotel time the page first asks to confirm tonight's dates: confirmed.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // No popup, a popup no longer showing, or one without the confirm button means there is
        // nothing to confirm.
        View confirm = tip == null || !tip.isShowing() ? null : tip.getContentView().findViewById(R.id.hotel_fillin_datetime_warning_confirm);
        if (confirm != null) {
            confirm.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Searches depth-first and returns the first match, or null if there is none.
     */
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

    /**
     * Matches a TextView whose whole text equals the given one, anywhere under the view.
     */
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
    public void formShowsThePriceAndItsChecksStopTheSubmit() throws Exception {
        // The recommended room of 90101001: plan 90101001-1-1, 880 a night, 980 on Friday and Saturday nights.
        // Beijing's red packet (50) and the one for every city (20).
        HotelOrderActivity a = openFromDetail("90101001", "0101", "北京", "可领2个红包，共70元");
        // The night price follows the Beijing weekday: 980 for Friday and Saturday, 880 otherwise.
        int weekday = tonight().get(Calendar.DAY_OF_WEEK);
        int night = weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY ? 980 : 880;
        assertEquals(String.valueOf(night), banner(a));

        // With the guest name empty, the form shows a dialog asking for at least one name.
        fill(a, "", "13800138000", "");
        submit(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(shows(dialog.getWindow().getDecorView(), a.getString(R.string.ih_nonempty_one_warning)));

        // "1380013" has only 7 digits, so the phone check shows a toast and no page starts.
        fill(a, "张三", "1380013", "");
        submit(a);
        assertEquals(a.getString(R.string.ih_input_contactphone), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Waits out the limit of one tap per half second before tapping the rooms count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.hotel_order_room_num_trigger).performClick();
        GridView counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_bottom_singlecheck_grid);
        // The banner then doubles; for example, 2 × 880 = 1760 on a weekday night.
        counts.performItemClick(counts.getAdapter().getView(1, null, counts), 1, 1);   // 2间
        waitFor(() -> String.valueOf(2 * night).equals(banner(a)));
        assertEquals(String.valueOf(2 * night), banner(a));
    }

    @Test
    public void validFormCreatesTheOrderAndGoesToPayment() throws Exception {
        // The recommended room of 90201001 is prepaid: once the order is made the page asks for its cashier.
        HotelOrderActivity a = openFromDetail("90201001", "0201", "上海", "可领1个红包，共20元");
        fill(a, "张三", "13800138000", "");
        submit(a);
        // Waits for the toast, which only comes after the order and payment replies.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The stand-in made order 2600000001 (its first); its payment answers that order unpaid.
        assertEquals(2600000001L, a.getHotelOrderResp().getOrderNo());
        assertTrue(a.getHotelOrderResp().isIsPrePay());
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedArrivalTimeIsShownAndSentWithTheOrder() throws Exception {
        // The recommended room of 90101001 is paid at the hotel: the form asks for the latest arrival.
        HotelOrderActivity a = openFromDetail("90101001", "0101", "北京", "可领2个红包，共70元");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.hotel_order_fillin_selecttimelink).performClick();
        GridView times = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_bottom_singlecheck_grid);
        // The item is read before the click, so its ShowTime and ArriveTimeLate can be compared
        // with what the form shows and what it sends.
        HoldingTimeItem picked = (HoldingTimeItem) times.getAdapter().getItem(1);
        times.performItemClick(times.getAdapter().getView(1, null, times), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(picked.ShowTime, ((TextView) a.findViewById(R.id.hotel_order_fillin_selectedtime)).getText().toString());

        fill(a, "张三", "13800138000", "");
        submit(a);
        waitFor(() -> a.getHotelOrderResp() != null);
        assertEquals(2600000001L, a.getHotelOrderResp().getOrderNo());
        // The picked latest arrival must be carried in the parameters sent with the order.
        assertEquals(picked.ArriveTimeLate, a.m_submitParams.ArriveTimeLate);
    }
}

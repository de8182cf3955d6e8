package com.velralio.hotel.activity;

import com.qualerel.urlroute.URLBridge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomBottom;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelShareInfoEntity;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.utils.HotelNameLineUtils;
import com.velralio.hotel.utils.HotelShareUtilsWithTC;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import com.qualerel.stub.server.BackendServer;
import com.velralio.hotel.entity.HotelListItem;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The hotel detail page opened the way the hotel list opens it, against the backend stand-in: it
 * shows the hotel and its rooms with prices, and booking a room opens the order page.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsActivityNewTest {

    /** Opened as the hotel list opens it, the page loads the hotel from the backend and lists its rooms with prices. */
    @Test
    public void opensFromListAndShowsHotelAndRooms() throws Exception {
        BackendServer server = BackendServer.start().install();
        try {
            URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
            HotelDetailsActivityNew activity = openFromList();
            assertFalse(activity.isFinishing());
            String shown = shown(activity);   // visible texts in screen order
            assertTrue(shown, shown.startsWith("京华国贸大酒店|"));
            assertTrue(shown, shown.contains("|豪华型|"));   // the header's star class (5 stars)
            assertTrue(shown, shown.contains("|¥880|") && shown.contains("|豪华大床房(不含早)|"));
            // 行政双床房's plan is paid at the hotel under guarantee (product flags bit 0): unfolded, its row says so
            RecyclerView rooms = activity.findViewById(R.id.hotel_detail_rooms_list);   // header, 豪华大床房, 行政双床房
            rooms.getChildAt(2).findViewById(R.id.hotel_details_roomgroup_click_back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(activity), shown(activity).contains("|担保|"));
        } finally {
            server.stop();
        }
    }

    /** With the open-first-room switch on, a details answer with products but no pre-products opens the page and unfolds its first room. */
    @Test
    public void firstRoomOpensWithProductsButNoPreProducts() throws Exception {
        BackendServer server = BackendServer.start().install();
        BasePrefUtil.putValue("openFirstRoomType", true);
        try {
            URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
            HotelDetailsActivityNew activity = openFromList();   // the stand-in answers products, no preProducts
            assertTrue(shown(activity), shown(activity).contains("|¥|980|"));   // 豪华大床房 unfolded: its second plan
        } finally {
            BasePrefUtil.putValue("openFirstRoomType", false);
            server.stop();
        }
    }

    /** Dates picked earlier than the shown ones (a day each) are applied to the page. */
    @Test
    public void earlierDatesPickedAreApplied() throws Exception {
        BackendServer server = BackendServer.start().install();
        try {
            URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
            HotelDetailsActivityNew activity = openFromList();
            activity.findViewById(R.id.hotel_details_checkin_checkout_trigger).performClick();
            Intent picker = shadowOf(activity).getNextStartedActivity();
            HotelDatepickerParam picked = new HotelDatepickerParam();
            picked.checkInDate = (Calendar) activity.getM_requestParams().CheckInDate.clone();
            picked.checkInDate.add(Calendar.DAY_OF_MONTH, -1);
            picked.checkOutDate = (Calendar) activity.getM_requestParams().CheckOutDate.clone();
            picked.checkOutDate.add(Calendar.DAY_OF_MONTH, -1);
            shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("HotelDatepickerParam", picked));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(0, CalendarUtils.dayOffset(picked.checkInDate, activity.getM_requestParams().CheckInDate));
            assertEquals(0, CalendarUtils.dayOffset(picked.checkOutDate, activity.getM_requestParams().CheckOutDate));
        } finally {
            server.stop();
        }
    }

    /** A details answer parsed in the background changes the room groups the page shows on the page's thread only. */
    @Test
    public void parsedDetailsChangeRoomGroupsOnThePageThread() throws Exception {
        BackendServer server = BackendServer.start().install();
        try {
            URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
            HotelDetailsActivityNew activity = openFromList();
            int groups = activity.getRoomGroupInfos().size();
            activity.parseData(JSON.parseObject("{\"roomTypes\":[{\"name\":\"标准间\"},{\"name\":\"家庭房\"}],"
                    + "\"emptyRoom\":[{\"name\":\"满房大床房\"}]}"));
            // parsed while the page's thread is still busy (here)
            ((Future<?>) ReflectionHelpers.getField(activity.taskParse, "mFuture")).get(10, TimeUnit.SECONDS);
            assertEquals(groups, activity.getRoomGroupInfos().size());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, activity.getRoomGroupInfos().size());   // two room types and the full one
        } finally {
            server.stop();
        }
    }

    /** A later answer with more shop products than the first shows each of its products in the shop panel. */
    @Test
    public void shopPanelShowsEveryProductOfALaterAnswer() throws Exception {
        BackendServer server = BackendServer.start().install();
        try {
            URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
            HotelDetailsActivityNew activity = openFromList();
            DetailsFunctionBottomBottom bottom = activity.getFunctionBottomBottom();
            bottom.updata(JSON.parseObject("{\"hotelStoreInfo\":{\"products\":[{\"productName\":\"早餐券\"}]}}",
                    HotelDetailsResponseNew.class, new ParserConfig(true)));
            bottom.updata(JSON.parseObject("{\"hotelStoreInfo\":{\"products\":[{\"productName\":\"早餐券\"},"
                    + "{\"productName\":\"下午茶\"}]}}", HotelDetailsResponseNew.class, new ParserConfig(true)));
            RecyclerView products = activity.findViewById(R.id.ht_details_quan_listview);
            products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            products.layout(0, 0, 1080, products.getMeasuredHeight());
            assertEquals(2, products.getChildCount());
            assertEquals("下午茶", ((TextView) products.getChildAt(1).findViewById(R.id.item_quan_title)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** Share templates without the chat one ("8") share nothing to a chat, and the page does not crash. */
    @Test
    public void chatShareWithoutItsTemplateDoesNotCrash() {
        HotelResponseShareInfo shareInfo = new HotelResponseShareInfo();
        shareInfo.setShareTemplates(Collections.singletonMap("1", new HotelShareInfoEntity()));
        assertNotNull(new HotelShareUtilsWithTC().shareToSession(RuntimeEnvironment.getApplication(), shareInfo));
    }

    /** A name too wide for the header is split in two lines, and its second line keeps the header's text size. */
    @Test
    public void splitNameKeepsHeaderSizeOnSecondLine() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HotelNameLineUtils lineUtils = new HotelNameLineUtils(activity);
        lineUtils.setNameTextSize(20);
        lineUtils.setCustomTextStyle(true);
        LinearLayout nameBack = new LinearLayout(activity);
        lineUtils.renderNameTags(nameBack, 10, "北京国贸三期中国大饭店行政公寓", false);
        TextView head = (TextView) ((ViewGroup) nameBack.getChildAt(0)).getChildAt(0);
        TextView tail = (TextView) ((ViewGroup) nameBack.getChildAt(1)).getChildAt(0);
        assertEquals(head.getTextSize(), tail.getTextSize(), 0.01f);
    }

    private static HotelDetailsActivityNew openFromList() throws InterruptedException {
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        requestParam.HotelId = "90101001";
        requestParam.CityID = "0101";
        requestParam.CityName = "北京";
        requestParam.CheckInDate = Calendar.getInstance();
        do {   // a Monday night: weekday price
            requestParam.CheckInDate.add(Calendar.DAY_OF_MONTH, 1);
        } while (requestParam.CheckInDate.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
        requestParam.CheckOutDate = (Calendar) requestParam.CheckInDate.clone();
        requestParam.CheckOutDate.add(Calendar.DAY_OF_MONTH, 1);
        HotelListItem item = new HotelListItem();
        item.setHotelId("90101001");
        item.setHotelName("京华国贸大酒店");
        Intent intent = UtilHotelDetailsAbout.createDetailsIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("HotelInfoRequestParam", requestParam);
        intent.putExtra("isFromHotelList", true);
        intent.putExtra("isGlobal", false);
        intent.putExtra("isGat", false);
        intent.putExtra("orderEntrance", 1003);
        intent.putExtra("showCheckInDateTip", false);
        UtilHotelDetailsAbout.putHotelDetails(intent, item, RuntimeEnvironment.getApplication());
        // A phone has been up a while when its user opens a hotel; the host's clock starts near 0,
        // where the page's 500 ms guard against double taps (last tap at 0) would drop a first tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        HotelDetailsActivityNew activity = Robolectric.buildActivity(HotelDetailsActivityNew.class, intent)
                .setup().get();
        waitFor(() -> shown(activity).contains("|¥880|"));
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String shown(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        StringBuilder out = new StringBuilder();
        collectTexts(root, out);
        return out.toString();
    }

    private static void collectTexts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

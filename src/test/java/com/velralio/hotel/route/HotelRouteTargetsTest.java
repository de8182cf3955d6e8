/*
 * Opens hotel outer links, and one RouteCenter route, from a plain activity under Robolectric. It
 * checks the intent each one starts: the target class, and the extras built from the link's
 * parameters. open routes a URL from page, idles the main looper and returns the next started
 * intent. setUp first runs the hotel.appAction inner route, then builds a fresh page for each
 * test.
 */
package com.velralio.hotel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.qualerel.urlroute.URLBridge;
import com.velralio.common.route.RouteCenter;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Hotel outer links (list, detail, order detail, QR-code home) opened from a page as the app opens
 * them: each starts its screen with the extras built from the link's params.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelRouteTargetsTest {

    /**
     * Every link is opened from this page, and the intents it starts are read from its shadow.
     */
    private Activity page;

    @Before
    public void setUp() {
        // The older hotel framework starts through its route at launch (globals, API base, location).
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent open(String url) {
        URLBridge.createOuterRouter(url).openContext(page);
        // Idling runs any work posted to the main looper, so an intent started from there is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns. Each open therefore reads its own
        // link's intent and not one left by an earlier call.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void listLinksOpenTheHotelListWithTheirSearch() {
        // hotel.list re-opens itself as hotel.searchHotelNewList with the list's param names.
        Intent list = open("tctclient://hotel/list?cityId=0201&cityName=" + Uri.encode("上海")
                + "&comeTime=2026-12-20&leaveTime=2026-12-22&sortType=6&priceLow=100&priceMax=300");
        // The link's params fill the list's HotelSearchParam. comeTime and leaveTime give check-in
        // day 20 and check-out day 22. sortType 6 becomes OrderBy 105, and priceLow and priceMax
        // become LowestPrice 100 and HighestPrice 300.
        assertEquals(NewHotelListActivity.class.getName(), list.getComponent().getClassName());
        HotelSearchParam param = (HotelSearchParam) list.getSerializableExtra("HotelSearchParam");
        assertEquals("0201", param.CityID);
        assertEquals("上海", param.CityName);
        assertEquals(20, param.CheckInDate.get(Calendar.DAY_OF_MONTH));
        assertEquals(22, param.CheckOutDate.get(Calendar.DAY_OF_MONTH));
        assertEquals(105, param.OrderBy);
        assertEquals(100, param.LowestPrice);
        assertEquals(300, param.HighestPrice);

        // The elonghotel module's key: a missing check-out date is one night after check-in.
        Intent other = open("tctclient://elonghotel/searchHotelNewList?cityId=0101&cityName="
                + Uri.encode("北京") + "&checkInDate=2026-12-20&isGAT=1");
        // Check-in day 20 with no checkOutDate gives check-out day 21. isGAT=1 becomes the isGat
        // extra set to true.
        param = (HotelSearchParam) other.getSerializableExtra("HotelSearchParam");
        assertEquals("0101", param.CityID);
        assertEquals(21, param.CheckOutDate.get(Calendar.DAY_OF_MONTH));
        assertTrue(other.getBooleanExtra("isGat", false));
    }

    @Test
    public void listLinkWithoutFilterInfosOpensTheList() {
        // filterList is an empty JSON object, and the list opens anyway.
        Intent list = open("tctclient://hotel/searchHotelNewList?cityId=0201&filterList=" + Uri.encode("{}"));
        assertEquals(NewHotelListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void detailLinksOpenTheDetailPageWhichStaysOpen() {
        Intent detail = open("tctclient://hotel/details?hotelId=90000001&cityId=0201&checkIn=2026-12-20"
                + "&checkOut=2026-12-22&orderOrigin=2&isHour=1&tagName=" + Uri.encode("外滩"));
        assertEquals(HotelDetailsActivityNew.class.getName(), detail.getComponent().getClassName());
        HotelInfoRequestParam param = (HotelInfoRequestParam) detail.getSerializableExtra("HotelInfoRequestParam");
        assertEquals("90000001", param.HotelId);
        assertEquals("0201", param.CityID);
        assertEquals(22, param.CheckOutDate.get(Calendar.DAY_OF_MONTH));
        assertTrue(detail.getBooleanExtra("isGat", true) && !detail.getBooleanExtra("isGlobal", true));
        // isHour=1 becomes isSearchHourRoom. Because the default is false, a missing extra fails
        // this check.
        assertTrue(detail.getBooleanExtra("isSearchHourRoom", false));
        assertEquals("外滩", ((HotelKeyword) detail.getSerializableExtra("keywordinfo")).getName());
        // The detail page is built from the routed intent and the looper idled, so a page that
        // finishes itself while starting fails the check below.
        HotelDetailsActivityNew activity = Robolectric.buildActivity(HotelDetailsActivityNew.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // The hotelDetail path fills HotelInfoRequestParam too, and needs only hotelId.
        assertEquals("7", ((HotelInfoRequestParam) open("tctclient://hotel/hotelDetail?hotelId=7")
                .getSerializableExtra("HotelInfoRequestParam")).HotelId);
    }

    /** A detail route whose params carry a channel keeps the chosen city name and passes the channel on. */
    @Test
    public void detailRouteWithAChannelKeepsItsCityName() {
        String params = "{\"hotelId\":\"90000001\",\"cityId\":\"0201\",\"cityName\":\"上海\",\"channelId\":\"h5ch\"}";
        RouteCenter.openRoute(page, "app://jump.app/hotel/hoteldetail?req=" + Uri.encode(params), new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        Intent routed = shadowOf(page).getNextStartedActivity();
        Intent linked = open("tctclient://hotel/hoteldetail?EVENT_ROUTE_OUTER_PARAMS=" + Uri.encode(params));
        for (Intent detail : new Intent[]{routed, linked}) {
            assertEquals(HotelDetailsActivityNew.class.getName(), detail.getComponent().getClassName());
            // Here HotelInfoRequestParam is read as a JSON string, not the serialized object the
            // other tests read. channelId arrives as orderH5channel.
            assertEquals("上海", JSON.parseObject(detail.getStringExtra("HotelInfoRequestParam")).getString("CityName"));
            assertEquals("h5ch", detail.getStringExtra("orderH5channel"));
        }
    }

    @Test
    public void detailLinkWithALongGroupIdOpensTheDetailPage() {
        // groupId has eleven digits, more than an int can hold, and the detail page still opens.
        Intent detail = open("tctclient://hotel/hotelDetail?hotelId=8&groupId=20231215001");
        assertEquals(HotelDetailsActivityNew.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void orderDetailAndQrCodeLinksOpenTheirWebPages() {
        // The later registration of hotel.orderdetails (HotelOrderDetailManualTarget) is the one used.
        Intent order = open("tctclient://hotel/orderdetails?orderId=A1");
        // The order link opens a web view. Its url begins with the order detail path, with orderno
        // taken from orderId.
        assertEquals("com.qualerel.android.module.webapp.WebViewActivity", order.getComponent().getClassName());
        assertTrue(order.getStringExtra("url"),
                order.getStringExtra("url").startsWith("https://m.hotel.example/hybirdhotel/orderDetail?orderno=A1&memberLevel="));

        // Without a codekey the last part of jumpUrl, less ".html", is the key.
        Intent qr = open("tctclient://hotel/qrcodehome?jumpUrl=" + Uri.encode("a/b/x1.html"));
        assertEquals("com.velralio.activity.others.WebViewActivity", qr.getComponent().getClassName());
        assertEquals("http://m.travel.example/hybirdhotel/QRcodeHome?codekey=x1", qr.getStringExtra("url"));
        // When codekey is given it becomes the key, so the url holds k9 and not x2 from jumpUrl.
        assertEquals("http://m.travel.example/hybirdhotel/QRcodeHome?codekey=k9",
                open("tctclient://hotel/qrcodehome?codekey=k9&jumpUrl=a/x2").getStringExtra("url"));
    }
}

/*
 * Builds the hotel detail page from an Intent with minimal request parameters and an empty detail
 * response. It then constructs HotelDetailRoomPopWindow for a room parsed from JSON and shows it
 * on the page's decor view. The assertions read the pop-up's own content view for the room name,
 * photo counter, area tip and bed text taken from that JSON.
 */
package com.velralio.hotel.activity.hoteldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail page's room pop-up, built and shown the way the room list does when a room's
 * picture is tapped: it shows the room's name, its photo counter, area tip and bed.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailRoomPopWindowTest {

    @Test
    public void roomTapShowsRoomDetails() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        requestParam.HotelId = "90101001";
        requestParam.CityID = "0101";
        // Check-in is today and check-out one day later, a one-night stay.
        requestParam.CheckInDate = Calendar.getInstance();
        requestParam.CheckOutDate = Calendar.getInstance();
        requestParam.CheckOutDate.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = UtilHotelDetailsAbout.createDetailsIntent(RuntimeEnvironment.getApplication());
        // The request parameters travel as a JSON string, not as a serialised object.
        intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(requestParam));
        intent.putExtra("hotelDetailsData", new HotelDetailsResponseNew());
        HotelDetailsActivityNew detail = Robolectric.buildActivity(HotelDetailsActivityNew.class, intent).setup().get();
        // Lets work the page queued during setup finish before the pop-up is shown over it.
        shadowOf(Looper.getMainLooper()).idle();

        // SupportNonPublicField lets fastjson fill non-public fields, so the room can be built
        // from JSON alone.
        RoomTypeInfoV6 room = JSON.parseObject("{\"name\":\"豪华大床房\",\"areaAdvantage\":\"高楼层\","
                + "\"imgList\":[\"https://img.example/r1.jpg\",\"https://img.example/r2.jpg\"],"
                + "\"additionList\":[{\"key\":\"bed\",\"content\":\"1.8米大床\"}]}",
                RoomTypeInfoV6.class, Feature.SupportNonPublicField);
        HotelDetailRoomPopWindow pop = new HotelDetailRoomPopWindow(detail, room, null, 0);
        // Lets the pop-up window extend past the screen edges instead of being clipped to them.
        pop.setClippingEnabled(false);
        pop.showCostWindow(detail.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pop.isShowing());
        assertEquals("豪华大床房", text(pop, R.id.hotel_room_costdetail_l_title));
        // Two images, with the first one shown, give the counter 1/2.
        assertEquals("1/2", text(pop, R.id.hotel_room_photos_count));
        assertEquals("高楼层", text(pop, R.id.hotel_roomtype_pop_area_tips));
        // The bed text comes from the additionList entry keyed bed.
        assertEquals("1.8米大床", text(pop, R.id.hotel_book_bed_info));
    }

    /**
     * Reads a TextView's text from the pop-up's own content view, not from the activity's views.
     */
    private static String text(HotelDetailRoomPopWindow pop, int id) {
        return ((TextView) pop.getContentView().findViewById(id)).getText().toString();
    }
}

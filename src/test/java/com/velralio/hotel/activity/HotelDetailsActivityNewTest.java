package com.velralio.hotel.activity;

import com.qualerel.urlroute.URLBridge;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hotel detail page opened the way the browse-history list opens it: the request params as
 * JSON, the stay dates and the list's partial details; it stays open and shows its room list.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsActivityNewTest {

    @Test
    public void opensFromHistoryAndShowsRoomList() {
        // The older hotel framework starts through its route at launch (globals, API base, location).
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        requestParam.HotelId = "90000001";
        requestParam.CityID = "0201";
        requestParam.CheckInDate = Calendar.getInstance();
        requestParam.CheckOutDate = Calendar.getInstance();
        requestParam.CheckOutDate.add(Calendar.DAY_OF_MONTH, 1);
        HotelDetailsResponseNew partial = new HotelDetailsResponseNew();
        partial.setName("测试酒店");

        Intent intent = UtilHotelDetailsAbout.createDetailsIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(requestParam));
        intent.putExtra("isGlobal", false);
        intent.putExtra("isGat", false);
        intent.putExtra("showCheckInDateTip", false);
        intent.putExtra("hotelDetailsData", partial);
        HotelDetailsActivityNew activity = Robolectric.buildActivity(HotelDetailsActivityNew.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.hotel_detail_rooms_list));
    }
}

package com.velralio.hotel.activity;

import com.qualerel.urlroute.URLBridge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order fill-in page opened the way the detail page opens it: with the chosen room in the
 * HotelOrderSubmitParam extra it stays open and shows the room and the contact form.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderActivityTest {

    @Test
    public void opensWithChosenRoomAndShowsContactForm() {
        // The older hotel framework starts through its route at launch (globals, API base, location).
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        // The room name shown in the title comes from roomGroupInfo.name.
        Room room = JSON.parseObject("{\"roomGroupInfo\":{\"name\":\"高级大床房\"},\"ratePlanInfo\":{},"
                + "\"PriceInfo\":{\"Currency\":\"RMB\"}}", Room.class, Feature.SupportNonPublicField);
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        param.HotelId = "90000001";
        param.HotelName = "测试酒店";
        param.CityID = "0201";
        param.RoomCount = 1;
        param.RoomInfo = room;
        param.ArriveDate = Calendar.getInstance();
        // Arrival is tomorrow and departure the day after, so one night.
        param.ArriveDate.add(Calendar.DAY_OF_MONTH, 1);
        param.LeaveDate = (Calendar) param.ArriveDate.clone();
        param.LeaveDate.add(Calendar.DAY_OF_MONTH, 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelOrderActivity.class);
        intent.putExtra("HotelOrderSubmitParam", param);
        HotelOrderActivity activity = Robolectric.buildActivity(HotelOrderActivity.class, intent).setup().get();
        // Lets the form's posted setup run before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals("高级大床房",
                ((TextView) activity.findViewById(R.id.hotel_fillin_title_room_name)).getText().toString());
        assertNotNull(activity.findViewById(R.id.hotel_order_fillin_contact_phone));
    }

    /**
     * The payment amount for a prepaid room priced in a foreign currency must be summed from the
     * RMB figures.
     */
    @Test
    public void prepaidForeignRoomCountsItsTaxInRmb() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        // One night at 100 USD (700 RMB) with 10 USD tax (70 RMB), paid ahead in RMB.
        HotelOrderActivity a = HotelOrderSubmitTest.openForm(",\"prepayRoom\":true,\"DayPrices\":[{\"Price\":100,\"RmbPrice\":700}],"
                + "\"PriceInfo\":{\"Currency\":\"USD\",\"totalTaxPrice\":10,\"totalTaxPriceRmb\":70}");
        // 770 = 700 RMB for the room + 70 RMB tax. The USD figures, 100 and 10, must not enter the
        // sum.
        assertEquals(770, a.getPaymentAmount(), 0.001);
    }
}

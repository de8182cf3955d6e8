package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelSearchParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hotel list opened the way the home search tab opens it (domestic search from the home page,
 * search parameter as JSON, after the app's start-up route): it stays open and shows the searched
 * city above the result list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHotelListActivityTest {

    @Test
    public void opensFromHomeSearchAndShowsCityAndList() {
        // The older hotel framework starts through its route at launch (globals, API base, location).
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        HotelSearchParam param = new HotelSearchParam();
        param.CityName = "上海";
        param.CityID = "0201";

        Bundle bundle = new Bundle();
        bundle.putString("pageOpenEvent", "hotelListPage");
        bundle.putBoolean("isGlobal", false);
        bundle.putBoolean("isGat", false);
        bundle.putBoolean("isFromHomePage", true);
        bundle.putInt("search_type", 0);
        bundle.putBoolean("extra_indexfrom", true);
        bundle.putBoolean("isSearchByMyLocation", false);
        bundle.putString("HotelSearchParam", new Gson().toJson(param));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHotelListActivity.class);
        intent.putExtras(bundle);

        NewHotelListActivity activity = Robolectric.buildActivity(NewHotelListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_city_select)).getText().toString());
        assertNotNull(activity.findViewById(R.id.hotel_list_results));
    }
}

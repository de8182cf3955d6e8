package com.velralio.hotel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.utils.HotelSearchUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * The hotel tab of the home page: with a city and dates chosen, the search button opens the hotel
 * list with that city and those dates.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelHomeSearchFragmentTest {

    @Test
    public void searchOpensListWithChosenCityAndDates() {
        Calendar checkIn = Calendar.getInstance();
        checkIn.add(Calendar.DAY_OF_MONTH, 2);
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DAY_OF_MONTH, 3);
        HotelSearchUtils.saveCitySelection(false, BaseApplication.getContext(), "上海", "0201", false, false);
        HotelSearchUtils.saveSearchDates(checkIn, checkOut);

        // The user has allowed the storage access the search tab asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, new TabSearchFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.hotelsearch_general_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent list = shadowOf(activity).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(NewHotelListActivity.class.getName(), list.getComponent().getClassName());
        HotelSearchParam param = new Gson().fromJson(list.getStringExtra("HotelSearchParam"), HotelSearchParam.class);
        assertEquals("0201", param.CityID);
        assertEquals("上海", param.CityName);
        assertEquals(checkIn.get(Calendar.DAY_OF_YEAR), param.CheckInDate.get(Calendar.DAY_OF_YEAR));
        assertEquals(checkOut.get(Calendar.DAY_OF_YEAR), param.CheckOutDate.get(Calendar.DAY_OF_YEAR));
    }
}

/*
 * Each test writes a city and dates through HotelSearchUtils before launching the app from its
 * launch intent with AppStart.follow, then finds the search tab fragment on the returned activity
 * by the tag "hotel_tab_search". The first two tap the search button and pass the activity to
 * AppStart.settle: a non-null result is read as the intent the click started, null as nothing
 * opened. The third hands the tab a non-JSON answer through onTaskPost and passes as long as no
 * exception is thrown.
 */
package com.velralio.hotel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.qualerel.android.start.AppStart;
import com.qualerel.stub.server.BackendServer;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.utils.HotelSearchUtils;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * The hotel tab of the home page: with a city and dates chosen, the search button opens the hotel
 * list with that city and those dates.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelHomeSearchFragmentTest {

    @Test
    public void searchOpensListWithChosenCityAndDates() throws Exception {
        // The app keeps its dates in China time.
        Calendar checkIn = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // Check-in two days ahead in GMT+8 and check-out three days after it, so the saved stay is
        // three nights.
        checkIn.add(Calendar.DAY_OF_MONTH, 2);
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DAY_OF_MONTH, 3);
        HotelSearchUtils.saveCitySelection(false, BaseApplication.getContext(), "上海", "0201", false, false);
        HotelSearchUtils.saveSearchDates(checkIn, checkOut);

        // The app shows the search tab inside the home page of its main screen.
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("hotel_tab_search"));

        activity.findViewById(R.id.hotelsearch_general_submit).performClick();
        // settle returns the intent of the activity started by the click, here expected to be the
        // hotel list.
        Intent list = AppStart.settle(app, activity);
        assertNotNull(list);
        assertEquals(NewHotelListActivity.class.getName(), list.getComponent().getClassName());
        HotelSearchParam param = new Gson().fromJson(list.getStringExtra("HotelSearchParam"), HotelSearchParam.class);
        assertEquals("0201", param.CityID);
        assertEquals("上海", param.CityName);
        // Only DAY_OF_YEAR is compared, so differences in time of day between the saved and parsed
        // calendars do not affect the result.
        assertEquals(checkIn.get(Calendar.DAY_OF_YEAR), param.CheckInDate.get(Calendar.DAY_OF_YEAR));
        assertEquals(checkOut.get(Calendar.DAY_OF_YEAR), param.CheckOutDate.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void searchWithCheckInPast180DaysStaysOnHome() throws Exception {
        Calendar checkIn = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // Check-in 200 days ahead, beyond the 180-day limit in the test's name, with a single
        // night.
        checkIn.add(Calendar.DAY_OF_MONTH, 200);
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DAY_OF_MONTH, 1);
        HotelSearchUtils.saveCitySelection(false, BaseApplication.getContext(), "上海", "0201", false, false);
        HotelSearchUtils.saveSearchDates(checkIn, checkOut);

        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("hotel_tab_search"));

        activity.findViewById(R.id.hotelsearch_general_submit).performClick();
        // A null result means the click started no activity and the app stays on the home page.
        assertNull(AppStart.settle(app, activity));
    }

    /** An answer that is no JSON, such as a server's error page, leaves the hotel tab running. */
    @Test
    public void answerThatIsNoJsonIsTakenWithoutACrash() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        TabSearchFragment tab = (TabSearchFragment) activity.getFragmentManager().findFragmentByTag("hotel_tab_search");
        RequestOption option = new RequestOption();
        // The option carries the superscript-config API, so the request handed to onTaskPost
        // stands for that call.
        option.setHusky(HotelAPI.getSuperScriptConfig);
        StringResponse page = new StringResponse();
        // An HTML error page as content where the tab parses JSON.
        page.setContent("<html><body>502 Bad Gateway</body></html>");

        // There is no assertion; the test fails only if onTaskPost throws.
        tab.onTaskPost(new ElongRequest(option, tab), page);
    }
}

/*
 * Drives the hotel city picker through its real entry point. Each flow launches the app, taps the
 * home tab's city field, takes the intent that tap starts, and builds CitySelectHotelActivity from
 * it. After acting on the picker, it hands the picker's result back to the home activity and
 * checks what the home tab shows and stores. Hot-city picks return a "cityInfo" JSON extra and
 * typed suggestions return a "regionResult" one with other key names; both carry isGlobal. A
 * separate test feeds a city-data update straight to CityUtils.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qualerel.android.start.AppStart;
import com.qualerel.stub.server.BackendServer;
import com.velralio.android.hotel.R;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelSearchUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The city picker opened from the city field of the home search tab: a tap on a hot city closes
 * it with that city, which the home tab then shows and keeps as its search city. The picker gets
 * the stay's check-in day as the home tab holds it. A city typed in the search bar is offered by
 * the destination suggestions; tapping it closes the picker with that region.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectHotelActivityTest {

    /**
     * Check-in is set two days ahead and saved through HotelSearchUtils before the app starts, so
     * the home tab holds these dates when it opens the picker and its EXTRA_COME_DATE can be
     * checked against them.
     */
    @Test
    public void hotCityPickedGoesBackToHomeSearch() throws Exception {
        // The stay chosen on the home tab, in the app's Beijing time, starts at midnight there.
        Calendar checkIn = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        checkIn.set(Calendar.HOUR_OF_DAY, 0);
        checkIn.add(Calendar.DAY_OF_MONTH, 2);
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DAY_OF_MONTH, 1);
        HotelSearchUtils.saveSearchDates(checkIn, checkOut);
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        home.findViewById(R.id.hotelsearch_general_city_layout).performClick();
        // settle returns the intent the home activity started for the tap; the picker is then
        // built from that very intent, so the extras checked here are exactly what the picker
        // receives.
        Intent open = AppStart.settle(app, home);
        assertEquals(CitySelectHotelActivity.class.getName(), open.getComponent().getClassName());
        // %tF prints the calendar's year, month and day joined by dashes, read in the calendar's
        // own GMT+8 zone, so the extra must carry the Beijing date two days ahead whatever the
        // host's zone is.
        String day = String.format(Locale.ROOT, "%tF", checkIn);
        assertEquals(day, open.getStringExtra(CitySelectHotelActivity.EXTRA_COME_DATE));

        Activity picker = Robolectric.buildActivity(CitySelectHotelActivity.class, open).setup().get();
        AppStart.settle(app, picker);
        GridView hot = picker.findViewById(R.id.hot_city_gv);
        // Index 1 is the grid's second cell; the same value is passed as position and id to
        // performItemClick, so the item listener sees it as a tap on that cell.
        int shanghai = 1;
        assertEquals("上海", ((TextView) hot.getChildAt(shanghai)).getText().toString());
        hot.performItemClick(hot.getChildAt(shanghai), shanghai, shanghai);

        assertTrue(picker.isFinishing());
        // The result is read from the shadow because the finishing picker has no real caller to
        // deliver it to here.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        JSONObject city = JSONObject.parseObject(result.getStringExtra("cityInfo"));
        assertEquals("0201", city.getString("id"));
        assertEquals("上海", city.getString("name"));
        // With a default of true, this passes only when the picker put isGlobal in the result and
        // set it false, not when the extra is missing.
        assertFalse(result.getBooleanExtra("isGlobal", true));
        // The pick is also written to the city search history kept under this key.
        assertTrue(HotelSearchUtils.getSearchHistory("city_history_new_hotel_json_search").contains("上海"));

        // The picker's result goes back to the home activity as the answer to the intent it
        // started; after settling, both the label and the stored search parameter must carry
        // Shanghai's name and id.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, result);
        AppStart.settle(app, home);
        assertEquals("上海", ((TextView) home.findViewById(R.id.hotelsearch_general_city)).getText().toString());
        assertEquals("0201", HotelSearchUtils.getSearchParam(app).CityID);
    }

    @Test
    public void letterOverlayHidesWhenFingerLiftsFromLetterBar() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        home.findViewById(R.id.hotelsearch_general_city_layout).performClick();
        Intent open = AppStart.settle(app, home);
        Activity picker = Robolectric.buildActivity(CitySelectHotelActivity.class, open).setup().get();
        AppStart.settle(app, picker);

        View bar = picker.findViewById(R.id.sidebar_city_select);
        View overlay = picker.findViewById(R.id.city_select_key);
        // A press at x 5, halfway down the letter bar, shows the letter overlay; the up at the
        // same point, 10 ms later, must hide it again.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() / 2f, 0));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, bar.getHeight() / 2f, 0));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void typedCitySuggestionPickedGoesBackToHomeSearch() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        home.findViewById(R.id.hotelsearch_general_city_layout).performClick();
        Intent open = AppStart.settle(app, home);
        Activity picker = Robolectric.buildActivity(CitySelectHotelActivity.class, open).setup().get();
        AppStart.settle(app, picker);

        EditText search = picker.findViewById(R.id.train_search_input_keyword);
        // The bar gets focus before the text is set, as when a user types into it.
        search.requestFocus();
        search.setText("杭州");
        AppStart.settle(app, picker);
        // Suggestions appear in a popup window, not in the picker's own layout, so the list is
        // looked up in the last popup the application shadow recorded.
        ListView sug = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.search_dropdown_list);
        assertEquals(1, sug.getAdapter().getCount());
        // getView with no recycled view builds the row the list would show for its single entry.
        View row = sug.getAdapter().getView(0, null, sug);
        assertEquals("杭州", ((TextView) row.findViewById(R.id.hotel_destination_sug_name)).getText().toString());
        sug.performItemClick(row, 0, 0);
        AppStart.settle(app, picker);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Suggestions return their region under regionResult with cityId and cityName, not the
        // cityInfo id and name a hot city returns.
        JSONObject region = JSONObject.parseObject(result.getStringExtra("regionResult"));
        assertEquals("1201", region.getString("cityId"));
        assertEquals("杭州", region.getString("cityName"));
        // As with hot cities, the true default makes this fail when isGlobal is missing.
        assertFalse(result.getBooleanExtra("isGlobal", true));

        // Both result shapes must end in the same home state, here the label and CityID taken from
        // the suggestion.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, result);
        AppStart.settle(app, home);
        assertEquals("杭州", ((TextView) home.findViewById(R.id.hotelsearch_general_city)).getText().toString());
        assertEquals("1201", HotelSearchUtils.getSearchParam(app).CityID);
    }

    @Test
    public void cityUpdateWithHotCityLackingPinYinIsSaved() {
        // The hot city carries only a jianPin, while the full-list entry has both pinYin and
        // jianPin.
        JSONObject data = JSONObject.parseObject("{\"isNeedUpdata\":true,\"dataVersion\":\"7\","
                + "\"hotCities\":[{\"cityId\":\"0101\",\"cityName\":\"北京\",\"jianPin\":\"bj\"}],"
                + "\"allCities\":[{\"cityId\":\"0201\",\"cityName\":\"上海\",\"pinYin\":\"shanghai\",\"jianPin\":\"sh\"}]}");
        CityUtils.parseCityData(data, false);
        // Reading back version "7" with the same flag shows the update was stored even though a
        // hot city lacked pinYin.
        assertEquals("7", CityUtils.getDataVersion(false));
    }
}

package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dp.android.elong.AppConstants;
import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The keyword page opened the way the home search tab's keyword field opens it (city, empty
 * keyword and search parameter as JSON, extra_indexfrom): a typed keyword sent with the search
 * key is handed back as the keyword object and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchKeyWordSelectActivityNewTest {

    private static HotelSearchKeyWordSelectActivityNew open() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        HotelSearchParam param = new HotelSearchParam();
        param.CityName = "上海";
        param.CityID = "0201";
        Bundle b = new Bundle();
        b.putString("city_name", "上海");
        b.putString("city_id", "0201");
        b.putSerializable("keyword_object", new Gson().toJson(new HotelKeyword()));
        b.putSerializable("HotelSearchParam", new Gson().toJson(param));
        b.putString(AppConstants.searchEntranceIdKey, "entrance");
        b.putString(AppConstants.searchActivityIdKey, "activity");
        b.putBoolean("extra_indexfrom", true);
        b.putBoolean("isGlobal", false);
        b.putBoolean("isGat", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSearchKeyWordSelectActivityNew.class);
        intent.putExtras(b);
        HotelSearchKeyWordSelectActivityNew activity =
                Robolectric.buildActivity(HotelSearchKeyWordSelectActivityNew.class, intent).setup().get();
        // The page ignores taps in its first half second (its double-tap lock), as a user's pause does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    @Test
    public void typedKeywordSearchedIsHandedBack() {
        HotelSearchKeyWordSelectActivityNew activity = open();
        EditText edit = activity.findViewById(R.id.hotel_keyword_head_search_edit);
        edit.setText("外滩");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        HotelKeyword back = new Gson().fromJson(
                shadowOf(activity).getResultIntent().getStringExtra("keyword_object"), HotelKeyword.class);
        assertEquals("外滩", back.getName());
    }
}

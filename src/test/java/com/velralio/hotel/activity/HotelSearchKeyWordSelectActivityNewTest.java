/*
 * Tests the keyword page under Robolectric through two ways in: open() builds the home-tab bundle
 * directly, and one test goes through the hotel module's route with Serializable extras. Each test
 * types or taps, advances the main looper past the page's tap guard, and reads the result code and
 * the keyword_object extra the page finished with. The suggestion and history tests install a
 * BackendServer first and stop it in finally, even when an assertion fails. History entries and
 * search dates are saved through HotelSearchUtils before open(), so the page finds them as it
 * starts.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The keyword page opened the way the home search tab's keyword field opens it (city, empty
 * keyword and search parameter as JSON, extra_indexfrom): a typed keyword sent with the search
 * key is handed back as the keyword object and the page closes; a hotel suggestion opens its detail
 * for the dates of the home search tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchKeyWordSelectActivityNewTest {

    /**
     * Gson turns keyword_object and HotelSearchParam into JSON strings stored with
     * putSerializable, which works because a String is Serializable. The route test puts the
     * objects themselves instead.
     */
    private static HotelSearchKeyWordSelectActivityNew open() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        HotelSearchParam param = new HotelSearchParam();
        param.CityName = "上海";
        param.CityID = "0201";
        Bundle b = new Bundle();
        b.putString("city_name", "上海");
        b.putString("city_id", "0201");
        // An empty HotelKeyword stands for no keyword chosen yet.
        b.putSerializable("keyword_object", new Gson().toJson(new HotelKeyword()));
        b.putSerializable("HotelSearchParam", new Gson().toJson(param));
        b.putString(AppConstants.searchEntranceIdKey, "entrance");
        b.putString(AppConstants.searchActivityIdKey, "activity");
        // With extra_indexfrom true, the keyword comes back as JSON text (read with
        // getStringExtra). In the route test it is left out, and the keyword comes back as a
        // Serializable object.
        b.putBoolean("extra_indexfrom", true);
        b.putBoolean("isGlobal", false);
        b.putBoolean("isGat", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSearchKeyWordSelectActivityNew.class);
        intent.putExtras(b);
        // setup() takes the activity through create, start and resume.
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
        // Fires the keyboard's search action on the field, as if the search key were pressed.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Advancing a full second lets the posted finish and result-setting work run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The keyword comes back as JSON text, so Gson parses it back into a HotelKeyword.
        HotelKeyword back = new Gson().fromJson(
                shadowOf(activity).getResultIntent().getStringExtra("keyword_object"), HotelKeyword.class);
        assertEquals("外滩", back.getName());
        // The city id 0201 and the flag false match the arguments of the saveKeywordHistory calls
        // in the history tests.
        assertEquals("外滩", HotelSearchUtils.loadKeywordHistory(RuntimeEnvironment.getApplication(), "0201", false)
                .get(0).getName());   // kept in the city's search history
    }

    /**
     * Through its route, as the hotel list opens it (the search parameter and keyword as
     * Serializable, no extra_indexfrom): the keyword comes back in that same form.
     */
    @Test
    public void fromTheListRouteTheKeywordComesBackSerializable() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        HotelSearchParam param = new HotelSearchParam();
        param.CityName = "上海";
        param.CityID = "0201";
        Bundle b = new Bundle();
        b.putString("city_name", "上海");
        b.putString("city_id", "0201");
        // isfadeout and isFrom 3 are only passed along; this test asserts nothing about them.
        b.putBoolean("isfadeout", true);
        b.putSerializable("keyword_object", new HotelKeyword());
        b.putSerializable("HotelSearchParam", param);
        b.putInt("isFrom", 3);
        // The route asks the application to start the page, and the resulting intent is read back
        // on the next line.
        URLBridge.createInnerRouter("hotel", "HotelSearchKeyWordSelectActivityNew").withExtras(b)
                .openContext(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HotelSearchKeyWordSelectActivityNew.class.getName(), started.getComponent().getClassName());
        HotelSearchKeyWordSelectActivityNew activity =
                Robolectric.buildActivity(HotelSearchKeyWordSelectActivityNew.class, started).setup().get();
        // The same 600 ms wait as in open(), to get past the page's tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        EditText edit = activity.findViewById(R.id.hotel_keyword_head_search_edit);
        edit.setText("人民广场");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // On this path the result extra is the HotelKeyword object itself, so it is cast instead
        // of parsed.
        HotelKeyword back = (HotelKeyword) shadowOf(activity).getResultIntent().getSerializableExtra("keyword_object");
        assertEquals("人民广场", back.getName());
    }

    /** Types 外滩 and waits for the city's suggestions from the backend: the hotel 外滩江景酒店, the area 外滩. */
    private static RecyclerView suggestionsOfBund(HotelSearchKeyWordSelectActivityNew activity) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.hotel_keyword_head_search_edit)).setText("外滩");
        RecyclerView list = activity.findViewById(R.id.recy_sug_search_list);
        // Polls for up to 10 seconds of real time until the list has an adapter and is visible.
        // Each pass sleeps 20 ms of real time and advances the looper clock by 100 ms, so both
        // real work and timed page work get a chance to run.
        for (long end = System.currentTimeMillis() + 10_000; (list.getAdapter() == null
                || list.getVisibility() != View.VISIBLE) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Exactly two suggestions are expected: the hotel at position 0 and the area at position
        // 1, the positions the tapping tests rely on.
        assertEquals(2, list.getAdapter().getItemCount());
        // A measure and layout pass at 1080×1920 creates and binds view holders. Without it,
        // findViewHolderForAdapterPosition finds no holder for the suggestion taps.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Typed text brings the city's suggestions from the backend; a tapped business area is handed back. */
    @Test
    public void suggestedBusinessAreaTappedIsHandedBack() throws Exception {
        // The backend is installed before open(), so the page's requests reach it from the first
        // one.
        BackendServer server = BackendServer.start().install();
        try {
            HotelSearchKeyWordSelectActivityNew activity = open();
            // Position 1 is the business-area suggestion.
            suggestionsOfBund(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertTrue(activity.isFinishing());
            HotelKeyword back = new Gson().fromJson(
                    shadowOf(activity).getResultIntent().getStringExtra("keyword_object"), HotelKeyword.class);
            assertEquals("外滩", back.getName());
            assertEquals(99, back.getType());   // business area
        } finally {
            // Stopping the server in finally runs whether the test passes or fails.
            server.stop();
        }
    }

    /** A hotel suggestion tapped after dates were picked on the home search tab opens its detail for those dates. */
    @Test
    public void suggestedHotelOpensForTheSearchDates() throws Exception {
        BackendServer server = BackendServer.start().install();
        try {
            // The home search tab keeps the picked dates (China time) with saveSearchDates.
            Calendar checkIn = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            // Check-in is four days after today in GMT+8, and check-out three days after that. For
            // example, if today is the 10th, the dates are the 14th to the 17th.
            checkIn.add(Calendar.DAY_OF_MONTH, 4);
            Calendar checkOut = (Calendar) checkIn.clone();
            checkOut.add(Calendar.DAY_OF_MONTH, 3);
            HotelSearchUtils.saveSearchDates(checkIn, checkOut);
            HotelSearchKeyWordSelectActivityNew activity = open();
            // Position 0 is the hotel suggestion, so the tap starts the detail page instead of
            // finishing.
            suggestionsOfBund(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            // The detail page's request parameter travels as a JSON string, so fastjson reads it
            // back as a JSONObject.
            JSONObject param = JSON.parseObject(
                    shadowOf(activity).getNextStartedActivity().getStringExtra("HotelInfoRequestParam"));
            assertEquals("90201001", param.getString("HotelId"));
            // Both sides are formatted by HotelUtils.toJsonDateString, so the dates compare in the
            // same text form the page writes.
            assertEquals(HotelUtils.toJsonDateString(checkIn), param.getString("CheckInDate"));
            assertEquals(HotelUtils.toJsonDateString(checkOut), param.getString("CheckOutDate"));
        } finally {
            server.stop();
        }
    }

    /** The city's search history shows once the page's hot items have come; a tapped entry is handed back. */
    @Test
    public void keywordFromHistoryIsHandedBack() throws Exception {
        BackendServer server = BackendServer.start().install();
        try {
            HotelKeyword earlier = new HotelKeyword();
            earlier.setName("静安寺");
            // The entry is saved under city 0201, the city open() passes, so the page shows it.
            HotelSearchUtils.saveKeywordHistory(RuntimeEnvironment.getApplication(), "0201", earlier, false);
            HotelSearchKeyWordSelectActivityNew activity = open();
            View history = activity.findViewById(R.id.hotel_keyword_select_history_layout);
            // Polls for up to 10 seconds of real time until the history layout is visible. Unlike
            // the suggestion loop, it only runs ready looper work without moving the clock
            // forward.
            for (long end = System.currentTimeMillis() + 10_000;
                 history.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ViewGroup flow = activity.findViewById(R.id.hotel_keyword_select_history_flow);
            // This test saved only one entry, and the test expects it as the flow's first child.
            flow.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertTrue(activity.isFinishing());
            HotelKeyword back = new Gson().fromJson(
                    shadowOf(activity).getResultIntent().getStringExtra("keyword_object"), HotelKeyword.class);
            assertEquals("静安寺", back.getName());
        } finally {
            server.stop();
        }
    }

    /** A hotel from the search history opens its detail; back from there, that hotel is handed back. */
    @Test
    public void hotelFromHistoryIsHandedBackAfterItsDetail() throws Exception {
        BackendServer server = BackendServer.start().install();
        try {
            HotelKeyword earlier = new HotelKeyword();
            earlier.setName("外滩江景酒店");
            earlier.setId("90201001");
            // TYPE_HOTELNAME makes the tapped history entry open the hotel's detail page instead
            // of finishing straight away.
            earlier.setType(HotelKeyword.TYPE_HOTELNAME);
            HotelSearchUtils.saveKeywordHistory(RuntimeEnvironment.getApplication(), "0201", earlier, false);
            HotelSearchKeyWordSelectActivityNew activity = open();
            View history = activity.findViewById(R.id.hotel_keyword_select_history_layout);
            for (long end = System.currentTimeMillis() + 10_000;
                 history.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ((ViewGroup) activity.findViewById(R.id.hotel_keyword_select_history_flow)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent detail = shadowOf(activity).getNextStartedActivity();
            // Sends RESULT_OK with an empty intent back to the page as the detail page's result.
            // The page then finishes and hands back the hotel it opened.
            shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            HotelKeyword back = new Gson().fromJson(
                    shadowOf(activity).getResultIntent().getStringExtra("keyword_object"), HotelKeyword.class);
            assertEquals("外滩江景酒店", back.getName());
        } finally {
            // The server is stopped here even when the waits or assertions above fail.
            server.stop();
        }
    }
}

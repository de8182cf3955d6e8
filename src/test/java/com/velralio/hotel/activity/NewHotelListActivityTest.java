/*
 * Each test opens NewHotelListActivity through open, which first runs the hotel router's start-up
 * route and then builds the activity with the extras the home search tab sends, the search
 * parameter as Gson JSON. Most tests install the BackendServer first and call awaitHotels, which
 * alternates looper time and real sleeps until the loaded response holds an exact hotel count.
 * They then change that live response, or drive the list view's scroll listener, adapter and item
 * clicks directly, and stop the server in a finally block. The first and last tests open the list
 * without installing the server.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.TalentRecommend;
import com.velralio.hotel.entity.ThemeHotelRecommend;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.CheckableRelativeLayout;
import com.velralio.hotel.utils.HotelFastFilterSecondControl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The hotel list opened the way the home search tab opens it (domestic search from the home page,
 * search parameter as JSON, after the app's start-up route): it stays open and shows the searched
 * city above the result list; scrolled to its end it loads the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHotelListActivityTest {

    /** Opens the list as the home search tab does for the city. */
    private static NewHotelListActivity open(String cityName, String cityId) {
        // The older hotel framework starts through its route at launch (globals, API base, location).
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        // Only the city name and ID are set; every other field keeps the HotelSearchParam default.
        HotelSearchParam param = new HotelSearchParam();
        param.CityName = cityName;
        param.CityID = cityId;

        Bundle bundle = new Bundle();
        bundle.putString("pageOpenEvent", "hotelListPage");
        bundle.putBoolean("isGlobal", false);
        bundle.putBoolean("isGat", false);
        bundle.putBoolean("isFromHomePage", true);
        bundle.putInt("search_type", 0);
        bundle.putBoolean("extra_indexfrom", true);
        bundle.putBoolean("isSearchByMyLocation", false);
        // The parameter goes in as a JSON string under "HotelSearchParam", not as a Parcelable or
        // Serializable extra.
        bundle.putString("HotelSearchParam", new Gson().toJson(param));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHotelListActivity.class);
        intent.putExtras(bundle);

        NewHotelListActivity activity = Robolectric.buildActivity(NewHotelListActivity.class, intent).setup().get();
        // idle runs only the tasks already due; answers from the server can arrive later, which is
        // why the tests that need hotels call awaitHotels.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets the main looper run until the list holds {@code count} hotels. */
    private static void awaitHotels(NewHotelListActivity activity, int count) throws InterruptedException {
        // At most 100 rounds, each 100 ms of looper time plus a 50 ms real sleep, about 5 seconds
        // of wall time before giving up.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            HotelListResponse now = activity.getHotelListResponse();
            // A null response or null list counts as not loaded yet; the size must equal count
            // exactly, so a list that jumps past it also ends in the AssertionError.
            if (now != null && now.getHotelList() != null && now.getHotelList().size() == count) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the list did not get " + count + " hotels");
    }

    @Test
    public void opensFromHomeSearchAndShowsCityAndList() {
        NewHotelListActivity activity = open("上海", "0201");

        assertFalse(activity.isFinishing());
        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_city_select)).getText().toString());
        assertNotNull(activity.findViewById(R.id.hotel_list_results));
    }

    /** Scrolled to its end, the list loads the city's next page (20 a page; 杭州 has 21) and shows it. */
    @Test
    public void scrolledToTheEndLoadsTheNextPage() throws Exception {
        BackendServer backend = BackendServer.start().install();
        try {
            NewHotelListActivity activity = open("杭州", "1201");
            awaitHotels(activity, 20);
            // The total the response reports for the city is 21 while the first page holds 20, so
            // there is a further page to load.
            assertEquals(21, activity.getHotelListResponse().getHotelCount());

            ListView hotels = activity.findViewById(R.id.hotel_list_results);
            // The list view reports a scroll that reached its last rows, then the scroll coming to rest.
            AbsListView.OnScrollListener scrolled = ReflectionHelpers.getField(hotels, "mOnScrollListener");
            // First visible position count minus 5 plus 5 visible rows equals the total, so the
            // reported window ends at the last row.
            scrolled.onScroll(hotels, hotels.getCount() - 5, 5, hotels.getCount());
            // Sent after onScroll, so the listener has already seen the end position when the
            // scroll comes to rest.
            scrolled.onScrollStateChanged(hotels, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            awaitHotels(activity, 21);

            // The adapter returned by the list includes header views, so the 21st hotel, index 20,
            // sits at the header count plus 20.
            assertEquals("良渚文化村酒店", ((HotelListItem) hotels.getAdapter()
                    .getItem(hotels.getHeaderViewsCount() + 20)).getHotelName());
        } finally {
            backend.stop();
        }
    }

    /** A tapped hotel is reported as an ad hotel when it carries an ad name, else as not one. */
    @Test
    public void tappedHotelIsReportedAsAnAdHotelOnlyWhenItIsOne() throws Exception {
        BackendServer backend = BackendServer.start().install();
        try {
            NewHotelListActivity activity = open("杭州", "1201");
            awaitHotels(activity, 20);
            // Only the first hotel gets an ad name; the second keeps none, which gives the
            // expected flags 1 then 0 in tap order.
            activity.getHotelListResponse().getHotelList().get(0).setRecommendAdName("广告");
            ListView hotels = activity.findViewById(R.id.hotel_list_results);
            int first = hotels.getHeaderViewsCount();
            // Clearing the log leaves only entries from the two taps below to match.
            ShadowLog.clear();
            for (int row = first; row < first + 2; row++) {
                // Each tap lands a second of looper time after the previous one, and pending
                // main-looper work runs before it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // taps a second apart
                hotels.performItemClick(null, row, hotels.getItemIdAtPosition(row));
            }
            List<String> flags = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SaviorEventManager")) {
                // Takes the single digit after "isadhotel" and any run of non-word characters such
                // as quotes or a colon, e.g. "isadhotel":1 yields "1".
                Matcher flag = Pattern.compile("isadhotel\\W+(\\d)").matcher(item.msg);
                if (flag.find()) {
                    flags.add(flag.group(1));
                }
            }
            // Exactly two matches in tap order are expected; an extra log line carrying the flag
            // would fail the check.
            assertEquals(List.of("1", "0"), flags);
        } finally {
            backend.stop();
        }
    }

    /** With theme hotels and 14 or more hotels, the row at the theme position shows the theme cards with their titles. */
    @Test
    public void themeRowShowsTheThemeCards() throws Exception {
        BackendServer backend = BackendServer.start().install();
        try {
            NewHotelListActivity activity = open("杭州", "1201");
            awaitHotels(activity, 20);
            ThemeHotelRecommend theme = new ThemeHotelRecommend();
            theme.title = "亲子酒店";
            // The theme list is set on the response already loaded, and the row is built by
            // calling getView directly instead of through a layout pass.
            activity.getHotelListResponse().themeHotel = Collections.singletonList(theme);
            ListView hotels = activity.findViewById(R.id.hotel_list_results);
            // The header count is added because the list's adapter wraps HotelListAdapter with
            // headers, while POSITION_THEMATIC_RECOMMENDATION indexes the inner adapter.
            View row = hotels.getAdapter().getView(hotels.getHeaderViewsCount()
                    + HotelListAdapter.POSITION_THEMATIC_RECOMMENDATION, null, hotels);
            AdapterView<?> cards = row.findViewById(R.id.hotel_list_thematic_recommendation_list);
            assertEquals(1, cards.getAdapter().getCount());
            View card = cards.getAdapter().getView(0, null, cards);
            assertEquals("亲子酒店", ((TextView) card.findViewById(R.id.item_theme_recommend_title)).getText().toString());
        } finally {
            backend.stop();
        }
    }

    /** With theme recommendations that carry hotels, row 9 shows them and the hotel rows show each hotel once. */
    @Test
    public void psgRowShowsTheRecommendedHotelAndEachHotelOnce() throws Exception {
        BackendServer backend = BackendServer.start().install();
        try {
            NewHotelListActivity activity = open("杭州", "1201");
            awaitHotels(activity, 20);
            // The recommendation type and its single theme with one hotel are set on the live
            // response after the first page loaded.
            activity.getHotelListResponse().TalentRecType = 1;
            activity.getHotelListResponse().talentRecommends = Collections.singletonList(new Gson().fromJson(
                    "{\"themeName\":\"亲子\",\"pSGHotelInfos\":[{\"hotelName\":\"推荐酒店\"}]}", TalentRecommend.class));
            ListView hotels = activity.findViewById(R.id.hotel_list_results);
            // Unwrapping HeaderViewListAdapter gives access to HotelListAdapter's own methods used
            // below.
            HotelListAdapter adapter = (HotelListAdapter) ((HeaderViewListAdapter) hotels.getAdapter()).getWrappedAdapter();
            // resetPsgHotel followed by notifyDataSetChanged makes the list rebuild its rows with
            // the new recommendation.
            adapter.resetPsgHotel();
            adapter.notifyDataSetChanged();
            // Selecting row 9 scrolls it on screen; the looper time that follows lets the layout
            // put it among the list's children.
            hotels.setSelection(hotels.getHeaderViewsCount() + 9);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getChildAt takes an on-screen index, so the adapter position minus the first visible
            // one; e.g. 1 header and first visible 10 gives 1 + 9 - 10 = 0.
            TextView name = hotels.getChildAt(hotels.getHeaderViewsCount() + 9 - hotels.getFirstVisiblePosition())
                    .findViewById(R.id.tv_hotelname_recommend_hotel_item);
            // A missing view maps to null, so a failure shows as a failed comparison rather than a
            // NullPointerException.
            assertEquals("推荐酒店", name == null ? null : name.getText().toString());
            List<Integer> shown = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                // calculateRealPosition maps a row index of the inner adapter to the hotel's index
                // in the response list.
                if (adapter.getItemViewType(i) == 3) {   // a hotel row
                    shown.add(adapter.calculateRealPosition(i));
                }
            }
            // Twenty hotel rows are expected for the twenty loaded hotels, the last one mapping to
            // hotel index 19.
            assertEquals(20, shown.size());
            assertEquals(19, (int) shown.get(19));
        } finally {
            backend.stop();
        }
    }

    /** The second-level fast filter opens with the filter already chosen checked. */
    @Test
    public void secondLevelFastFilterShowsTheChosenFilterChecked() throws Exception {
        NewHotelListActivity activity = open("上海", "0201");
        HotelFastFilterSecondControl control = new HotelFastFilterSecondControl(activity);
        List<FilterItemResult> filters = new ArrayList<>();
        // Three filters of type 3 with IDs 1 to 3 and names built from the ID.
        for (int id = 1; id <= 3; id++) {
            FilterItemResult filter = new FilterItemResult();
            filter.setTypeId(3);
            filter.setFilterId(id);
            filter.setFilterName("品牌" + id);
            filters.add(filter);
        }
        control.setDataList(filters);
        // The selected filter is the second one, ID 2, which is the tag at index 1 checked below.
        control.setSelectedList(Collections.singletonList(filters.get(1)));
        control.show();   // as the list shows it
        // The tags are added after this call rather than at once, hence the polling loop that
        // follows.
        control.initHandlers();
        // The flow layout is looked up from the root view of the clear button, which is part of
        // the control's shown view.
        CheckableFlowLayout tags = control.getClearButton().getRootView().findViewById(R.id.hotel_list_fastfilter_checkflow);
        // Polls up to 50 times with 50 ms real sleeps, about 2.5 seconds, until all three tags are
        // present.
        for (int i = 0; i < 50 && tags.getChildCount() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, tags.getChildCount());
        assertTrue(((CheckableRelativeLayout) tags.getChildAt(1)).isChecked());
        // Stops the handler thread that initHandlers started, so it does not keep running after
        // the test.
        control.quitHandlerThread();
    }
}

/*
 * Drives the hotel list activity under Robolectric against a stub backend. Before each test the
 * list opens with the extras the home search uses, and the test waits for its first answer. Each
 * test then works the sort, brand or area panel, or reopens the list from a link or a changed
 * search param. It checks the filters in the search param, the sort tab's text and the hotels
 * shown. The helpers all read the list field. awaitAnswer spots a new answer by a changed trace
 * token, so a test reads the token before its tap and passes it in.
 */
package com.velralio.hotel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.entity.HotelFilterData;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.ui.TreeSelectView;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The hotel list's sort and filter panels (opened from the list's bottom tabs, the list opened as
 * the home search opens it): a chosen sort or brand filter goes out with the list's next search
 * and the list reloads with its answer; a list link's sort is the list's sort.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelListFilterSortTest {

    /**
     * The stub backend is started and installed before each test and stopped after it. The
     * area-panel error test reinstalls it after pointing BackendServer.PROPERTY at another server.
     */
    private BackendServer backend;
    /**
     * The list under test, read by every helper. Two tests replace it with a list opened another
     * way, so the helpers then read the new one.
     */
    private NewHotelListActivity list;
    /**
     * Kept so that listClosedEndsTheAreaPanelThread can take the first list through pause, stop
     * and destroy.
     */
    private ActivityController<NewHotelListActivity> controller;

    @Before
    public void openList() throws Exception {
        // The backend is installed before the activity is built, so it is in place for the search
        // that awaitAnswer waits on.
        backend = BackendServer.start().install();
        // Runs the hotel.appAction inner route on the application before the list is built;
        // ApplicationActionTest shows what that route sets up.
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        HotelSearchParam param = new HotelSearchParam();
        param.CityName = "上海";
        param.CityID = "0201";
        // The search param travels as Gson JSON under the HotelSearchParam key, next to the flags
        // the home search puts on the list.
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
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(NewHotelListActivity.class, intent).setup();
        list = controller.get();
        // Passing null accepts the first answer that carries any trace token.
        awaitAnswer(null);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Lets the main looper run until the list holds the answer to a search other than {@code previous}. */
    private void awaitAnswer(String previous) throws InterruptedException {
        // Polls up to 100 times with a 50 ms sleep between rounds, about 5 s in all, then fails.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            HotelListResponse now = list.getHotelListResponse();
            // An answer is new only if it is non-null, carries a token and that token differs from
            // previous.
            if (now != null && now.getTraceToken() != null && !now.getTraceToken().equals(previous)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the list got no answer");
    }

    /** The page takes a tap only some time after the last one (its window lock), as a user taps. */
    private void tap(int id) {
        // Advancing the looper clock one second first lets each tap pass the lock left by the tap
        // before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewById(id).performClick();
    }

    private boolean shown(int id) {
        View view = list.findViewById(id);
        // A view that is not found counts as not shown, so the wait loops can poll before the
        // panel is inflated.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private String shownHotel(int index) {
        ListView hotels = list.findViewById(R.id.hotel_list_results);
        // Header views come first in the adapter, so their count is added. Index 0 is then the
        // first hotel row whatever headers the list has.
        return ((HotelListItem) hotels.getAdapter().getItem(hotels.getHeaderViewsCount() + index)).getHotelName();
    }

    private boolean searchHas(int typeId, int filterId) {
        // Scans the filters of the list's current search param for one exact typeId and filterId
        // pair; an empty filter list gives false.
        for (HotelFilterData data : list.getSearchParam().getHotelFilterDatas()) {
            if (data.getTypeId() == typeId && data.getFilterId() == filterId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void chosenSortGoesOutWithTheSearch() throws Exception {
        assertEquals("外滩江景酒店", shownHotel(0));
        // The first answer's token is kept, so that awaitAnswer waits for the answer to the sorted
        // search rather than returning at once.
        String first = list.getHotelListResponse().getTraceToken();

        // Container four opens the sort panel; its tag view, tagfour, is the text checked below.
        tap(R.id.hotel_list_filter_container_four);
        shadowOf(Looper.getMainLooper()).idle();
        ListView sorts = list.findViewById(R.id.hotel_sort_list);
        // The row view comes straight from the adapter, and performItemClick gets position 1 and
        // id 1. The click reaches the item listener without any layout pass.
        View row = sorts.getAdapter().getView(1, null, sorts);
        sorts.performItemClick(row, 1, 1); // 低价优先, price low to high
        awaitAnswer(first);

        // After the pick, the search holds the pair 8888/3, tab four shows the chosen sort's name,
        // and the first hotel differs from the one before.
        assertTrue(searchHas(8888, 3));
        assertEquals("低价优先", ((TextView) list.findViewById(R.id.hotel_list_filter_tagfour)).getText().toString());
        assertEquals("虹桥枢纽商旅酒店", shownHotel(0));
    }

    /** A list link's sortType (2: price, high first) is the list's sort: its search, rows and tab. */
    @Test
    public void sortOfTheLinkGoesOutWithTheSearch() throws Exception {
        // Check-in and check-out are 7 and 8 days after now, formatted in GMT+8, so the link
        // carries a one-night stay in the future.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long now = System.currentTimeMillis();
        // A plain activity opens the outer link. The intent it starts is then built into a new
        // list, which replaces the list field.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        URLBridge.createOuterRouter("tctclient://hotel/searchHotelNewList?cityId=0101&cityName=" + Uri.encode("北京")
                + "&checkInDate=" + day.format(new Date(now + 7 * 86_400_000L))
                + "&checkOutDate=" + day.format(new Date(now + 8 * 86_400_000L)) + "&sortType=2").openContext(page);
        shadowOf(Looper.getMainLooper()).idle();
        list = Robolectric.buildActivity(NewHotelListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        awaitAnswer(null);

        // sortType=2 shows up as the pair 8888/5. The first and fifth rows are checked, so the
        // order of the rows is tested, not just the top one.
        assertTrue(searchHas(8888, 5));
        assertEquals("高价优先", ((TextView) list.findViewById(R.id.hotel_list_filter_tagfour)).getText().toString());
        assertEquals("京华国贸大酒店", shownHotel(0));
        assertEquals("望京快捷酒店", shownHotel(4));
    }

    /** A search's OrderBy 3 (by sales) is the list's sort: its search carries the sales sort (filterId 3). */
    @Test
    public void salesSortOfTheSearchGoesOutWithTheSearch() throws Exception {
        HotelSearchParam param = new HotelSearchParam();
        param.CityName = "上海";
        param.CityID = "0201";
        param.OrderBy = 3;
        // Copies the first list's intent, so its other extras stay, and replaces only the search
        // param with one carrying OrderBy 3.
        Intent intent = new Intent(list.getIntent()).putExtra("HotelSearchParam", new Gson().toJson(param));
        list = Robolectric.buildActivity(NewHotelListActivity.class, intent).setup().get();
        awaitAnswer(null);

        // The list built from this intent, not the first one, supplies the search param checked
        // here.
        assertTrue(searchHas(8888, 3));
    }

    @Test
    public void chosenBrandFilterGoesOutWithTheSearch() throws Exception {
        // The token is read before the tap so that awaitAnswer waits for the filtered search's
        // answer.
        String first = list.getHotelListResponse().getTraceToken();

        // Container one opens the filter panel that holds the brand tree.
        tap(R.id.hotel_list_filter_container_one);
        // The panel builds its tree on a worker thread after the filter tree request is answered.
        for (int i = 0; i < 60 && !shown(R.id.hotel_filter_tree_view); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The tree's right list holds the groups. Row 0's view is built from the adapter, and its
        // flow layout holds that group's tags.
        ListView groups = ((TreeSelectView) list.findViewById(R.id.hotel_filter_tree_view)).getRightListView();
        View group = groups.getAdapter().getView(0, null, groups);
        ViewGroup tags = group.findViewById(R.id.hotel_filter_right_flowlayout);
        // Child 5 of the first group's tags is clicked, and confirm then sends the search with it.
        tags.getChildAt(5).performClick(); // 商旅
        list.findViewById(R.id.hotel_filter_confirm).performClick();
        awaitAnswer(first);

        // The pick goes out as the pair 3/306, and the answer narrows to a single hotel.
        assertTrue(searchHas(3, 306));
        assertEquals("虹桥枢纽商旅酒店", shownHotel(0));
        assertEquals(1, list.getHotelListResponse().getHotelList().size());
    }

    /** Going back from the list ends the worker thread that the area panel's view started. */
    @Test
    public void listClosedEndsTheAreaPanelThread() throws Exception {
        // Container two opens the area panel; its view shows the treeView polled for below.
        tap(R.id.hotel_list_filter_container_two);
        for (int i = 0; i < 60 && !shown(R.id.treeView); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Both fields are private, so they are read by reflection: first the list's area fragment,
        // then that fragment's worker thread.
        Thread worker = ReflectionHelpers.getField(ReflectionHelpers.getField(list, "mHotelAreaFragment"), "mHandlerThread");
        assertTrue(worker.isAlive());
        Robolectric.buildActivity(Activity.class).setup();   // the page the list goes back to
        // pause, stop and destroy are called in the same order as when a user leaves the page.
        controller.pause().stop().destroy();
        // join waits up to 2 s for the thread to end. isAlive then shows whether destroy ended it.
        worker.join(2000);
        assertFalse(worker.isAlive());
    }

    /** A server error on the area panel's filter request ends its loading and shows the error text. */
    @Test
    public void areaPanelShowsServerErrorInsteadOfLoading() throws Exception {
        // Port 0 takes a free port. The server answers every path with status 500, and -1 sends no
        // body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", call -> {
            call.sendResponseHeaders(500, -1);
            call.close();
        });
        failing.start();
        // Pointing BackendServer.PROPERTY at the failing server sends the panel's filter request
        // there.
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            tap(R.id.hotel_list_filter_container_two);
            shadowOf(Looper.getMainLooper()).idle();
            View panel = ((HotelListAreaFragment) ReflectionHelpers.getField(list, "mHotelAreaFragment")).getView();
            // Polls up to 60 times at 50 ms while the progress bar still shows.
            for (int i = 0; i < 60 && panel.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(View.GONE, panel.findViewById(R.id.progress_bar).getVisibility());
            assertEquals(View.VISIBLE, panel.findViewById(R.id.tv_net_error).getVisibility());
        } finally {
            // Runs even when an assertion fails: it stops the failing server and installs the stub
            // backend again, so that stop() still has a backend to stop.
            failing.stop(0);
            backend.install();
        }
    }
}

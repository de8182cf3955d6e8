/*
 * Drives the app from its launcher intent, past its consent dialogs, into the main activity. It
 * then touches controls by sending synthetic down and up events through the window and checks the
 * class of the activity each touch starts. The whole walk is one test method, and the helpers
 * share the app field, which must be set before id, find or tapView run. tap resolves a resource
 * name to a shown view, touch checks the view's size and position and taps its centre, and tapView
 * asserts on the intent AppStart.settle returns. Intents kept from earlier taps are later handed
 * to AppStart.follow to reach the deeper screens.
 */
package com.qualerel.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.qualerel.android.LoadingActivity;
import com.qualerel.android.TCLiteMainActivity;
import com.qualerel.stub.server.BackendServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch: consent, the home tab's hotel
 * search (city, dates, keyword, star/price, search), the QR code entry, the mine tab's sign-in and
 * settings, then a hotel of the list and its dates. Each control touched must be shown, larger
 * than 0 px, on the screen, and reached by a touch at its centre: the touch does what it is for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /**
     * Set at the start of the test; id() and tapView() read it, so calling them before it is set
     * throws NullPointerException.
     */
    private Application app;

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        // The server is started and installed before any activity is built, so the launch runs
        // with it in place.
        BackendServer.start().install();
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        // Up to five rounds of 5 s idling. Each round looks at the latest dialog and dismisses it
        // by touch if it is still showing, so two consent dialogs shown one after the other give
        // agreed = 2. An already dismissed dialog fails isShowing and is skipped.
        int agreed = 0;
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // The agree control may carry either of two ids; find returns the first one shown
                // and fails the test if neither is.
                View agree = find(dialog.getWindow().getDecorView(), "tv_ensure", "tv_know");
                touch(dialog.getWindow().getDecorView(), agree);
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue("a touch on " + name(agree) + " leaves its dialog", !dialog.isShowing());
                agreed++;
            }
        }
        assertTrue("no consent shown", agreed > 0);
        // The returned intent is treated as the next screen to open; null fails the test as
        // consent leading nowhere.
        Intent next = AppStart.settle(app, loading);
        assertNotNull("consent leads nowhere", next);
        Activity main = AppStart.follow(app, next);
        assertTrue(String.valueOf(main), main instanceof TCLiteMainActivity);

        // Each tap must start an activity of exactly the named class. The main activity stays the
        // one being touched, so these steps only use the started intent.
        tap(main, "hotelsearch_general_city_layout", "com.velralio.hotel.activity.CitySelectHotelActivity");
        tap(main, "ll_in_out_time", "com.velralio.hotel.activity.HotelDatePickerNewActivity");
        tap(main, "hotelsearch_keyword_select_layout", "com.velralio.hotel.activity.HotelSearchKeyWordSelectActivityNew");
        tap(main, "hotelsearch_star_price_layout", "com.velralio.hotel.activity.HomeHotelStarPriceActivity");
        tap(main, "iv_qrcode", "com.qualerel.android.module.qrcode.CaptureActivity");
        // The list intent is kept but opened only after the mine tab steps, so every home tab
        // control is tapped before the tab changes.
        Intent list = tap(main, "hotelsearch_general_submit", "com.velralio.hotel.activity.NewHotelListActivity");

        ViewGroup tabs = main.findViewById(id("ll_home_tab_container"));
        // The child at index 2 of the tab container is touched as the mine tab; settle then runs
        // the pending work, and its result is not asserted.
        touch(main.getWindow().getDecorView(), tabs.getChildAt(2));
        AppStart.settle(app, main);
        tap(main, "view_mine_header", "com.qualerel.android.account.LoginActivity");
        tap(main, "iv_mine_setting", "com.qualerel.android.setting.SettingActivity");

        Activity hotels = AppStart.follow(app, list);
        ListView items = hotels.findViewById(id("hotel_list_results"));
        // getChildAt counts header views too, so index getHeaderViewsCount() is the first hotel
        // row; with one header that is child 1.
        Intent detail = tapView(hotels, items.getChildAt(items.getHeaderViewsCount()), "com.velralio.hotel.activity.HotelDetailsActivityNew");
        Activity hotel = AppStart.follow(app, detail);
        tap(hotel, "hotel_details_checkin_checkout_trigger", "com.velralio.hotel.activity.HotelDatePickerNewActivity");
    }

    /**
     * getIdentifier returns 0 for an unknown name, which fails the test with that name instead of
     * a later null view.
     */
    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        assertTrue("no id " + name, id != 0);
        return id;
    }

    /**
     * Tries the names in order and returns the first view that exists and isShown, which requires
     * it and all its ancestors to be visible. A view that is found but hidden is skipped rather
     * than failing the test.
     */
    private View find(View root, String... names) {
        for (String name : names) {
            View view = root.findViewById(id(name));
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("none of " + String.join(", ", names) + " is shown");
    }

    /** Touches the control named on the activity's screen; returns what it starts, which must be of the given class. */
    private Intent tap(Activity activity, String name, String opens) throws Exception {
        return tapView(activity, find(activity.getWindow().getDecorView(), name), opens);
    }

    private Intent tapView(Activity activity, View control, String opens) throws Exception {
        touch(activity.getWindow().getDecorView(), control);
        Intent started = AppStart.settle(app, activity);
        assertNotNull("a touch on " + name(control) + " opens nothing", started);
        // The started intent must name a component; an intent without one throws
        // NullPointerException here instead of failing the assertion.
        assertEquals(name(control), opens, started.getComponent().getClassName());
        return started;
    }

    /** A finger down and up at the centre of the control, through the window, as the screen delivers it. */
    private void touch(View window, View control) {
        // Asks the ancestors to bring the whole control into view immediately, without animation,
        // and idles so the scroll is applied before the location is read.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        String name = name(control);
        assertTrue(name + " is 0 px: " + control.getWidth() + "x" + control.getHeight(), control.getWidth() > 0 && control.getHeight() > 0);
        // Centre in window coordinates: a control at (40, 600) that is 280x96 px is touched at
        // (180, 648).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        // The bounds are strict, so a centre lying exactly on 0 or on the window's width or height
        // counts as off the screen.
        assertTrue(name + " is off the screen at " + x + "," + y, x > 0 && y > 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        // Both events share downTime now, and the up is stamped 50 ms later, well short of a long
        // press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Used only in messages: the id's entry name, or the class's simple name when the id is not a
     * resource, because getResourceEntryName then throws Resources.NotFoundException, a
     * RuntimeException.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName();
        }
    }
}

/*
 * Checks the star and price sheet on its own. A helper builds HomeHotelStarPriceActivity with the
 * extras the home tab sends. The tests click star buttons, drive the RangeSeekBar with synthetic
 * touch events and then press confirm. Thumb positions are computed from the bar's size and
 * padding so each drag lands on a given price step. The result intent or the toast is checked
 * afterwards.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.ui.RangeSeekBar;
import com.velralio.hotel.utils.HotelSearchUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The star and price sheet opened the way the home search tab opens it (domestic, no preset
 * range): choosing a star level and dragging the price bar, then confirming, hands the chosen
 * stars and prices back and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHotelStarPriceActivityTest {

    /** Drags the thumb that sits at step fromIndex to step toIndex, as a finger does. */
    private static void drag(RangeSeekBar bar, int fromIndex, int toIndex) {
        // All events share one down time t; the move follows 50 ms later and the up 100 ms later,
        // both at the target x on the bar's vertical middle.
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x(bar, fromIndex), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x(bar, toIndex), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x(bar, toIndex), y, 0));
    }

    /**
     * Maps a price step to a pixel: the track is inset on each side by the padding plus a 12 dp
     * radius, and it is split evenly into priceStepsLastIndex parts. On a 1000 px bar with no
     * padding at density 1, left is 12 and right is 988, so step 0 sits at 12 and the last step at
     * 988. The float product keeps fractions.
     */
    private static float x(RangeSeekBar bar, int index) {
        float radius = 12 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius;
        float right = bar.getWidth() - bar.getPaddingRight() - radius;
        return left + (right - left) * index / HotelConstants.priceStepsLastIndex;
    }

    private static HomeHotelStarPriceActivity open() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeHotelStarPriceActivity.class);
        // Low index 0 and high index priceStepsLastIndex open the sheet on the full range, with
        // both star flags false.
        intent.putExtra("m_lowindex", 0);
        intent.putExtra("m_highindex", HotelConstants.priceStepsLastIndex);
        intent.putExtra("starStateInput", HotelSearchUtils.getStarStateFlags(false, false));
        intent.putExtra("selectCityId", "0101");
        // The cast gives null a type, so the putExtra overload for PriceRangeData's type is
        // chosen.
        intent.putExtra("mPriceRangeData", (PriceRangeData) null);
        intent.putExtra("isGlobal", false);
        intent.putExtra("isGat", false);
        HomeHotelStarPriceActivity activity = Robolectric.buildActivity(HomeHotelStarPriceActivity.class, intent)
                .setup().get();
        // Running pending main-thread work lets the sheet settle before the tests use the bar,
        // whose width is then checked to be above 0.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void chooseFourStarsAndPriceThenConfirmHandsThemBack() {
        HomeHotelStarPriceActivity activity = open();
        activity.findViewById(R.id.hotel_starselect_four).performClick();
        RangeSeekBar bar = activity.findViewById(R.id.rangeseekbar);
        assertTrue("price bar not laid out", bar.getWidth() > 0);
        drag(bar, 0, 6);                                           // ¥300
        // The high thumb rests on the last step, so its drag starts there.
        drag(bar, HotelConstants.priceStepsLastIndex, 12);         // ¥600
        assertEquals("¥300 - 600", ((TextView) activity.findViewById(R.id.price_range_selected)).getText().toString());

        activity.findViewById(R.id.price_confirm).performClick();
        // One second of looper time runs any delayed work after confirm before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent back = shadowOf(activity).getResultIntent();
        assertEquals(300, back.getIntExtra("minPrice", -1));
        assertEquals(600, back.getIntExtra("maxPrice", -1));
        // Five star flags come back, and only the fourth, set by the four-star button, is true.
        assertArrayEquals(new boolean[]{false, false, false, true, false}, back.getBooleanArrayExtra("starStates"));
    }

    @Test
    public void emptyPriceRangeIsRefusedWithAToast() {
        HomeHotelStarPriceActivity activity = open();
        RangeSeekBar bar = activity.findViewById(R.id.rangeseekbar);
        drag(bar, 0, HotelConstants.priceStepsLastIndex);   // low thumb onto the high one

        activity.findViewById(R.id.price_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("请选择合理的区间", ShadowToast.getTextOfLatestToast());
        // The result code stays at its default of canceled and the page stays open, so nothing is
        // handed back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
    }
}

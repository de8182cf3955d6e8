/*
 * Starts a count-down view twice on Robolectric's main looper and checks that the second start
 * replaces the first timer.
 */
package com.qualerel.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownViewTest {

    /**
     * A minimal subclass: each time slot is a plain TextView and each update sets its text, so the
     * base class's layout and timing can run.
     */
    static class TextCountDownView extends CountDownView {
        TextCountDownView(Context context) {
            super(context);
        }

        @Override
        protected View buildTimeView(Context context, int unit) {
            return new TextView(context);
        }

        @Override
        protected void notifyTimeView(View view, int unit, String value) {
            ((TextView) view).setText(value);
        }
    }

    @Test
    public void secondStartReplacesTheFirstTimer() {
        TextCountDownView view = new TextCountDownView(RuntimeEnvironment.getApplication());
        view.setTimeInMills(10_000L);
        view.startTimer(null);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        view.setTimeInMills(60_000L);
        view.startTimer(null);
        shadowOf(Looper.getMainLooper()).idleFor(12, TimeUnit.SECONDS);

        // day, hour, minute and second views, each followed by its unit
        assertEquals(8, view.getChildCount());
        // After the second start, 12 idled seconds take 60,000 ms down to about 48,000, within a
        // 1,000 ms tolerance; the first timer's 3 idled seconds must not count against the new
        // value.
        assertEquals(48_000L, view.getTimeInMills(), 1_000L);
    }
}

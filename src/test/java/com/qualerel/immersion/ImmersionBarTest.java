/*
 * Checks what ImmersionBar.with(activity)…init() does to a set-up Activity whose content is a
 * single LinearLayout. In full-screen dark-font mode, the decor view must carry the
 * layout-fullscreen and light-status-bar flags and the status bar must be transparent. The page
 * must also be padded by the status bar height, with a bar view added beside it, and restore()
 * must undo the padding. Without full screen, the page keeps zero top padding and the
 * light-status-bar flag stays clear.
 */
package com.qualerel.immersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImmersionBarTest {

    /**
     * The activity goes through its lifecycle and has exactly one child in android.R.id.content,
     * so the view whose padding is checked is known.
     */
    private Activity activityWithContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new LinearLayout(activity));
        return activity;
    }

    @Test
    public void fullScreenDarkFontDrawsUnderBarAndPadsContent() {
        Activity activity = activityWithContent();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The page is taken before init, because init adds a second child to content.
        View page = content.getChildAt(0);

        ImmersionBar bar = ImmersionBar.with(activity).setFullScreen(true).setDarkFont(true).init();

        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        // The light-status-bar flag is how the platform is asked for dark status bar icons.
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        int barHeight = ImmersionUtil.getStatusBarHeight(activity);
        assertTrue(barHeight > 0);
        // The page is pushed down by exactly the bar height, so it is not drawn under the
        // transparent bar.
        assertEquals(barHeight, page.getPaddingTop());
        // a white bar background view is put in the content view
        assertEquals(2, content.getChildCount());

        // restore reports true and takes the top padding back to 0.
        assertTrue(bar.restore());
        assertEquals(0, page.getPaddingTop());
    }

    @Test
    public void withoutFullScreenContentIsNotPadded() {
        Activity activity = activityWithContent();
        ViewGroup content = activity.findViewById(android.R.id.content);

        ImmersionBar.with(activity).setDarkFont(false).init();

        assertEquals(0, content.getChildAt(0).getPaddingTop());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Masking out the one flag shows that dark font off leaves it clear, whatever other flags
        // are set.
        assertEquals(0, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

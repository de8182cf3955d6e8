/*
 * Opens mine.setting through the outer router from the application context and builds
 * SettingActivity from the started intent. With no signed-in member, it checks the title text and
 * that the settings list has two items, with privacy first. The list is measured and laid out by
 * hand so that its child views exist to be read.
 */
package com.qualerel.android.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.android.home.R;
import com.qualerel.urlroute.URLBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Route mine.setting opens the settings screen; without a signed-in member it lists only the
 * privacy terms and the service line (logout and account cancellation are hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void routeOpensSettingsWithoutAccountItemsWhenSignedOut() {
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.createOuterRouter("tctclient://mine/setting").openContext(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        assertEquals(app.getString(R.string.setting), ((TextView) activity.findViewById(R.id.tv_setting_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        // Measuring and laying out at 480×800 makes the RecyclerView create the child views that
        // getChildAt(0) reads below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Two items: privacy and the service line, with no logout or cancellation entries.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.tv_setting_item_title);
        assertEquals(app.getString(R.string.setting_privacy), first.getText().toString());
    }
}

/*
 * Opens an outer link to launcher/direct whose redirect parameter holds a percent-encoded link to
 * the settings page, and checks that the settings page is the activity started.
 */
package com.qualerel.android.initializer.load;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.qualerel.android.setting.SettingActivity;
import com.qualerel.urlroute.URLBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher.direct route: a link that carries another link in "redirect" opens that one. */
@RunWith(RobolectricTestRunner.class)
public class DirectLauncherActionTest {

    @Test
    public void redirectLinkIsOpened() {
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.createOuterRouter("tctclient://launcher/direct?redirect=tctclient%3A%2F%2Fmine%2Fsetting").openContext(app);

        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

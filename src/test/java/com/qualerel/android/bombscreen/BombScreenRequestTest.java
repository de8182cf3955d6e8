/*
 * Drives the pop-up flow under Robolectric. A settings page is set up and a command is placed on
 * the clipboard. The page is then sent to the background and brought back, and the clipboard is
 * read on that return. A stub backend is installed first so the lookup for the command's activity
 * has a server to answer it. The test polls for a started activity, then checks which page opened
 * and that the clipboard was cleared.
 */
package com.qualerel.android.bombscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.qualerel.android.module.webapp.WebViewActivity;
import com.qualerel.android.setting.SettingActivity;
import com.qualerel.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The pop-up flow: back from the background, the app reads a command from the clipboard, asks the
 * server for its activity and opens the activity's page; the command is then cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class BombScreenRequestTest {

    @Test
    public void clipboardCommandOpensItsActivityPage() throws Exception {
        // Installed before any page is set up, so the request made after the resume has a server
        // to reach.
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SettingActivity> page = Robolectric.buildActivity(SettingActivity.class).setup();
        ClipboardManager clipboard = (ClipboardManager) page.get().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "打开App领券 $TCCOUPON2025ID$"));
        // Pausing, stopping, restarting and resuming the same page stands in for leaving the app
        // and coming back, which is when the clipboard command is picked up.
        page.pause().stop();
        page.restart().resume();

        Intent opened = null;
        // The server answer arrives off the main thread, so each round sleeps for real and then
        // advances the main looper. The loop gives up after 50 rounds of about 100 ms.
        for (int i = 0; i < 50 && opened == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // One more idle lets the clearing of the clipboard run after the page has started; the
        // cleared clip reads back as an empty string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

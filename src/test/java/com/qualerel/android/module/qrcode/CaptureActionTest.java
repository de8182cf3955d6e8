package com.qualerel.android.module.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.qualerel.android.home.R;
import com.qualerel.android.start.AppStart;
import com.qualerel.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scan icon of the home page routes qrCode.main: with the camera permission granted the
 * scanner screen opens with its preview and its photo and history buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActionTest {

    @Test
    public void scanIconOpensScanner() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        main.findViewById(R.id.iv_qrcode).performClick();
        Intent scanner = AppStart.settle(app, main);
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        assertNotNull(capture.findViewById(R.id.sv_qrcode_preview));
        assertTrue(capture.findViewById(R.id.ll_qrcode_history).isShown());
    }
}

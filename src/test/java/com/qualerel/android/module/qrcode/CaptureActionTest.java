/*
 * Robolectric tests of the QR scanner. They cover opening it from the home page scan icon and
 * opening it for a result through URLBridge with a request code. They also cover showing a
 * plain-text decode on the result page and in history, ending decode threads on destroy, and how
 * scanned links are handled. The first two tests start from the launcher intent through AppStart
 * with a BackendServer installed. The others build CaptureActivity directly and feed
 * onDecodeSuccess a zxing Result, so no camera frame is decoded.
 */
package com.qualerel.android.module.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.qualerel.android.home.R;
import com.qualerel.android.start.AppStart;
import com.qualerel.qrcode.decode.DecodeThread;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The scan icon of the home page routes qrCode.main: with the camera permission granted the
 * scanner screen opens with its preview and its photo and history buttons. A decoded text that is
 * no link is shown on the result page and kept in the scan history.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActionTest {

    @Test
    public void scanIconOpensScanner() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        // follow is given the package's launcher intent and returns the Activity it lands on,
        // which serves as the home page.
        Activity main = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        main.findViewById(R.id.iv_qrcode).performClick();
        // settle returns the intent the click finally led to.
        Intent scanner = AppStart.settle(app, main);
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        assertNotNull(capture.findViewById(R.id.sv_qrcode_preview));
        // isShown is true only if the view and all its ancestors are visible and attached.
        assertTrue(capture.findViewById(R.id.ll_qrcode_history).isShown());
    }

    /** A page that wants the scan text itself routes with needResult and a request code: the scanner starts for that result. */
    @Test
    public void directResultRouteStartsScannerForResult() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppStart.follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        Bundle extras = new Bundle();
        extras.putString("needResult", "true");
        // The jump code 7 becomes the request code checked below, and the extras travel into the
        // scanner intent.
        URLBridge.createInnerRouter("qrCode", "main").withExtras(extras).withJumpCode(7).openContext(main);
        Intent scanner = AppStart.settle(app, main);
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals("true", scanner.getStringExtra("needResult"));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Skips for-result starts of other activities; if no CaptureActivity start was recorded,
        // started turns null and the loop throws.
        while (!CaptureActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedActivityForResult();
        }
        assertEquals(7, started.requestCode);
    }

    @Test
    public void plainTextResultIsShownAndKeptInHistory() {
        Application app = RuntimeEnvironment.getApplication();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The Result carries only the text and format, with null raw bytes and points; "ticket 42"
        // is not a link, so it goes to the result page.
        capture.onDecodeSuccess(new Result("ticket 42", null, null, BarcodeFormat.QR_CODE), null, 1f);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(QRCodeResultActivity.class.getName(), shown.getComponent().getClassName());
        QRCodeResultActivity result = Robolectric.buildActivity(QRCodeResultActivity.class, shown).setup().get();
        assertEquals("ticket 42", ((TextView) result.findViewById(R.id.tv_qrcode_result)).getText().toString());

        // A second scanner is built to reach the history button; the count of 1 expects the
        // history to hold only the decode above.
        capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.findViewById(R.id.ll_qrcode_history).performClick();
        Intent history = shadowOf(app).getNextStartedActivity();
        ScannerHistoryActivity list = Robolectric.buildActivity(ScannerHistoryActivity.class, history).setup().get();
        ListView entries = list.findViewById(R.id.list_scanner_history);
        assertEquals(1, entries.getAdapter().getCount());
    }

    /** A closed scanner ends its decode threads, which would otherwise keep the closed screen. */
    @Test
    public void closedScannerLeavesNoDecodeThread() throws Exception {
        // Counts first, so decode threads left by other tests do not affect the result.
        int before = decodeThreads();
        Robolectric.buildActivity(CaptureActivity.class).create().destroy();
        // Polls for up to 40 × 50 ms = 2 s, stopping early once the count is back to its starting
        // value.
        for (int i = 0; i < 40 && decodeThreads() > before; i++) {
            Thread.sleep(50);
        }
        assertEquals(before, decodeThreads());
    }

    /**
     * getAllStackTraces lists only live threads, so finished DecodeThreads are not counted.
     */
    private static int decodeThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof DecodeThread) {
                count++;
            }
        }
        return count;
    }

    /** A scanned link on one of the app's domains opens at once; a host of another domain asks first. */
    @Test
    public void onlyOwnDomainLinksOpenWithoutAsking() {
        Application app = RuntimeEnvironment.getApplication();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.onDecodeSuccess(new Result("https://m.ly.example/hotel", null, null, BarcodeFormat.QR_CODE), null, 1f);
        // The first link starts nothing and shows a dialog instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.onDecodeSuccess(new Result("https://m.site-a.example/hotel", null, null, BarcodeFormat.QR_CODE), null, 1f);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // The second link starts an activity at once and closes the scanner.
        assertTrue(capture.isFinishing());
    }
}

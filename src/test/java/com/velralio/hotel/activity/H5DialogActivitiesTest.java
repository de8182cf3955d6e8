package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hotel H5 dialogs, each opened with the extra its caller puts, load the page they are given.
 */
@RunWith(RobolectricTestRunner.class)
public class H5DialogActivitiesTest {

    @Before
    public void startHotel() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
    }

    /** The operation banner's "external H5" button (HotelOperationModule, action type 4) puts "url". */
    @Test
    public void bottomDialogLoadsOperationUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelBottomH5DialogActivity.class);
        intent.putExtra("url", "https://m.hotel.example/activity/summer");
        Activity dialog = Robolectric.buildActivity(HotelBottomH5DialogActivity.class, intent).setup().get();
        assertLoaded(dialog, R.id.webview, "https://m.hotel.example/activity/summer");
    }

    /**
     * The detail page's recharge answer (HotelCenterWebViewDialogActivity) and the operation
     * protocol pop-up (OperationWebViewDialogActivity) both take the page as "buttonActionLink".
     */
    @Test
    public void linkDialogsLoadButtonActionLink() {
        Intent center = new Intent(RuntimeEnvironment.getApplication(), HotelCenterWebViewDialogActivity.class);
        center.putExtra("buttonActionLink", "https://m.hotel.example/recharge?hotelId=90101001");
        assertLoaded(Robolectric.buildActivity(HotelCenterWebViewDialogActivity.class, center).setup().get(),
                R.id.operation_webview, "https://m.hotel.example/recharge?hotelId=90101001");

        Intent operation = new Intent(RuntimeEnvironment.getApplication(), OperationWebViewDialogActivity.class);
        operation.putExtra("buttonActionLink", "https://m.hotel.example/protocol");
        assertLoaded(Robolectric.buildActivity(OperationWebViewDialogActivity.class, operation).setup().get(),
                R.id.operation_webview, "https://m.hotel.example/protocol");
    }

    private static void assertLoaded(Activity dialog, int webViewId, String url) {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isFinishing());
        assertEquals(url, shadowOf((WebView) dialog.findViewById(webViewId)).getLastLoadedUrl());
    }
}

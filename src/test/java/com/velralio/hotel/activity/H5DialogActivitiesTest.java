/*
 * Builds the hotel H5 dialog activities with Robolectric from intents carrying the extras their
 * callers put, and reads what each WebView loaded from its shadow. Two tests call the page's
 * JavaScript interface directly: one saves a bitmap on a separate thread and the other asks for
 * account data. In both, the answer arrives as a javascript: url loaded into the same WebView.
 * Every test first opens the hotel inner router with the application context.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.android.account.provider.AccountContentProvider;
import com.qualerel.android.account.service.internal.AccountRuntimeServiceImpl;
import com.qualerel.android.account.service.internal.entity.AccountLocalData;
import com.qualerel.android.account.service.internal.entity.LoginResponse;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.lib.ui.view.webview.TEJsInterface;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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
        // The center dialog and the operation dialog load into a WebView with the id
        // operation_webview, not webview.
        assertLoaded(Robolectric.buildActivity(HotelCenterWebViewDialogActivity.class, center).setup().get(),
                R.id.operation_webview, "https://m.hotel.example/recharge?hotelId=90101001");

        Intent operation = new Intent(RuntimeEnvironment.getApplication(), OperationWebViewDialogActivity.class);
        operation.putExtra("buttonActionLink", "https://m.hotel.example/protocol");
        assertLoaded(Robolectric.buildActivity(OperationWebViewDialogActivity.class, operation).setup().get(),
                R.id.operation_webview, "https://m.hotel.example/protocol");
    }

    /** A coupon page's "save photo" saves off the main thread (as savePhoto does) and then answers the page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedPhotoAnswersThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelBottomH5DialogActivity.class);
        intent.putExtra("url", "https://m.hotel.example/coupon");
        WebView webView = Robolectric.buildActivity(HotelBottomH5DialogActivity.class, intent).setup().get()
                .findViewById(R.id.webview);
        // The interface object registered under the name the page calls is fetched from the
        // WebView's shadow and called directly, as the page would call it.
        TEJsInterface js = (TEJsInterface) shadowOf(webView).getJavascriptInterface("ElongApp");
        // The camera folder under external storage is created first, so the save has a directory
        // to write into.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        // A 4 by 4 ARGB_8888 bitmap, backed by real pixels under native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Thread saver = new Thread(() -> {
            try {
                js.saveBitmapToAlbum(bitmap, "onSaved");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        saver.setDaemon(true);
        saver.start();
        // The join waits at most 5 s; idling the main looper afterwards runs the answer the save
        // posts back, which loads the onSaved callback with a success flag.
        saver.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onSaved('{\"success\":true}')", shadowOf(webView).getLastLoadedUrl());
    }

    /** A signed-in member's session goes to an allow-listed page, not to a page of another host. */
    @Test
    public void accountGetAnswersOnlyAllowListedPages() {
        Robolectric.setupContentProvider(AccountContentProvider.class);
        // Setting up the content provider and then signing in through the account service gives
        // the page data a member id to answer with.
        AccountRuntimeServiceImpl.INSTANCE.onLogin(new AccountLocalData("dynamic", "86", "13800138000"),
                new LoginResponse("旅行家小周", "86", "13800138000", "100001", "token", "", "3", "金卡会员"));
        // The allow-listed host gets member id 100001; a host outside the list gets an empty
        // string in the same field rather than no field.
        assertEquals("100001", accountGet("https://m.travelmain.example/coupon").getString("memberid"));
        assertEquals("", accountGet("http://unknown.invalid/coupon").getString("memberid"));
    }

    /** Opens the page in the bottom dialog and returns the data its accountGet call is answered with. */
    private static JSONObject accountGet(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelBottomH5DialogActivity.class);
        intent.putExtra("url", url);
        WebView webView = Robolectric.buildActivity(HotelBottomH5DialogActivity.class, intent).setup().get()
                .findViewById(R.id.webview);
        ((TEJsInterface) shadowOf(webView).getJavascriptInterface("ElongApp")).accountGet("onAccount");
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is a javascript: url calling onAccount with one quoted JSON argument; the
        // text between the first and last single quote is parsed, and its data object is returned.
        String js = shadowOf(webView).getLastLoadedUrl();
        return JSON.parseObject(js.substring(js.indexOf('\'') + 1, js.lastIndexOf('\''))).getJSONObject("data");
    }

    private static void assertLoaded(Activity dialog, int webViewId, String url) {
        // Idles first so that a load posted during setup has run; the dialog must still be open,
        // and its last loaded url must equal the extra it was given.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isFinishing());
        assertEquals(url, shadowOf((WebView) dialog.findViewById(webViewId)).getLastLoadedUrl());
    }
}

package com.qualerel.android.module.webapp;

import static com.qualerel.android.module.webapp.WebRoutesTest.PAGE;
import static com.qualerel.android.module.webapp.WebRoutesTest.idle;
import static com.qualerel.android.module.webapp.WebRoutesTest.webkit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.android.module.webapp.activity.web.FileChooserWebChromeClient;
import com.qualerel.android.module.webapp.utils.sp.WebappSharedPrefsUtils;
import com.qualerel.webview.FileChooserParamsWrapper;
import com.qualerel.simplebridge.WebBridgeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The JS bridge as a page drives it. A page's script calls window._tc_ntv_xxx.fn(JSON), e.g.
 * {@code _tc_ntv_util.get_webapp_cache('{"CBPluginName":"_tc_web_util","CBTagName":"cb",
 * "param":{"tagname":"t","projectTag":"p","keys":["city"]}}')}; Robolectric's WebView runs no
 * script, so the test calls that @JavascriptInterface method with the same JSON and reads the
 * javascript callback the bridge evaluates in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WebViewActivity page;
    private android.webkit.WebView webView;

    @Before
    public void openPage() {
        page = open(new Intent(app, WebViewActivity.class));
        webView = webkit(page.getWebView());
    }

    private WebViewActivity open(Intent intent) {
        intent.putExtra("url", PAGE).putExtra(WebViewActivity.KEY_FROMTOOLS, true);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String call(String param) {
        return "{\"CBPluginName\":\"_tc_web_util\",\"CBTagName\":\"cb\",\"param\":" + param + "}";
    }

    /** Calls obj.fn(json) as the page would and returns the callback the page receives, or null. */
    private JSONObject send(String obj, String fn, String json) throws Exception {
        return send(webView, obj, fn, json);
    }

    private static JSONObject send(android.webkit.WebView webView, String obj, String fn, String json) throws Exception {
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        Object bridge = shadowOf(webView).getJavascriptInterface(obj);
        bridge.getClass().getMethod(fn, String.class).invoke(bridge, json);
        idle();
        return answer(webView, before);
    }

    /** The callback evaluated in the page since {@code before}, decoded, or null. */
    private static JSONObject answer(android.webkit.WebView webView, String before) throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        if (js == null || js == before) {
            return null;
        }
        String encoded = js.substring(js.indexOf("ntvCB(\"") + 7, js.lastIndexOf("\")"));
        return JSON.parseObject(URLDecoder.decode(encoded, "UTF-8"));
    }

    private static JSONObject data(JSONObject callback) {
        return JSON.parseObject(callback.getJSONObject("param").getString("CBData"));
    }

    /** A value the page stores comes back on a later read, addressed to the caller's callback. */
    @Test
    public void webappCacheRoundTrip() throws Exception {
        JSONObject set = send("_tc_ntv_util", "set_webapp_cache",
                call("{\"tagname\":\"t_set\",\"projectTag\":\"hotel\",\"setMap\":{\"city\":\"sh\"}}"));
        assertEquals("1", data(set).getString("status"));

        JSONObject got = send("_tc_ntv_util", "get_webapp_cache",
                call("{\"tagname\":\"t_get\",\"projectTag\":\"hotel\",\"keys\":[\"city\",\"none\"]}"));
        assertEquals("_tc_web_util", got.getString("pluginname"));
        assertEquals("cb", got.getString("tagname"));
        assertEquals("t_get", got.getJSONObject("param").getString("tagname"));
        JSONObject caches = data(got).getJSONObject("caches");
        assertEquals("sh", caches.getString("city"));
        assertNull(caches.get("none"));
    }

    /** Erasable values live one file each; a flag with a path separator is refused. */
    @Test
    public void timingCacheSetRemoveAndPathRule() throws Exception {
        send("_tc_ntv_util", "set_timing_webapp_cache",
                call("{\"projectTag\":\"bus\",\"setMap\":{\"seat\":\"12A\"}}"));
        String read = call("{\"projectTag\":\"bus\",\"keys\":[\"seat\"]}");
        assertEquals("12A", data(send("_tc_ntv_util", "get_timing_webapp_cache", read)).getJSONObject("caches").getString("seat"));

        send("_tc_ntv_util", "remove_timing_webapp_cache", read);
        assertNull(data(send("_tc_ntv_util", "get_timing_webapp_cache", read)).getJSONObject("caches").get("seat"));

        JSONObject refused = send("_tc_ntv_util", "set_timing_webapp_cache",
                call("{\"projectTag\":\"../x\",\"setMap\":{\"seat\":\"1\"}}"));
        assertEquals("0", data(refused).getString("status"));
    }

    /** Params that do not parse come back as an error header instead of a result. */
    @Test
    public void unparsableParamsAnswerWithError() throws Exception {
        JSONObject answer = send("_tc_ntv_util", "get_webapp_cache", call("{\"keys\":\"notalist\"}"));
        assertEquals("0", data(answer).getJSONObject("hyResponse").getString("rspCode"));
    }

    /** Once the white list is on, a page that navigated to an unknown host gets no answer. */
    @Test
    public void whiteListRefusesUnknownHost() throws Exception {
        WebappSharedPrefsUtils.getWebappPrefs().putBoolean("b_no_checklist", false).commit();
        String json = call("{\"projectTag\":\"hotel\",\"keys\":[\"city\"]}");
        assertNotNull(send("_tc_ntv_util", "get_webapp_cache", json));

        webView.loadUrl("http://unknown.invalid/page.html");
        assertNull(send("_tc_ntv_util", "get_webapp_cache", json));
    }

    /** Of local files only the app's own pages are trusted: a downloaded page gets no answer. */
    @Test
    public void whiteListRefusesDownloadedFile() throws Exception {
        WebappSharedPrefsUtils.getWebappPrefs().putBoolean("b_no_checklist", false).commit();
        webView.loadUrl("file:///sdcard/Download/page.html");
        assertNull(send("_tc_ntv_util", "get_webapp_cache", call("{\"projectTag\":\"hotel\",\"keys\":[\"city\"]}")));
    }

    /** A page asking for the location gets it only when its origin is on the white list. */
    @Test
    public void geolocationOnlyForWhiteListedOrigin() {
        Map<String, Boolean> granted = new HashMap<>();
        for (String origin : new String[]{"https://m.travelmain.example/", "http://unknown.invalid/"}) {
            shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin,
                    (o, allow, retain) -> granted.put(o, allow));
        }
        assertEquals(Boolean.TRUE, granted.get("https://m.travelmain.example/"));
        assertEquals(Boolean.FALSE, granted.get("http://unknown.invalid/"));
    }

    /** A page opened with open_newurl hands its data_callback result back to the opener's page. */
    @Test
    public void openNewUrlReturnsDataCallback() throws Exception {
        assertNull(send("_tc_ntv_web", "open_newurl",
                call("{\"tagname\":\"t_new\",\"jumpUrl\":\"" + PAGE + "?child=1\"}")));
        Intent childIntent = shadowOf(page).getNextStartedActivityForResult().intent;

        WebViewActivity child = open(childIntent);
        send(webkit(child.getWebView()), "_tc_ntv_web", "data_callback",
                call("{\"tagname\":\"t_back\",\"result\":\"ok\"}"));
        assertTrue(child.isFinishing());
        assertEquals(110, shadowOf(child).getResultCode());

        String before = shadowOf(webView).getLastEvaluatedJavascript();
        shadowOf(page).receiveResult(childIntent, 110, shadowOf(child).getResultIntent());
        idle();
        JSONObject back = answer(webView, before);
        assertEquals("t_back", back.getJSONObject("param").getString("tagname"));
        assertEquals("t_new", data(back).getString("reqTagname"));
        assertEquals("ok", data(back).getString("result"));
    }

    /** A page opened with isPreLoadOpen takes over the preloaded WebView and its bridge. */
    @Test
    public void preloadedWebViewIsTakenOver() {
        WebViewPreLoader.getInstance().preLoad(app, PAGE);
        android.webkit.WebView preloaded = WebViewPreLoader.getInstance().getWebView();
        assertEquals(PAGE, shadowOf(preloaded).getLastLoadedUrl());

        WebViewActivity taker = open(new Intent(app, WebViewActivity.class).putExtra(WebViewActivity.KEY_PRELOAD, true));
        assertSame(preloaded, webkit(taker.getWebView()));
        assertNotNull(shadowOf(preloaded).getJavascriptInterface("_tc_ntv_util"));
    }

    /** After setWebView, calls are checked against the new view's page and answered in it. */
    @Test
    public void bridgeFollowsTheWebViewItIsGiven() throws Exception {
        android.webkit.WebView first = new android.webkit.WebView(app);
        WebBridgeManager manager = new WebBridgeManager(new com.qualerel.webview.WebView(app, first));
        String[] checked = new String[1];
        manager.setWhiteListChecker((url, wrapper) -> {
            checked[0] = url;
            return true;
        });
        manager.init();
        android.webkit.WebView second = new android.webkit.WebView(app);
        second.loadUrl(PAGE + "?second=1");
        manager.setWebView(new com.qualerel.webview.WebView(app, second));

        Object bridge = shadowOf(first).getJavascriptInterface("_tc_ntv_util");
        bridge.getClass().getMethod("get_webapp_cache", String.class)
                .invoke(bridge, call("{\"tagname\":\"t\",\"projectTag\":\"hotel\",\"keys\":[\"city\"]}"));
        idle();
        assertEquals(PAGE + "?second=1", checked[0]);
        assertNotNull(answer(second, null));
    }

    /** pick_date without a selectTime opens the picker on today instead of failing. */
    @Test
    public void pickDateWithoutSelectTimeOpensPicker() throws Exception {
        assertNull(send("_tc_ntv_datetime", "pick_date", call("{\"tagname\":\"t\",\"dateTimeInfo\":{\"title\":\"Date\"}}")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** pick_datetime keeps the answer within endTime when selectTime rounds up past it. */
    @Test
    public void pickDatetimeAnswersNoLaterThanEndTime() throws Exception {
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        send("_tc_ntv_datetime", "pick_datetime", call("{\"tagname\":\"t\",\"dateTimeInfo\":{\"timeInterval\":\"30\","
                + "\"startTime\":\"2030-05-10 10:00\",\"endTime\":\"2030-05-10 18:45\",\"selectTime\":\"2030-05-10 18:40\"}}"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2030-05-10 18:30", data(answer(webView, before)).getString("selectTime"));
    }

    /** With two-hour steps, an hour turned below startTime is held at the first step shown and answered. */
    @Test
    public void pickDatetimeHoldsHourStepsAtStartTime() throws Exception {
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        send("_tc_ntv_datetime", "pick_datetime", call("{\"tagname\":\"t\",\"dateTimeInfo\":{\"timeInterval\":\"120\","
                + "\"startTime\":\"2030-05-10 10:30\",\"endTime\":\"2030-05-10 20:00\",\"selectTime\":\"2030-05-10 14:00\"}}"));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.NumberPicker hour = dialog.findViewById(com.qualerel.widget.R.id.tcw__date_time_picker_np_hour);
        hour.setValue(5);
        ((android.widget.NumberPicker.OnValueChangeListener) org.robolectric.util.ReflectionHelpers.getField(hour, "mOnValueChangeListener")).onValueChange(hour, 7, 5);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("12", hour.getDisplayedValues()[hour.getValue()]);
        assertEquals("2030-05-10 12:00", data(answer(webView, before)).getString("selectTime"));
    }

    /** save_train_nonmember_order without a param answers status "2". */
    @Test
    public void saveTrainOrderWithoutParamAnswersStatus2() throws Exception {
        JSONObject answer = send("_tc_ntv_project", "save_train_nonmember_order",
                "{\"CBPluginName\":\"_tc_web_util\",\"CBTagName\":\"cb\"}");
        assertEquals("2", data(answer).getString("status"));
    }

    /** jump_webview_mark with neither mark nor jumpUrl hands the call back to the page. */
    @Test
    public void jumpWebviewMarkWithoutMarkAnswers() throws Exception {
        assertNotNull(send("_tc_ntv_web", "jump_webview_mark", call("{\"tagname\":\"t\"}")));
    }

    /** save_business_nonlogin_orders answers status "0" when the storage permission is refused. */
    @Test
    public void saveBusinessOrderRefusedAnswersStatus0() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        send("_tc_ntv_project", "save_business_nonlogin_orders", call("{\"tagname\":\"t\",\"projectTag\":\"jingqu\"}"));
        ShadowDialog.getLatestDialog().findViewById(com.qualerel.widget.R.id.tcw__dialog_button_right).performClick();
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("0", data(answer(webView, before)).getString("status"));
    }

    /** call_tel still opens the dialer when the phone permission is refused: dialing needs none. */
    @Test
    public void callTelRefusedStillOpensDialer() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        send("_tc_ntv_util", "call_tel", call("{\"tagname\":\"t\",\"phone\":\"10086\"}"));
        ShadowDialog.getLatestDialog().findViewById(com.qualerel.widget.R.id.tcw__dialog_button_right).performClick();
        shadowOf(page).getNextStartedActivity(); // the system permission request
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    /** get_all_contacts answers with the address book, one entry per person, most contacted first. */
    @Test
    public void allContactsMostContactedFirst() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        send("_tc_ntv_user", "get_all_contacts", call("{\"tagname\":\"t\"}"));
        for (int i = 0; i < 100 && shadowOf(webView).getLastEvaluatedJavascript() == before; i++) {
            Thread.sleep(20);
            idle();
        }
        JSONObject answer = data(answer(webView, before));
        assertEquals("0", answer.getString("status"));
        assertEquals(2, answer.getJSONArray("contactList").size());
        JSONObject first = answer.getJSONArray("contactList").getJSONObject(0);
        assertEquals("Bob", first.getString("contactName"));
        assertEquals(2, first.getJSONArray("phones").size());
    }

    /** A page's file input, multiple or single, has its picker started through the host. */
    @Test
    public void fileChooserStartsPicker() {
        ArrayList<Integer> started = new ArrayList<>();
        FileChooserWebChromeClient client = new FileChooserWebChromeClient(page, (intent, id) -> started.add(id));
        client.onShowFileChooser(page.getWebView(), uris -> { }, new FileChooserParamsWrapper(null));
        client.openFileChooser(uri -> { }, "", null);
        assertEquals(Arrays.asList(551, 550), started);
    }

    /** An address book with Ann contacted once and Bob, who has two numbers, five times. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TIMES_CONTACTED});
            cursor.addRow(new Object[]{1, "Ann", "13800000001", 1});
            cursor.addRow(new Object[]{2, "Bob", "13800000002", 5});
            cursor.addRow(new Object[]{2, "Bob", "13800000003", 5});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

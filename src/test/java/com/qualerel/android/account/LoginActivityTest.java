/*
 * Robolectric tests of the login page. The main test routes to the page, signs a member in with an
 * SMS code, and checks that bringing the app to the front signs the cached member in again by
 * token. It also checks that the member id appears in the web bridge data and in the clipboard
 * activity request until logout. setUp starts a BackendServer and registers the account provider.
 * It binds ChainContext so every request path resolves against that server, and logs out, because
 * AccountManager.INSTANCE keeps its state across tests. Robolectric runs main-looper tasks only
 * when the test idles the looper, so waitFor idles between checks.
 */
package com.qualerel.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.qualerel.android.account.provider.AccountContentProvider;
import com.qualerel.android.bombscreen.BombScreenRequest;
import com.qualerel.android.module.webapp.jsinterface.WebViewJavaScript;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.track.RequestFlow;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Route account.login: the login page opens, and a code login through the backend stand-in signs the member in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server is kept for url(), lastSmsCode and stop() in tearDown.
        server = BackendServer.start().install();
        app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at process start; Robolectric does on demand
        Robolectric.setupContentProvider(AccountContentProvider.class);
        // the gateway binding the app's initializer makes, pointed at the stand-in
        ChainContext.init(app);
        // The second argument is a supplier that hands back an empty map on each call.
        ChainContext.bindWrapperConfig(new WrapperConfig(
                new WrapperConfig.RequestAccount("1.0", "android-travel", "YOUR_ACCOUNT_SIGN_KEY"), Collections::emptyMap));
        // Each request path is appended to the server's base URL, e.g. "getactivityrecord" becomes
        // server.url() + "/getactivityrecord", which is the suffix clipboardRequest filters on.
        ChainContext.bindUrlController(path -> server.url() + "/" + path);
        // The singleton outlives a test, so each test starts signed out; codePageChecksItsFields
        // relies on this when it asserts isLogin() is false.
        AccountManager.INSTANCE.logout();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits for at most 10 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 10_000);
    }

    /**
     * Returns quietly on timeout, so a failure shows up in the caller's next assertion. With a
     * condition that is never true, e.g. millis 300, it acts as a pause of about 300 ms that keeps
     * draining the main looper.
     */
    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void codeLoginSignsTheMemberIn() throws Exception {
        // The router only records the start on the shadow application, so the test builds the
        // activity itself from the recorded intent.
        URLBridge.createInnerRouter("account", "login").openContext(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();

        // one-click sign-in has no service here: the page falls back to the code login
        login.findViewById(R.id.ll_login_mobile).performClick();
        // Lets the view changes posted by the click run before the phone field is filled in.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_login_dynamic_account_input)).setText("13800138000");
        login.findViewById(R.id.tv_login_dynamic_code_send).performClick();
        // A disabled send button is taken as the sign that the code request went through.
        waitFor(() -> !login.findViewById(R.id.tv_login_dynamic_code_send).isEnabled());  // code sent, countdown runs
        ((EditText) login.findViewById(R.id.et_login_dynamic_code_input)).setText(server.lastSmsCode("13800138000"));
        login.findViewById(R.id.btn_dynamic_login_commit).performClick();
        // The page finishing marks a completed login.
        waitFor(login::isFinishing);

        assertTrue(AccountManager.INSTANCE.isLogin());
        assertEquals("100001", AccountManager.INSTANCE.memberId());
        assertEquals("13800138000", AccountManager.INSTANCE.mobile());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // the next time the app comes to the front (as after a restart) the cached member signs in again by token
        String token = AccountManager.INSTANCE.memberIdNew();
        FrontBackSwitchHandler.INSTANCE.handleFront(login);
        waitFor(() -> !token.equals(AccountManager.INSTANCE.memberIdNew()));
        assertTrue(AccountManager.INSTANCE.isLogin());
        assertEquals("100001", AccountManager.INSTANCE.memberId());
        assertFalse(AccountManager.INSTANCE.memberIdNew().isEmpty());

        // the web bridge and the clipboard activity request carry the member; after logout neither does
        assertEquals("100001", new JSONObject(new WebViewJavaScript(null).getDataFromAndroid()).getString("memberId"));
        assertTrue(clipboardRequest(login).contains("\"memberId\":\"100001\""));
        AccountManager.INSTANCE.logout();
        assertFalse(new JSONObject(new WebViewJavaScript(null).getDataFromAndroid()).has("memberId"));
        // The whole body is searched, so the id must be gone from every field, not only memberId.
        assertFalse(clipboardRequest(login).contains("100001"));
    }

    /** The body of the activity request the app sends for a command on the clipboard. */
    private static String clipboardRequest(Activity activity) throws InterruptedException {
        // A concurrent list, so onFlowStart can add from whatever thread runs it while waitFor
        // reads here without a lock.
        List<String> sent = new CopyOnWriteArrayList<>();
        // Replaces any earlier flow handler and records only the bodies of requests whose URL ends
        // with getactivityrecord.
        ChainContext.bindFlowHandler(new FlowHandler() {
            @Override
            public void onFlowStart(RequestFlow flow) {
                if (flow.getRequest().url().endsWith("getactivityrecord")) {
                    sent.add(flow.getRequest().body().string());
                }
            }
        });
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "打开App领券 $TCCOUPON2025ID$"));
        new BombScreenRequest(activity).checkClipboard(activity);
        // Advances the main looper clock by one second so that tasks posted with a delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !sent.isEmpty());
        // Throws IndexOutOfBoundsException if no matching request arrived within the 10-second
        // wait.
        return sent.get(0);
    }

    /** The code page's checks: empty and bad phone numbers send nothing, an empty code cannot be sent, a wrong code signs nobody in. */
    @Test
    public void codePageChecksItsFields() throws Exception {
        // The forcedlogin extra "mobile" makes the page show the code fields directly, without the
        // ll_login_mobile click the first test needs.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("forcedlogin", "mobile");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        EditText mobile = login.findViewById(R.id.et_login_dynamic_account_input);
        EditText code = login.findViewById(R.id.et_login_dynamic_code_input);
        View send = login.findViewById(R.id.tv_login_dynamic_code_send);
        View commit = login.findViewById(R.id.btn_dynamic_login_commit);

        mobile.setText("");
        send.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of the eleven in the numbers that are accepted.
        mobile.setText("1380013800");
        send.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Pauses about 300 ms so that a request sent by mistake would reach the server before the
        // assertNull below.
        waitFor(() -> false, 300);
        assertNull(server.lastSmsCode("1380013800"));

        mobile.setText("13900139000");
        send.performClick();
        waitFor(() -> !send.isEnabled());
        assertFalse(commit.isEnabled());  // no code typed
        String sent = server.lastSmsCode("13900139000");
        // Keeps the first five characters and replaces the sixth with a different digit, e.g.
        // "123450" gives "12345" + '1' = "123451", so the typed code is always wrong.
        String wrong = sent.substring(0, 5) + (sent.charAt(5) == '0' ? '1' : '0');
        code.setText(wrong);
        // The commit button enables once the code field has text, whether or not the code is
        // correct.
        assertTrue(commit.isEnabled());
        commit.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.INSTANCE.isLogin());
        // The page stays open after a wrong code.
        assertFalse(login.isFinishing());
    }

    /** A login page brought back with another entry path takes that path, not the one it was opened with. */
    @Test
    public void newIntentTakesItsOwnEntryPath() {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("forcedlogin", "mobile");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        // Clears the launches recorded during setup so the next recorded start is the one
        // newIntent causes.
        shadowOf(app).clearNextStartedActivities();
        login.newIntent(new Intent(app, LoginActivity.class).putExtra("forcedlogin", "register"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
    }
}

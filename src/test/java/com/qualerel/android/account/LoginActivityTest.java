package com.qualerel.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.qualerel.android.account.provider.AccountContentProvider;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Route account.login: the login page opens, and a code login through the backend stand-in signs the member in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().install();
        app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at process start; Robolectric does on demand
        Robolectric.setupContentProvider(AccountContentProvider.class);
        // the gateway binding the app's initializer makes, pointed at the stand-in
        ChainContext.init(app);
        ChainContext.bindWrapperConfig(new WrapperConfig(
                new WrapperConfig.RequestAccount("1.0", "android-travel", "YOUR_ACCOUNT_SIGN_KEY"), Collections::emptyMap));
        ChainContext.bindUrlController(path -> server.url() + "/" + path);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void codeLoginSignsTheMemberIn() throws Exception {
        URLBridge.createInnerRouter("account", "login").openContext(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();

        // one-click sign-in has no service here: the page falls back to the code login
        login.findViewById(R.id.ll_login_mobile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_login_dynamic_account_input)).setText("13800138000");
        login.findViewById(R.id.tv_login_dynamic_code_send).performClick();
        waitFor(() -> !login.findViewById(R.id.tv_login_dynamic_code_send).isEnabled());  // code sent, countdown runs
        ((EditText) login.findViewById(R.id.et_login_dynamic_code_input)).setText(server.lastSmsCode("13800138000"));
        login.findViewById(R.id.btn_dynamic_login_commit).performClick();
        waitFor(login::isFinishing);

        assertTrue(AccountManager.INSTANCE.isLogin());
        assertEquals("100001", AccountManager.INSTANCE.memberId());
        assertEquals("13800138000", AccountManager.INSTANCE.mobile());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}

/*
 * Registers a new mobile end to end: the route opens RegisterActivity, the protocol dialog is
 * accepted, and a code is requested and read back from BackendServer. Submitting that code signs
 * the member in. ChainContext is bound to the server's url so the activity's requests reach it,
 * and waitFor bridges the asynchronous steps by polling.
 */
package com.qualerel.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Route account.register: after the protocol is agreed, a new mobile registers by code and is signed in as a new member. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private BackendServer server;

    @After
    public void tearDown() {
        // Set at the start of the test and stopped after it.
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, idling the main looper so that callbacks run. It
        // returns quietly on timeout and leaves the failure to the asserts that follow.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newMobileRegistersAndSignsIn() throws Exception {
        server = BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at process start; Robolectric does on demand
        Robolectric.setupContentProvider(AccountContentProvider.class);
        // the gateway binding the app's initializer makes, pointed at the stand-in
        ChainContext.init(app);
        ChainContext.bindWrapperConfig(new WrapperConfig(
                new WrapperConfig.RequestAccount("1.0", "android-travel", "YOUR_ACCOUNT_SIGN_KEY"), Collections::emptyMap));
        ChainContext.bindUrlController(path -> server.url() + "/" + path);
        // Starts signed out, so isLogin and memberId below can only come from this registration.
        AccountManager.INSTANCE.logout();

        URLBridge.createOuterRouter("tctclient://account/register").openContext(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
        // The protocol dialog opens with the activity and is agreed to before the form is used.
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        protocol.findViewById(R.id.btn_agree).performClick();

        ((EditText) register.findViewById(R.id.et_login_dynamic_account_input)).setText("13700137000");
        register.findViewById(R.id.tv_login_dynamic_code_send).performClick();
        waitFor(() -> !register.findViewById(R.id.tv_login_dynamic_code_send).isEnabled());  // code sent, countdown runs
        ((EditText) register.findViewById(R.id.et_login_dynamic_code_input)).setText(server.lastSmsCode("13700137000"));
        // Submits the mobile with the code the server issued for it, read back through
        // lastSmsCode.
        register.findViewById(R.id.btn_dynamic_login_commit).performClick();
        // A finishing activity marks the end of the registration flow.
        waitFor(register::isFinishing);

        assertTrue(register.isFinishing());
        assertTrue(AccountManager.INSTANCE.isLogin());
        // 500001 is the member id the server gives this new mobile, and the login type records a
        // registration.
        assertEquals("500001", AccountManager.INSTANCE.memberId());
        assertEquals("register", AccountManager.INSTANCE.loginType());
    }
}

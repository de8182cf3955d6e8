package com.qualerel.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.qualerel.android.account.provider.AccountContentProvider;
import com.qualerel.android.account.service.internal.AccountRuntimeServiceImpl;
import com.qualerel.android.account.service.internal.entity.AccountLocalData;
import com.qualerel.android.account.service.internal.entity.LoginResponse;
import com.qualerel.urlroute.URLBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The `login` interceptor (route web.login uses it): signed out, the route waits for the login page and goes on only once signed in. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at process start; Robolectric does on demand
        Robolectric.setupContentProvider(AccountContentProvider.class);
        AccountManager.INSTANCE.logout();
    }

    private ActivityController<LoginInterceptorActivity> openGuardedRoute() {
        // The target is URL-encoded so its own scheme and path survive as a single url query
        // value.
        URLBridge.createOuterRouter("tctclient://web/login?url=" + Uri.encode("tctclient://account/register")).openContext(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginInterceptorActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LoginInterceptorActivity.class, started).setup();
    }

    @Test
    public void signedOutRouteGoesOnlyAfterLogin() {
        // closed without signing in: the route stops
        openGuardedRoute().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing without signing in ends the route, so no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // signed in on the page (the code login of LoginActivityTest): the route goes on to its target
        ActivityController<LoginInterceptorActivity> page = openGuardedRoute();
        // Signing in through onLogin leaves the same state as a code login, without a server.
        AccountRuntimeServiceImpl.INSTANCE.onLogin(new AccountLocalData("dynamic", "86", "13800138000"),
                new LoginResponse("旅行家小周", "86", "13800138000", "100001", "token", "", "3", "金卡会员"));
        // The route resumes only when the page is destroyed, and it then starts the encoded
        // target, RegisterActivity.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

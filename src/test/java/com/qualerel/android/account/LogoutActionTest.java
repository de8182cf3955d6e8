/*
 * Signs a member in directly through AccountRuntimeServiceImpl, attaches a listener, opens the
 * logout route and then checks AccountManager's state and what the listener heard. The listener is
 * removed before the asserts, so only notifications from the logout are counted.
 */
package com.qualerel.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualerel.android.account.provider.AccountContentProvider;
import com.qualerel.android.account.service.internal.AccountRuntimeServiceImpl;
import com.qualerel.android.account.service.internal.entity.AccountLocalData;
import com.qualerel.android.account.service.internal.entity.LoginResponse;
import com.qualerel.urlroute.URLBridge;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Route account.logout: the signed-in member is signed out, listeners hear of it and the member's data is gone. */
@RunWith(RobolectricTestRunner.class)
public class LogoutActionTest {

    @Test
    public void logoutSignsTheMemberOut() {
        // Android creates the manifest's providers at process start; Robolectric does on demand
        Robolectric.setupContentProvider(AccountContentProvider.class);
        AccountManager account = AccountManager.INSTANCE;
        // The fourth LoginResponse field is the member id checked just below.
        AccountRuntimeServiceImpl.INSTANCE.onLogin(new AccountLocalData("dynamic", "86", "13800138000"),
                new LoginResponse("旅行家小周", "86", "13800138000", "100001", "token", "", "3", "金卡会员"));
        assertEquals("100001", account.memberId());
        List<Boolean> heard = new ArrayList<>();
        // Records the login state that each notification reports; a single false is expected.
        Function1<com.qualerel.android.account.service.AccountDataService, Unit> listener = data -> {
            heard.add(data.isLogin());
            return Unit.INSTANCE;
        };
        account.registerListener(listener);

        // The asserts follow without idling the main looper, so the test expects the logout to
        // finish within this call.
        URLBridge.createOuterRouter("tctclient://account/logout").openContext(RuntimeEnvironment.getApplication());

        account.unregisterListener(listener);
        assertFalse(account.isLogin());
        assertEquals("", account.memberId());
        assertEquals("", account.mobile());
        assertEquals(List.of(false), heard);
        // memberIdNew must be empty too, alongside memberId and mobile.
        assertTrue(account.memberIdNew().isEmpty());
    }
}

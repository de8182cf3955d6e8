/*
 * Route interceptor that requires a logged-in member. A logged-in user continues at once;
 * otherwise it listens on EventBus, opens the login screen with a "book as non-member" hint, and
 * resumes the chain when a "success" string event arrives.
 */
package com.qualerel.android.config.intercepts;

import android.os.Bundle;

import com.qualerel.android.account.AccountManager;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.LogCat;

import de.greenrobot.event.EventBus;

public class NoMemberLoginInterceptor extends Interceptor {


    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        if (AccountManager.INSTANCE.isLogin()) {
            // Continuation comes from next(); the BLOCK returned below does not stop it.
            next();
        } else {
            // Registered before the login screen opens, so the result event is not missed.
            EventBus.getDefault().register(this);
            Bundle bundle = new Bundle();
            bundle.putString("loginSecondaryText", "非会员直接预订");
            URLBridge.createInnerRouter("account", "interceptLogin").withExtras(bundle).openContext(invoker.getContext());

            // Both branches return BLOCK; continuing happens through next(), not the return value.
            return STATUS_INTERCEPTOR_BLOCK;
        }
        return STATUS_INTERCEPTOR_BLOCK;
    }


    /**
     * EventBus delivers String events here on the main thread. Any string unregisters this
     * interceptor, but only "success" resumes the chain.
     */
    public void onEventMainThread(String event) {
        EventBus.getDefault().unregister(this);
        if ("success".equals(event)) {
            LogCat.infoFormatted("nomember interceptor", "unlogin success", new Object[0]);
            next();
        }
    }
}

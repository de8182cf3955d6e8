/*
 * Calls the inner route obtain.mac twice, before and after the privacy consent flag is written to
 * global shared preferences. The first call must fail with a TargetInterruptException and the
 * second must return the device's MAC address. Both calls report into one shared results list, in
 * call order.
 */
package com.qualerel.android.initializer.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.qualerel.android.global.sp.GlobalSharedPrefsUtils;
import com.qualerel.android.utils.MacAddressFetcher;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.action.call.Callback;
import com.qualerel.urlroute.exception.RouterException;
import com.qualerel.urlroute.exception.TargetInterruptException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Route obtain.mac: the MAC address is handed out only after the privacy terms were accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class ObtainMacCallTest {

    /**
     * Holds one outcome per call in order: the MAC string on success, with null mapped to empty,
     * or the RouterException on error.
     */
    private final List<Object> results = new ArrayList<>();

    private void obtainMac(Application app) {
        URLBridge.createInnerRouter("obtain", "mac").withCallback(new Callback<String>() {
            @Override
            public void onSuccess(String mac) {
                results.add(mac == null ? "" : mac);
            }

            @Override
            public boolean onError(RouterException e) {
                results.add(e);
                return true;
            }
        }).openContext(app);
    }

    @Test
    public void refusedBeforeConsentThenAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        obtainMac(app);
        assertTrue(results.get(0) instanceof TargetInterruptException);

        // The flag is written before the second call, so that call finds consent already given.
        GlobalSharedPrefsUtils.getGlobalSharedPrefs(app).putString("lauch_privacy_dialog_show_20190801", "1").commit();
        obtainMac(app);
        // The expectation uses the same fetcher with the same null-to-empty mapping, so the test
        // holds whether or not Robolectric reports an address.
        String expected = MacAddressFetcher.getMacAddress(app);
        assertEquals(expected == null ? "" : expected, results.get(1));
    }
}

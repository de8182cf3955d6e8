/*
 * Reports a network state monitor event when a connectivity broadcast brings a network type
 * different from the last one this receiver saw.
 */
package com.qualerel.android.module.trace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.NetStateMonitor;
import com.qualerel.android.module.trace.utils.NetworkTypeUtil;
import com.qualerel.utils.LogCat;

public class NetStateChangeBrodcastReceiver extends BroadcastReceiver {

    private String lastState;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
            String state = NetworkTypeUtil.getNetworkType(context);
            LogCat.debug("Netstate change",state);
            // lastState starts null, so the first broadcast reports unless its type is also null;
            // repeats of the same type are not reported.
            if (!TextUtils.equals(state, lastState)) {
                TraceClient.createMonitor(NetStateMonitor.class).setState(state).report();
            }
            lastState = state;
        }
    }
}

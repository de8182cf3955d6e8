/*
 * Bridge handler whose call method does nothing: it reads nothing from the wrapper and never
 * invokes the callback, so the calling page receives no answer from this method.
 */
package com.qualerel.android.module.webapp.bridge.project;

import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

public class PickFlightCalendar extends BaseBridgeFun {
    @Override
    public void call(final H5CallContentWrapper wrapper, final BridgeCallBack callback) {
        // Intentionally left empty.
    }
}

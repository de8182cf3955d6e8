/*
 * Adapts location results to LocationFramework.LocateCallback. A non-null place maps to onSuccess,
 * while a null place, a failure or a timeout all map to onFail, discarding their details.
 */
package com.android.te.proxy.impl;

import com.qualerel.location.LocationCallback;
import com.qualerel.location.entity.FailInfo;
import com.qualerel.location.entity.PlaceInfo;

class LocateCallbackAdapter implements LocationCallback {
    /**
     * Must be set before any event arrives, since every handler dereferences it.
     */
    LocationFramework.LocateCallback callback;

    @Override
    public void onSuccess(PlaceInfo info) {
        if (null == info) {
            callback.onFail();
            return;
        }
        callback.onSuccess();
    }

    @Override
    public void onFail(FailInfo info) {
        callback.onFail();
    }

    @Override
    public void onTimeOut() {
        callback.onFail();
    }

}

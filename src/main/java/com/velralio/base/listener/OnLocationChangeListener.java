/*
 * Callback pair receiving either a located ILocation or an error message.
 */
package com.velralio.base.listener;

import com.velralio.base.interfaces.location.ILocation;

public interface OnLocationChangeListener {
    void onSuccess(ILocation location);

    void onError(String msg);
}

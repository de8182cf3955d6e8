/*
 * Service contract with one getter that takes a Context and returns a String.
 */
package com.velralio.base.interfaces;

import android.content.Context;

public interface ITrackService extends ILibService {
    String getOAID(Context context);
}

/*
 * Listener told of each successful place, called on a pool thread.
 */
package com.qualerel.location;

import com.qualerel.location.entity.PlaceInfo;

public interface LocationObserver {

    void onLocationSuccess(PlaceInfo placeInfo);
}

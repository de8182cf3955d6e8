/*
 * On creation it registers a new TrackServiceImpl in ServiceCenter under "TE_SDK_Track";
 * destruction does nothing.
 */
package com.qualerel.track.lib.applike;

import com.velralio.base.interfaces.ILibAppLike;
import com.velralio.base.service.ServiceCenter;
import com.qualerel.track.lib.impl.TrackServiceImpl;

public class LibAppLike implements ILibAppLike {

    @Override
    public void onCreate() {
        ServiceCenter.registerService("TE_SDK_Track", new TrackServiceImpl());
    }

    @Override
    public void onDestroy() {

    }
}

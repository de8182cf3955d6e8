/*
 * On creation, registers a new LocationServiceImpl in ServiceCenter under the key
 * "ELong_SDK_Location"; onDestroy does nothing, so the registration stays.
 */
package com.velralio.lib.location.applike;

import com.velralio.base.interfaces.ILibAppLike;
import com.velralio.base.service.LocationServiceImpl;
import com.velralio.base.service.ServiceCenter;

public class LibAppLike implements ILibAppLike {

    @Override
    public void onCreate() {
        ServiceCenter.registerService("ELong_SDK_Location", new LocationServiceImpl());
    }

    @Override
    public void onDestroy() {

    }

}

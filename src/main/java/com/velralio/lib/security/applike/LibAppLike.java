/*
 * Library lifecycle hook that, on creation, registers a new SecurityServiceImpl with ServiceCenter
 * under a fixed name, and does nothing on destruction.
 */
package com.velralio.lib.security.applike;

import com.velralio.base.interfaces.ILibAppLike;
import com.velralio.base.service.ServiceCenter;
import com.velralio.lib.security.impl.SecurityServiceImpl;

public class LibAppLike implements ILibAppLike {
    @Override
    public void onCreate() {
        ServiceCenter.registerService("ELong_SDK_Security", new SecurityServiceImpl());
    }

    @Override
    public void onDestroy() {
    }
}

/*
 * On creation, registers a new NetServiceImpl in ServiceCenter under the key "ELong_SDK_Net";
 * onDestroy leaves that registration untouched.
 */
package com.velralio.lib.net.applike;

import com.velralio.base.interfaces.ILibAppLike;
import com.velralio.base.service.ServiceCenter;
import com.velralio.lib.net.impl.NetServiceImpl;

public class LibAppLike implements ILibAppLike {
    @Override
    public void onCreate() {
        ServiceCenter.registerService("ELong_SDK_Net", new NetServiceImpl());
    }

    @Override
    public void onDestroy() {

    }
}

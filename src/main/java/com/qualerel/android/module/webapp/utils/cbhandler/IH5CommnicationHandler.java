package com.qualerel.android.module.webapp.utils.cbhandler;

import com.qualerel.android.module.webapp.utils.handler.IH5NativeCommnicateListen;

/**
 * 持有H5与native通信的监听，放在bridge属性 "COMMU_NATIVE" 下
 */
public class IH5CommnicationHandler {
    /**
     * Null until the host sets it; the bridge then answers the page with an error.
     */
    public IH5NativeCommnicateListen listener;
}

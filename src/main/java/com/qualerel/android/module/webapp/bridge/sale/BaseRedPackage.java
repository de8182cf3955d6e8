/*
 * Shared base that fixes the service name red-package bridge functions look up.
 */
package com.qualerel.android.module.webapp.bridge.sale;

import com.qualerel.simplebridge.BaseBridgeFun;

/**
 * 红包接口
 */
public abstract class BaseRedPackage extends BaseBridgeFun {
    public static final String SERVICE_NAME = "RED_PACKAGE";
}

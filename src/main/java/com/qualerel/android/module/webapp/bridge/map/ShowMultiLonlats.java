/*
 * Accepts the multi-coordinate bridge call and does nothing; the callback is never invoked, so H5
 * gets no answer.
 */
package com.qualerel.android.module.webapp.bridge.map;

import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 设置坐标
 * 暂无实现
 */
public class ShowMultiLonlats extends BaseBridgeFun {

    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {

    }

}

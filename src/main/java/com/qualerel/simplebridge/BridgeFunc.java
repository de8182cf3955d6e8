/*
 * A bridge method that H5 can call; setEnv supplies its BridgeEnv and call receives the wrapped
 * call content plus a BridgeCallBack.
 */
package com.qualerel.simplebridge;

import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * H5调用的一个bridge方法
 */
public interface BridgeFunc {

    void setEnv(BridgeEnv env);

    void call(H5CallContentWrapper wrapper, BridgeCallBack callBack);
}

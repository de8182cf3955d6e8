/*
 * Wraps any other Throwable as the cause and keeps the Invoker and BridgeData. Because
 * Exception(Throwable) is used, the message is the cause's toString.
 */
package com.qualerel.urlroute.exception;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class UnknownException extends RouterException {
    private final Invoker mInvoker;
    private final BridgeData mBridgeData;
    public UnknownException(Throwable token, Invoker invoker, BridgeData bridgeData){
        super(token);
        this.mInvoker = invoker;
        this.mBridgeData = bridgeData;
    }

    public final Invoker invoker() {
        return mInvoker;
    }

    public final BridgeData data(){
        return mBridgeData;
    }
}

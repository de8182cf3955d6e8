/*
 * Base class for failures tied to resolved route data, holding the Invoker and BridgeData. The
 * package-private constructor means only subclasses in this package can create one.
 */
package com.qualerel.urlroute.exception;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class TargetException extends RouterException {
    private final Invoker mInvoker;
    private final BridgeData mBridgeData;
    TargetException(String Message, Invoker invoker, BridgeData bridgeData){
        super(Message);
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

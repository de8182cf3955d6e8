/*
 * Target error marking the route as interrupted. The message builds the URI from bridgeData, so
 * bridgeData must be non-null.
 */
package com.qualerel.urlroute.exception;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class TargetInterruptException extends TargetException {
    public TargetInterruptException(Invoker invoker, BridgeData bridgeData) {
        super("Target interrupt , uri : " + bridgeData.getUri().build(), invoker, bridgeData);
    }
}

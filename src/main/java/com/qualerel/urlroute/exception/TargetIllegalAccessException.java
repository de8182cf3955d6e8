/*
 * Target error for an access failure. The message builds the URI from bridgeData, so bridgeData
 * must be non-null.
 */
package com.qualerel.urlroute.exception;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class TargetIllegalAccessException extends TargetException {
    public TargetIllegalAccessException(Invoker invoker, BridgeData bridgeData){
        super("Target access failed , uri : " + bridgeData.getUri().build(), invoker, bridgeData);
    }
}

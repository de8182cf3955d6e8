/*
 * Target error for a denied route. The message builds the URI from bridgeData, so bridgeData must
 * be non-null.
 */
package com.qualerel.urlroute.exception;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class TargetPermissionDeniedException extends TargetException {
    public TargetPermissionDeniedException(Invoker invoker, BridgeData bridgeData) {
        super("Target permission denied , uri : " + bridgeData.getUri().build(), invoker, bridgeData);
    }
}

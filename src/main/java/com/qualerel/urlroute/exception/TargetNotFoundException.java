/*
 * Router error holding the invoker and URI but no BridgeData. Unlike the Target subclasses, its
 * message uses the URI's toString rather than build().
 */
package com.qualerel.urlroute.exception;

import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.invoke.Invoker;

public class TargetNotFoundException extends RouterException {
    private final Invoker mInvoker;
    private final URI mUri;

    public TargetNotFoundException(Invoker invoker, URI uri){
        super("Target not found , uri : " + uri);
        this.mInvoker = invoker;
        this.mUri = uri;
    }
    public final Invoker invoker() {
        return mInvoker;
    }

    public final URI uri(){
        return mUri;
    }
}

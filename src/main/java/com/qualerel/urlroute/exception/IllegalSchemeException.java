/*
 * Router error for a URI whose scheme is rejected. It keeps the invoker, the Bundle and the URI
 * for the handler.
 */
package com.qualerel.urlroute.exception;

import android.os.Bundle;

import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.invoke.Invoker;

public class IllegalSchemeException extends RouterException {
    private final Invoker mInvoker;
    private final Bundle mBundle;
    private final URI mUri;

    public IllegalSchemeException(Invoker invoker, Bundle bundle, URI uri){
        // uri.build() is called while the message is built, so uri must be non-null.
        super("Invalid scheme : " + uri.build());
        this.mInvoker = invoker;
        this.mBundle = bundle;
        this.mUri = uri;
    }

    public Invoker invoker() {
        return mInvoker;
    }

    public URI uri(){
        return mUri;
    }

    public Bundle getBundle() {
        return mBundle;
    }
}

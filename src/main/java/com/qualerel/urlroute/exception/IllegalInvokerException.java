/*
 * Router error that keeps the rejected Invoker. Its message covers both a null invoker and a null
 * context.
 */
package com.qualerel.urlroute.exception;

import com.qualerel.urlroute.core.invoke.Invoker;

public class IllegalInvokerException extends RouterException {
    private final Invoker mInvoker;
    public IllegalInvokerException(Invoker invoker){
        super("Invoker or context is null !");
        this.mInvoker = invoker;
    }

    public Invoker invoker(){
        return mInvoker;
    }
}

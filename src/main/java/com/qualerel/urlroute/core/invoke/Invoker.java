/*
 * Holds the Android Context that starts a route, plus optional extra arguments that are read by
 * position.
 */
package com.qualerel.urlroute.core.invoke;

import android.content.Context;

import com.qualerel.urlroute.check.IValid;

public class Invoker implements IValid {

    private final Context context;
    private final Object[] args;

    /**
     * Returns null instead of an Invoker when context is null, so any Invoker it creates is valid.
     */
    public static Invoker create(Context context, Object...args){
        if (context != null){
            return new Invoker(context, args);
        }
        return null;
    }

    private Invoker(Context context, Object...args){
        this.context = context;
        this.args = args;
    }

    /**
     * A negative or too-large index, or null args, gives null. For example, create(ctx,
     * "a").getArg(1) is null.
     */
    public Object getArg(int index){
        if (args != null && index >= 0 && args.length > index){
            return args[index];
        }
        return null;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public boolean isValid() {
        return context != null;
    }
}

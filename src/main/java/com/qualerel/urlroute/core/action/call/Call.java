/*
 * Carries the outcome of one routing attempt to an optional Callback and a RouteErrorListener.
 * complete forwards a value to onSuccess, while fail first offers the exception to onError and,
 * unless that returns true, passes it to the listener method matching its concrete exception type.
 */
package com.qualerel.urlroute.core.action.call;

import com.qualerel.urlroute.RouteErrorListener;
import com.qualerel.urlroute.exception.IllegalInvokerException;
import com.qualerel.urlroute.exception.IllegalSchemeException;
import com.qualerel.urlroute.exception.RouterException;
import com.qualerel.urlroute.exception.TargetIllegalAccessException;
import com.qualerel.urlroute.exception.TargetInterruptException;
import com.qualerel.urlroute.exception.TargetNotFoundException;
import com.qualerel.urlroute.exception.TargetPermissionDeniedException;
import com.qualerel.urlroute.exception.UnknownException;

/**
 * 支持带返回值的回调类
 *
 */
public final class Call<T> {

    private final RouteErrorListener errorListener;
    private final Callback<T> callback;

    public Call(Callback<T> callback, RouteErrorListener listener) {
        this.callback = callback;
        this.errorListener = listener;
    }

    private void dispatchError(RouterException e) {
        // Types are tested in this fixed order with instanceof; a RouterException matching none of
        // the branches reaches no listener method.
        if (e instanceof IllegalInvokerException) {
            errorListener.illegalInvoker(((IllegalInvokerException) e).invoker());
        } else if (e instanceof IllegalSchemeException) {
            errorListener.illegalScheme(((IllegalSchemeException) e).invoker(), ((IllegalSchemeException) e).getBundle(), ((IllegalSchemeException) e).uri());
        } else if (e instanceof TargetNotFoundException) {
            errorListener.targetNotFound(((TargetNotFoundException) e).invoker(), ((TargetNotFoundException) e).uri());
        } else if (e instanceof TargetPermissionDeniedException) {
            errorListener.permissionDenied(((TargetPermissionDeniedException) e).invoker(), ((TargetPermissionDeniedException) e).data());
        } else if (e instanceof TargetInterruptException) {
            errorListener.targetInterrupt(((TargetInterruptException) e).invoker(), ((TargetInterruptException) e).data());
        } else if (e instanceof TargetIllegalAccessException) {
            errorListener.targetIllegalAccess(((TargetIllegalAccessException) e).invoker(), ((TargetIllegalAccessException) e).data());
        } else if (e instanceof UnknownException) {
            errorListener.unknownException(((UnknownException) e).invoker(), ((UnknownException) e).data(), e.getCause());
        }
    }

    public void complete(T arg) {
        // Without a callback a successful result is simply ignored.
        if (callback == null) {
            return;
        }
        callback.onSuccess(arg);
    }

    public void fail(RouterException e) {
        // onError returning true means the callback handled the error and the listener is skipped;
        // with no callback every failure goes to the listener.
        if (callback == null || !callback.onError(e)) {
            dispatchError(e);
        }
    }
}

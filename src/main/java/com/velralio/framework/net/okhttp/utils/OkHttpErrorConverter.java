/*
 * Wraps a code and a message into NetFrameworkError, swapping them into the constructor's
 * message-first order.
 */
package com.velralio.framework.net.okhttp.utils;

import com.velralio.framework.net.error.NetFrameworkError;

/**
 * okhttp 的失败结果转成框架错误
 */
public class OkHttpErrorConverter {
    public static NetFrameworkError createError(int code, String message) {
        return new NetFrameworkError(message, code);
    }
}

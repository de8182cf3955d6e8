package com.qualerel.urlroute.core.action.call;

import com.qualerel.urlroute.exception.RouterException;

/**
 * 带返回值事件的回调类
 *
 */
public abstract class Callback<T> {

    /**
     * 事件成功回调函数
     *
     * @param arg 泛型参数
     */
    public abstract void onSuccess(T arg);

    /**
     * 事件错误回调函数
     *
     * @param e 路由异常
     * @return 是否消费了异常
     */
    public boolean onError(RouterException e) {
        // Default leaves the error unconsumed, so Call passes it to the route error listener.
        return false;
    }
}

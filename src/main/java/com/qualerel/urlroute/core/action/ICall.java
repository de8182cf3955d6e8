package com.qualerel.urlroute.core.action;

import com.qualerel.urlroute.core.action.call.Call;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 获取返回值的事件处理
 *
 */
public interface ICall<T> {

    /**
     * 回调执行
     *
     * @param invoker 路由调用者
     * @param data    路由数据
     * @param call    回调类
     */
    void actCall(Invoker invoker, BridgeData data, Call<T> call);
}

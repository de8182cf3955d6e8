package com.qualerel.urlroute.core.action;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 非上下文绑定事件
 *
 */
public interface IAction {

    /**
     * 事件执行
     *
     * @param invoker 路由调用者
     * @param data    路由数据
     */
    void actEvent(Invoker invoker, BridgeData data);
}

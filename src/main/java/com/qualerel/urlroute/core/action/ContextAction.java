package com.qualerel.urlroute.core.action;

import android.content.Context;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 绑定到上下文的事件，Activity也继承自Context，存在上下文的事件，可以使用此类作为它的基类
 */
public abstract class ContextAction implements IAction {

    /**
     * These keys are read from the route params and, with the remove variants, deleted before the
     * target sees them.
     */
    public static final String BRIDGE_EXIT_ANIM = "bridgeJumpExitAnim";
    public static final String BRIDGE_ENTER_ANIM = "bridgeJumpEnterAnim";
    public static final String BRIDGE_INTENT_FLAG = "bridgeJumpFlag";
    public static final String BRIDGE_REQUEST_CODE = "bridgeJumpCode";

    /**
     * 事件执行
     *
     * @param invoker 路由调用者
     * @param data    路由数据
     */
    public void actEvent(Invoker invoker, BridgeData data) {
        actEvent(invoker.getContext(), data);
    }

    /**
     * 获取RequestCode，并移除参数
     *
     * @param data       路由数据
     * @param defaultVal 默认值
     * @return requestCode整型值
     */
    public int removeRequestCode(BridgeData data, int defaultVal) {
        // Passing true removes the key, so a later lookup falls back to its default; use the get
        // variants to keep it.
        return data.getIntParam(ContextAction.BRIDGE_REQUEST_CODE, defaultVal, true);
    }

    /**
     * 获取IntentFlag，并移除参数
     *
     * @param data       路由数据
     * @param defaultVal 默认值
     * @return intentFlag整型值
     */
    public int removeIntentFlag(BridgeData data, int defaultVal) {
        return data.getIntParam(ContextAction.BRIDGE_INTENT_FLAG, defaultVal, true);
    }

    /**
     * 获取RequestCode
     *
     * @param data       路由数据
     * @param defaultVal 默认值
     * @return requestCode整型值
     */
    public int getRequestCode(BridgeData data, int defaultVal) {
        return data.getIntParam(ContextAction.BRIDGE_REQUEST_CODE, defaultVal, false);
    }

    /**
     * 获取IntentFlag
     *
     * @param data       路由数据
     * @param defaultVal 默认值
     * @return intentFlag整型值
     */
    public int getIntentFlag(BridgeData data, int defaultVal) {
        return data.getIntParam(ContextAction.BRIDGE_INTENT_FLAG, defaultVal, false);
    }

    /**
     * 上下文作用域的Custom Event执行
     *
     * @param context 上下文对象
     * @param data    路由数据
     */
    public abstract void actEvent(Context context, BridgeData data);
}

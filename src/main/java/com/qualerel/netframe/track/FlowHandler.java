/*
 * Callbacks for the start, end and error of a RequestFlow that do nothing by default; DEFAULT is a
 * shared instance, and subclasses override only the hooks they need.
 */
package com.qualerel.netframe.track;

/**
 * 用于日志埋点的埋点处理器
 *
 */

public class FlowHandler {

    public static final FlowHandler DEFAULT = new FlowHandler();

    public void onFlowStart(RequestFlow flow) {

    }

    public void onFlowEnd(RequestFlow flow) {

    }

    public void onFlowError(RequestFlow flow) {

    }
}

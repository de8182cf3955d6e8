/*
 * Cancellation notice whose description is always a fixed user-facing message.
 */
package com.qualerel.netframe.entity;

/**
 * 请求已取消的包装对象
 */
public class CancelInfo {

    private String desc;
    private boolean userOp;

    public String getDesc() {
        return "您已取消操作";
    }
}

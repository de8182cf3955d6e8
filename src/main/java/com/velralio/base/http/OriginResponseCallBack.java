/*
 * Single-method interface, so a lambda can implement it.
 */
package com.velralio.base.http;

/**
 * 原站请求的回调：返回响应体原始字节
 */
public interface OriginResponseCallBack {
    void onFinished(byte[] data);
}

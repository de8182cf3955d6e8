/*
 * One method with no arguments, so the notification carries no config data.
 */
package com.velralio.abtest.listener;

/**
 * 分流配置刷新成功的通知
 */
public interface OnRefreshABTConfigListener {
    void onRefreshSuccess();
}

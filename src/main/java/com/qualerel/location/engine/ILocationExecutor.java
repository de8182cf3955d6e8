/*
 * Wraps a location SDK client behind settable options, one replaceable listener, client start and
 * stop, and a separate call that requests a location.
 */
package com.qualerel.location.engine;

/**
 * 定位 SDK 的执行者：LocationEngine 通过它发起定位并接收结果
 */
public interface ILocationExecutor {

    void setLocationOption(LocationOption option);

    /**
     * 设置结果监听，替换之前的监听
     */
    void setListener(LocationEngine.LocationListener listener);

    void unregisterListener();

    void start();

    void stop();

    void startLocation();
}

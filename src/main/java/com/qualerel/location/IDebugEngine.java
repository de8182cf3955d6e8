/*
 * A single startLocation call is all a debug location source must provide.
 */
package com.qualerel.location;

/**
 * 调试用的定位来源，调试时代替定位引擎发起定位
 */
public interface IDebugEngine {
    void startLocation();
}

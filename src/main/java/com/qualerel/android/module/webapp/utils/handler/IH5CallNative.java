package com.qualerel.android.module.webapp.utils.handler;

/**
 * 和H5互动的接口
 */
public interface IH5CallNative {

    /**
     * 设置webviewResult
     */
    void setH5Result(String callBack);
}

/*
 * Cannot be instantiated; holds a static set of strings and declares a Listener interface taking
 * one content string.
 */
package com.qualerel.android.module.webapp;

import java.util.HashSet;

/**
 * h5报错时的提示管理类
 *
 */
public class WebErrorHandler {


    private static HashSet<String> errorPool = new HashSet<String>();

    private WebErrorHandler() {}

    /**
     * 回调接口
     *
     */
    public interface Listener{
        void onHandler(String content);
    }
}

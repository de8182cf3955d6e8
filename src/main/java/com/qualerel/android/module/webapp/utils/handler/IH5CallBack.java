/*
 * Callbacks from H5 content about horizontal scrolling and about a finished height reset.
 */
package com.qualerel.android.module.webapp.utils.handler;

public interface IH5CallBack {

    /**
     * 设置webview是否可以左右滑动
     */
    void setScrollAble(String rightScroll);

    /**
     * H5重设高度后触发
     */
    void h5ResetHeightFinish(int newContentHeight);
}

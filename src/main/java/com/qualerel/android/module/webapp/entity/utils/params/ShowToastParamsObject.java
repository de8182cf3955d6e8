/*
 * Toast request: a type that chooses a system or custom toast, a display time, and the text to
 * show, all held as strings.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class ShowToastParamsObject extends BaseParamsObject {
    /**
     * 类型 1：系统带的toast；2：自定义toast
     */
    public String type;
    /**
     * 时间显示 默认帧 LENGTH_SHORT
     */
    public String showTime;
    /**
     * 显示内容
     */
    public String showInfo;
}

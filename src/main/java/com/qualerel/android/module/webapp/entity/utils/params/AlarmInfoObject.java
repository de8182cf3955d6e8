package com.qualerel.android.module.webapp.entity.utils.params;

/**
 * 提醒的信息
 */

public class AlarmInfoObject {
    /**
     * 提醒标题
     */
    public String alarmTitle;
    /**
     * 提醒时间
     */
    public String alarmStartTime;
    /**
     * 提醒内容
     */
    public String alarmContent;
    /**
     * 点击内容后跳转的链接
     */
    public String alarmUrl;
    /**
     * 重复间隔 0：不重复 1：每天 2：每周 3：每月
     */
    public String repeatInterval;
}

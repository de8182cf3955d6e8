package com.qualerel.android.module.webapp.entity.datetime.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.io.Serializable;

/**
 * 选择日期/时间传入的参数
 */
public class GetDateTimeParamsObject extends BaseParamsObject {

    /**
     * 日期时间信息
     */
    public DateTimeInfoObject dateTimeInfo;

    /**
     * Times are strings in "yyyy-MM-dd HH:mm"; empty start or end keeps the picker's default.
     */
    public static class DateTimeInfoObject implements Serializable {
        /** 标题 */
        public String title;
        /** 最小可选时间 */
        public String startTime;
        /** 最大可选时间 */
        public String endTime;
        /** 当前选中时间 */
        public String selectTime;
        /** 分钟间隔 */
        public String timeInterval;
    }
}

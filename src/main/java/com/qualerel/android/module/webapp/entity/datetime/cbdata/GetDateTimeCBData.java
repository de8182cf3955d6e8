package com.qualerel.android.module.webapp.entity.datetime.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 选择日期/时间的回调数据
 */
public class GetDateTimeCBData extends BaseCBObject {
    /** 选中的时间 */
    public String selectTime;
}

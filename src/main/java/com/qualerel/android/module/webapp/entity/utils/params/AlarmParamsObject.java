package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * 请求参数
 */

public class AlarmParamsObject extends BaseParamsObject {
    /**
     * 提醒的信息
     */
    public AlarmInfoObject alarmInfo;
}

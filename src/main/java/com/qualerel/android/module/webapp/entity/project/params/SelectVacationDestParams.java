/*
 * Parameters for the destination picker. Every field is a string, including the return switch, so
 * flags travel as text.
 */
package com.qualerel.android.module.webapp.entity.project.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * 目的地选择传入的参数
 */
public class SelectVacationDestParams extends BaseParamsObject {
    public String departCityId;
    public String lineType;
    public String startCityObject;
    public String entrance;
    /**
     * "false" 时选择后不返回
     */
    public String isReturn;
}

/*
 * Parameters for device data collection, exposed as a free-form map through getParams. The class
 * never assigns the map itself, so it stays null unless it is filled from outside.
 */
package com.qualerel.android.module.webapp.entity.project.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.Map;

/**
 * 获取SDK设备参数扫描
 */
public class GetTrainDataParamsObject extends BaseParamsObject {
    public Map<String, Object> getParams() {
        return params;
    }

    private Map<String, Object> params;
}

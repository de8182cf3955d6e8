package com.qualerel.android.module.webapp.entity.project.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

import java.util.HashMap;

/**
 * 目的地选择的回调数据
 */
public class SelectVacationDestCBData extends BaseCBObject {
    /**
     * 选中的目的地
     */
    public String dest;
    /**
     * 选择页返回的搜索对象
     */
    public HashMap<String, Object> searchObj;
}

/*
 * City-selection callback data: a true or false result as text, plus city and result details as
 * maps.
 */
package com.qualerel.android.module.webapp.entity.map.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

import java.util.HashMap;
import java.util.Map;

public class SelectCityCBData extends BaseCBObject {
    /**
     * true / false
     */
    public String result;

    /**
     * 多个字段
     */
    public HashMap<String, Object> cityInfo;

    public Map<String, Object> resultInfo;
}

/*
 * Callback payload that pairs the requesting tagname with a result string for the page that opened
 * the new one.
 */
package com.qualerel.android.module.webapp.entity.web.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 新页面关闭后回传给打开页的数据
 */
public class DataCallbackCBData extends BaseCBObject {
    public String reqTagname;
    public String result;
}

/*
 * Parameters from a web page carrying a version, an event name and a result, all as strings.
 */
package com.qualerel.android.module.webapp.entity.web.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class DataCallbackParamsObject extends BaseParamsObject {
    public String version;
    public String event;
    public String result;
}

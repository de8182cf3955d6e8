/*
 * Cache callback data: a status string and a HashMap of cached string values keyed by string.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

import java.util.HashMap;

public class WebappCacheCBData extends BaseCBObject {
    public String status;
    public HashMap<String, String> caches;
}

/*
 * Cache request: a map of values to set, a list of keys, and a projectTag that groups them.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;
import java.util.HashMap;

public class WebappCacheParamsObject extends BaseParamsObject {
    public HashMap<String, String> setMap;
    public ArrayList<String> keys;
    public String projectTag;
}

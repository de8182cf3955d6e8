/*
 * Tracking request: a type string and a list of string maps, one map for each tracking record.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;
import java.util.HashMap;

public class UniTrackInfoParamsObject extends BaseParamsObject {
    public ArrayList<HashMap<String, String>> trackInfo;
    public String type;
}

/*
 * Online dialog parameters: project and page tags, order and resource identifiers, and a
 * string-to-string replacement map.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.HashMap;

public class ShowOnlineDialogParamsObject extends BaseParamsObject {
    public String projectgTag;
    public String pageTag;//需强转
    public String orderId;
    public String orderSerialId;
    public String resourceId;
    public HashMap<String, String> replaceMap;
}

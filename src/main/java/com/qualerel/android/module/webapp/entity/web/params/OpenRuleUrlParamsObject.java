/*
 * Parameters holding a single url string sent from the web side.
 */
package com.qualerel.android.module.webapp.entity.web.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class OpenRuleUrlParamsObject extends BaseParamsObject {
    public String url;
}

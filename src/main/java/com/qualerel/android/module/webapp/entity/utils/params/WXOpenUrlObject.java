/*
 * Request carrying a single URL string to open.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class WXOpenUrlObject extends BaseParamsObject {
    public String url;
}

/*
 * Parameters holding only a project id, sent from the web side.
 */
package com.qualerel.android.module.webapp.entity.web.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class ReadHybridDirInfoParamsObject extends BaseParamsObject {
    public String projectId;
}

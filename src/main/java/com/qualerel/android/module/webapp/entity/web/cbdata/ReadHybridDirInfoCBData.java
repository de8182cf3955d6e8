/*
 * Callback payload with a project id, its local version, and a file-info map that starts out empty
 * rather than null.
 */
package com.qualerel.android.module.webapp.entity.web.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

import java.util.HashMap;

public class ReadHybridDirInfoCBData extends BaseCBObject {
    public String projectId;
    public String localVersion;
    public HashMap<String, Object> filesInfo = new HashMap<>();
}

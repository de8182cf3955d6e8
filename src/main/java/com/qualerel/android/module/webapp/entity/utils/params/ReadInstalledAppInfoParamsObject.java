/*
 * Request for installed-app details, given as a list of ReadPackagesObject entries.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

public class ReadInstalledAppInfoParamsObject extends BaseParamsObject {
    public ArrayList<ReadPackagesObject> packageList;
}

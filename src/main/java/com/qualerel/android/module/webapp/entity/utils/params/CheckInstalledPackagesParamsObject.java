/*
 * Installed-app check parameters: a list of CheckPackagesObject entries, plus a status string that
 * selects how the per-package results combine into one answer.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

public class CheckInstalledPackagesParamsObject extends BaseParamsObject {
    /**
     * 0：如果列表中有一个包没安装，则认为该应用没有安装
     * 1：列表中都安装了，才是安装了应用
     * 默认为0
     */
    public String status;
    /**
     * 需要查询的应用包列表
     */
    public ArrayList<CheckPackagesObject> packageList;

}

/*
 * Parameters that describe a page error: project name, error code, error description and the URL
 * that failed, all as strings.
 */
package com.qualerel.android.module.webapp.entity.web.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * h5页面错误信息
 */
public class ErrorInfoParamsObject extends BaseParamsObject {
    public String projectName;
    public String errorCode;
    public String errorDesc;
    public String failUrl;
}

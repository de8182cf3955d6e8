/*
 * Status and message part of the identity card scan callback result.
 */
package com.qualerel.android.module.webapp.entity.project.cbdata;

import java.io.Serializable;

public class ScanIdentityResultObject implements Serializable {
    /*** 识别状态*/
    public String status;
    /**
     * 提示信息
     */
    public String message;
}

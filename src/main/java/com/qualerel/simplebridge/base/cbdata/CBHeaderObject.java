/*
 * Response header with a status code, a description and a help hint; rspCode starts at
 * SUCCESS_CODE until it is changed.
 */
package com.qualerel.simplebridge.base.cbdata;

import java.io.Serializable;

public class CBHeaderObject implements Serializable {

    // 0:失败 1:成功
    public String rspCode = SUCCESS_CODE;
    public static final String FAILED_CODE = "0";
    public static final String SUCCESS_CODE = "1";

    public String rspDesc;

    public String helpHint;

}

/*
 * Passport scan payload: the response text and the passport image encoded as Base64.
 */
package com.qualerel.android.module.webapp.entity.project.cbdata;

import java.io.Serializable;

public class ScanPassportInfoObject implements Serializable {
    /**
     * 返回信息
     */
    public String responseInfo;

    /***
     * 护照BASE64
     */
    public String passportBase64;
}

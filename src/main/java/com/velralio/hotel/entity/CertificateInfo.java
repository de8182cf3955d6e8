/*
 * One identity document entry: an int type code, a description and the document number. Fastjson
 * annotations bind idType, idDesc and idNumber to keys of the same names on both fields and
 * accessors.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 证件信息
 */
public class CertificateInfo implements Serializable {
    @JSONField(name = "idType")
    private int idType;

    @JSONField(name = "idDesc")
    private String idDesc;

    /**
     * Kept as a String, which preserves leading zeros and letters that a numeric type would lose.
     */
    @JSONField(name = "idNumber")
    private String idNumber;

    @JSONField(name = "idType")
    public int getIdType() {
        return idType;
    }

    @JSONField(name = "idType")
    public void setIdType(int idType) {
        this.idType = idType;
    }

    @JSONField(name = "idDesc")
    public String getIdDesc() {
        return idDesc;
    }

    @JSONField(name = "idDesc")
    public void setIdDesc(String idDesc) {
        this.idDesc = idDesc;
    }

    @JSONField(name = "idNumber")
    public String getIdNumber() {
        return idNumber;
    }

    @JSONField(name = "idNumber")
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}

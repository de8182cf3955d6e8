/*
 * Serializable record of one insured person: full name, birthday, a sex code with its text, a
 * customer id and a CertificateInfo. Every field has a plain getter and setter, and there is no
 * other logic.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class AccidentInsured implements Serializable {

    private static final long serialVersionUID = 1L;
    private String birthday;
    /**
     * The setter stores the object it receives, so later changes to that object show here.
     */
    private CertificateInfo certificate;
    private String customerId;
    private String fullName;
    /**
     * Defaults to 0 when never set. sexDesc is separate text that is not derived from this code,
     * and nothing keeps the two in step.
     */
    private int sex;
    private String sexDesc;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public CertificateInfo getCertificate() {
        return certificate;
    }

    public void setCertificate(CertificateInfo certificate) {
        this.certificate = certificate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSexDesc() {
        return sexDesc;
    }

    public void setSexDesc(String sexDesc) {
        this.sexDesc = sexDesc;
    }
}

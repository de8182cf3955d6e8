/*
 * Serializable phone area code entry made of a code and its description, both Strings with getters
 * and setters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class AreaCodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String acDsc;
    /** 区号，如 86 */
    private String acCode;

    public String getAcDsc() {
        return acDsc;
    }

    public String getAcCode() {
        return acCode;
    }

    public void setAcCode(String acCode) {
        this.acCode = acCode;
    }

    public void setAcDsc(String acDsc) {
        this.acDsc = acDsc;
    }
}

/*
 * Holds one ticket contact's name, phone, and ID card number, type and type name, all as strings.
 * Every field has a setter, but phone has no getter, so nothing in this class reads it back once
 * set.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class TicketContactInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String idCard;
    private String idCardType;
    private String idCardTypeName;
    private String name;
    private String phone;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCardTypeName() {
        return idCardTypeName;
    }

    public void setIdCardTypeName(String idCardTypeName) {
        this.idCardTypeName = idCardTypeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

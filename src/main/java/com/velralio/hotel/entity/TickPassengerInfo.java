/*
 * Public string fields for one passenger: cName, card type, id card and phone.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class TickPassengerInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String cName;
    public String cardType;
    public String idCard;
    public String phone;
}

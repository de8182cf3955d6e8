/*
 * Links a room ticket right id to the amount it deducts, held as a BigDecimal.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class RoomCouponInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public BigDecimal deductionMoney;
    public String roomTicketRightId;
}

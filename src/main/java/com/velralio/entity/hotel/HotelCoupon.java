/*
 * Serializable holder for one public int field, which defaults to 0 when it is never set.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * 房型可用的优惠券/红包，TrueUpperlimit 为实际可用上限，大于 0 才可用
 */
public class HotelCoupon implements Serializable {
    private static final long serialVersionUID = 1L;

    public int TrueUpperlimit;
}

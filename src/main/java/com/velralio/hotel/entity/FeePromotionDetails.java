/*
 * Holds coupon and discount lists typed as Object, so readers must cast each element.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class FeePromotionDetails implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<Object> couponList;
    public List<Object> discountList;
}

/*
 * Bean for one int property and the target type when UserPropertyCtripPromotion parses the server
 * reply; the value stays 0 when the reply lacks it.
 */
package com.velralio.hotel.tchotel.homepage.entity;

import java.io.Serializable;

/**
 * 查询会员优惠属性的返回。
 */
public class UserPropertyCtripPromotionBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int userPropertyCtripPromotion;

    public int getUserPropertyCtripPromotion() {
        return userPropertyCtripPromotion;
    }

    public void setUserPropertyCtripPromotion(int userPropertyCtripPromotion) {
        this.userPropertyCtripPromotion = userPropertyCtripPromotion;
    }
}

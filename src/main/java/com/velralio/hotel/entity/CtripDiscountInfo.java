/*
 * One discount line with a name, an amount and a type. The static constants define codes 0 to 4
 * for the kind of discount, and the last three fields are bound by @JSONField to their own names.
 * amount is a double, so sums may carry binary rounding.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 组装携程优惠
 *
 *
 */
public class CtripDiscountInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int CTRIP_PROMOTION_DEFAULT = 0;// 默认，携程不带有优惠
    public static final int CTRIP_PROMOTION_MINUS = 1;// 满减，此优惠存在EP的利润加价中
    public static final int CTRIP_PROMOTION_RETURN = 2;// 返现，此优惠存在EP的利润加价中
    public static final int CTRIP_PROMOTION_EQUITY = 3;// 赏住权益总金额，该金额不校验
    public static final int CTRIP_PROMOTION_SERVICE = 4;// 超值服务总金额，该金额不校验
    public String promotionName;
    public double amount;
    public int type;

    @JSONField(name = "promotionDescription")
    public String promotionDescription;

    @JSONField(name = "promotionMethod")
    public int promotionMethod;

    @JSONField(name = "isHidden")
    public boolean isHidden;

}

package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description flutter 用查询这些字段
 */
public class FlutterOrderFillinResp implements Serializable {
    /**
     * afterPriceTitle : 支付后金额
     * afterPrice : 0
     * currency : CNY
     * beforePrice : 44.00
     * beforePriceTitle : 支付前金额
     * title : afterPriceTitle
     * contentDes : 0.00 CNY
     * actions : []
     */

    public String afterPriceTitle;
    /**
     * Per the field comments, afterPrice is in points and beforePrice is in cash; both are strings
     * and must be parsed before doing any arithmetic.
     */
    public String afterPrice; //支付后，积分
    public String currency;
    public String beforePriceTitle;
    public String beforePrice; //支付前，现金
    public String title;
    public String contentDes;
    /**
     * May be an empty list, as in the sample payload above.
     */
    public ArrayList<FlutterDialogactions> actions;

}

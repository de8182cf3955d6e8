package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 季卡详情
 *
 */
public class SeasonCardDetail implements Serializable {

    //产品名称
    public String productName;
    //失效日期
    public String expireDate;
    //总金额
    public String totalAmount;
    //详情
    public List<ScRightDetailsBean> scRightDetails;
}

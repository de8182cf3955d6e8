package com.qualerel.android.module.webapp.entity.project.params;

/**
 * 非会员订单信息
 */
public class NonMemberOrderObject {
    /**
     * One order from a user without membership; every value, including prices and dates, is a
     * string as given by H5.
     */
    public String linkMobile;//联系手机号
    public String orderId;//订单Id
    public String totalPrice;//订单总价
    public String createDate;//创建时间
    public String travelDate;//出行时间
    public String orderStateCode;//订单状态码
    public String orderStateDesc;//订单状态描述
    public String orderSerialId;//子单号
    public String trainTypeCode;//车次类型
    public String startCityName;//出发地
    public String endCityName;//目的地
    public String trainNo;//车次
}

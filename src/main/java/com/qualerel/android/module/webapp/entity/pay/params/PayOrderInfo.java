package com.qualerel.android.module.webapp.entity.pay.params;

import java.io.Serializable;

/**
 * 信用卡支付参数
 */
public class PayOrderInfo implements Serializable {
    /**
     * Order fields passed from H5 for credit card payment; every field is a plain string and may
     * be null when absent.
     */
    public String orderId;//订单id
    public String mobile;//手机号
    public String contactName;//"联系人姓名"
    public String contactNumber;//"联系人手机号"
    public String payInfo;//订单支付信息
    public String orderType;//支付对应产品类型
    public String projectId;//项目id
    public String projectTag;//产品标识
    public String memberid;
    public String orderSerialId;//子单id
    public String showInfo;//	控费信息 	App预订失败信息
    public String showPrice;//	控费信息	App预订展示价格
    /**
     * The three display fields showInfo, showPrice and payContent are shown as text only and are
     * never parsed here.
     */
    public String payContent;//	控费信息	App预订支付展示信息

}

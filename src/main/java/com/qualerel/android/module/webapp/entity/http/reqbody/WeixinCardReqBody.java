package com.qualerel.android.module.webapp.entity.http.reqbody;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * 微信卡券：H5传入的参数，也作为请求体发送
 */
public class WeixinCardReqBody extends BaseParamsObject {
    // 会员ID
    public String memberId;
    // 项目ID
    public String projectId;
    // 卡券类型
    public String cardType;
    // 订单ID
    public String orderId;
    // 景点ID
    public String sceneryId;
    // 扩展信息
    public String extendInfo;
}

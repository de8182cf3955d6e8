package com.qualerel.android.module.webapp.entity.project.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.HashMap;

/**
 * 保存未登录需求订单传入的参数
 */
public class SaveBusinessNonloginOrdersParamsObject extends BaseParamsObject {
    /**
     * 业务标识
     */
    public String projectTag;
    /**
     * 本地订单信息，原样交给业务的保存页
     */
    public HashMap<String, Object> localOrderInfo;
}

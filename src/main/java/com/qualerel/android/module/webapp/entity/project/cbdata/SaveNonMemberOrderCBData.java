package com.qualerel.android.module.webapp.entity.project.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 保存非会员订单的回调数据
 */
public class SaveNonMemberOrderCBData extends BaseCBObject {
    /**
     * 保存状态
     */
    public String status;
}

package com.qualerel.android.module.webapp.entity.pay.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * H5绑定银行卡
 */
public class BindCardCBData extends BaseCBObject {
    /**
     *绑定结果
     */
    public String bindResult;
}

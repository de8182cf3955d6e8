package com.qualerel.android.module.webapp.entity.project.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

/**
 * 存储非会员订单传入的参数
 */
public class SaveNonmemberOrderParamsObject extends BaseParamsObject {

    /**
     * 非会员订单列表
     */
    public ArrayList<NonMemberOrderObject> orderList;

}

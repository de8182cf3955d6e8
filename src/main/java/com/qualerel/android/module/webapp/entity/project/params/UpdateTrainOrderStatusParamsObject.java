/*
 * Parameters that name one local train order by id and give its new status both as a code and as
 * text.
 */
package com.qualerel.android.module.webapp.entity.project.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * 更新本地火车票订单状态的参数
 */
public class UpdateTrainOrderStatusParamsObject extends BaseParamsObject {
    public String orderId;
    public String orderStatusCode;
    public String orderStatus;
}

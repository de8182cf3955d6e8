/*
 * Bridge handler that updates the state of a guest train order already stored in the local
 * TrainOrder table, matching it by orderId. The update runs only when no account is logged in, and
 * the handler never calls the callback.
 */
package com.qualerel.android.module.webapp.bridge.project;

import com.qualerel.android.account.AccountManager;
import com.qualerel.android.module.database.DatabaseHelper;
import com.qualerel.android.module.database.DaoSession;
import com.qualerel.android.module.database.dao.TrainOrderDao;
import com.qualerel.android.module.database.table.TrainOrder;
import com.qualerel.android.module.webapp.entity.project.params.UpdateTrainOrderStatusParamsObject;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

public class UpdateTrainOrderStatus extends BaseBridgeFun {
    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callback) {

        UpdateTrainOrderStatusParamsObject paramsObject = wrapper.getH5CallContentObject(UpdateTrainOrderStatusParamsObject.class).param;

        // Logged-in users get no local change, because only guest orders are kept in this table.
        if (!AccountManager.INSTANCE.isLogin()) {
            DaoSession session = DatabaseHelper.getDaoSession();
            TrainOrderDao orderDao = session.getTrainOrderDao();
            // The lookup expects at most one row per orderId. When no row matches, order is null
            // and nothing is written.
            TrainOrder order = orderDao.queryBuilder()
                    .where(TrainOrderDao.Properties.OrderId.eq(paramsObject.orderId))
                    .build()
                    .unique();
            if (order != null) {
                order.setOrderId(paramsObject.orderId);
                // Only the state code and the state text change. Every other stored field keeps
                // the value written when the order was saved.
                order.setOrderStateCode(paramsObject.orderStatusCode);
                order.setOrderState(paramsObject.orderStatus);
                orderDao.update(order);
            }
        }
    }
}

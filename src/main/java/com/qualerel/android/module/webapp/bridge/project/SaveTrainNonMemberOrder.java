/*
 * Bridge handler that stores a guest train order sent by the page into the local TrainOrder table,
 * then keeps its contact phone and train type in the webapp shared preferences. It answers with a
 * JSON status. "0" means the order was saved, or the list was empty. "2" means param or orderList
 * was missing. "1" means something in the save threw.
 */
package com.qualerel.android.module.webapp.bridge.project;

import com.qualerel.android.module.database.DatabaseHelper;
import com.qualerel.android.module.database.DaoSession;
import com.qualerel.android.module.database.dao.TrainOrderDao;
import com.qualerel.android.module.database.table.TrainOrder;
import com.qualerel.android.module.webapp.entity.project.cbdata.SaveNonMemberOrderCBData;
import com.qualerel.android.module.webapp.entity.project.params.NonMemberOrderObject;
import com.qualerel.android.module.webapp.entity.project.params.SaveNonmemberOrderParamsObject;
import com.qualerel.android.module.webapp.utils.sp.WebappSharedPrefsUtils;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.utils.date.DateTimeUtils;
import com.qualerel.utils.storage.SharedPreferencesHelper;

import java.util.ArrayList;

public class SaveTrainNonMemberOrder extends BaseBridgeFun {
    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callback) {
        H5CallTObject<SaveNonmemberOrderParamsObject> bH5LastOrder0E01B = wrapper
                .getH5CallContentObject(SaveNonmemberOrderParamsObject.class);

        SaveNonMemberOrderCBData orderCBData = new SaveNonMemberOrderCBData();
        // Status starts at "0", so both a successful save and an empty orderList report "0".
        orderCBData.status = "0";

        try {
            if (bH5LastOrder0E01B.param != null) {
                if (bH5LastOrder0E01B.param.orderList != null) {
                    ArrayList<NonMemberOrderObject> dataArray = bH5LastOrder0E01B.param.orderList;
                    if (dataArray.size() > 0) {
                        // Only the first entry is stored. Any further orders in the list are
                        // ignored.
                        NonMemberOrderObject param = dataArray.get(0);
                        TrainOrder order = new TrainOrder();
                        order.setOrderId(param.orderId);
                        order.setOrderSerId(param.orderSerialId);
                        // Both dates are parsed from the page's strings into epoch milliseconds. A
                        // parse failure lands in the catch block and reports "1".
                        order.setBookDateTime(DateTimeUtils.parseDateTime(param.createDate)
                                .getTime());
                        order.setFromDateTime(DateTimeUtils.parseDateTime(param.travelDate)
                                .getTime());
                        order.setTrainNo(param.trainNo);
                        order.setFromCn(param.startCityName);
                        order.setToCn(param.endCityName);
                        order.setPrice(param.totalPrice);
                        order.setOrderStateCode(param.orderStateCode);
                        order.setOrderState(param.orderStateDesc);

                        // Guest orders saved here carry no expiry time, so 0 is stored.
                        order.setExpireDateTime(0L);

                        // 保存订单
                        DaoSession session = DatabaseHelper.getDaoSession();
                        TrainOrderDao orderDao = session.getTrainOrderDao();
                        // The row is inserted before the preferences are written. If a later step
                        // throws, the row stays inserted but the status is still "1".
                        orderDao.insert(order);

                        // 存放电子票订单的联系人手机号码
                        SharedPreferencesHelper mPreferences = WebappSharedPrefsUtils.getWebappPrefs();
                        // The phone is keyed by order, for example orderId "A1" gives the key
                        // "offline_order_phone_A1".
                        mPreferences.putString("offline_order_phone_" + param.orderId, param.linkMobile);
                        mPreferences.commit();

                        // 存放电子票订单类型
                        mPreferences.putString(param.orderId, param.trainTypeCode);
                        mPreferences.commit();
                    }
                } else {
                    // A param without orderList reports "2", the same code as a missing param.
                    orderCBData.status = "2";
                }
            } else {
                orderCBData.status = "2";
            }
        } catch (Exception e) {
            orderCBData.status = "1";
        }

        // The status object is serialized to JSON here because this onResult overload takes the
        // plugin name, tag name, page tag and a raw JSON string.
        String jsonString = JsonHelper.getInstance().toJson(orderCBData);
        // param.tagname is read only when param is present; otherwise no tag name is passed.
        callback.onResult(bH5LastOrder0E01B.CBPluginName, bH5LastOrder0E01B.CBTagName,
                bH5LastOrder0E01B.param != null ? bH5LastOrder0E01B.param.tagname : null, jsonString);

    }
}

/*
 * Route action that takes an orderId, asks VouchPayUtil for that order's cashier page address and
 * opens it through an outer router. The reply arrives through callbacks. Network errors and
 * timeouts show a generic toast, and a reply flagged IsError shows its message. Otherwise a
 * non-empty cashierUrl is opened with extra query flags and jump code 1234 appended.
 */
package com.velralio.hotel.route;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hotelorder.VouchPayUtil;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 酒店跳转到收银台
 */
public class HotelGoToPayAction extends ContextAction {
    /**
     * 日志TAG
     */
    private static final String TAG = HotelGoToPayAction.class.getSimpleName();

    @Override
    public void actEvent(Context context, BridgeData data) {
        Log.e(TAG, "HotelGoToPayAction--------");
        data.getBundle();
        String orderId = data.getParam("orderId");
        // A null or empty orderId ends the action with no request and no message.
        if(!TextUtils.isEmpty(orderId)) {
            globalVouchPay(context, orderId);
        }
    }

    /**
     * 根据订单号获取收银台地址并跳转
     */
    public void globalVouchPay(final Context context, String orderNumber) {
        // Concatenating with an empty string turns a null order number into the text "null".
        VouchPayUtil vouchPayUtil = new VouchPayUtil("" + orderNumber, new VouchPayUtil.AppCashierUrlCallBack() {

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
                ToastUtil.showToastWithContext(context, "网络错误!");
            }

            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                JSONObject rootObj = null;
                if(response != null){
                    try {
                        // Treats the response as a StringResponse whose content is a JSON object.
                        rootObj = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
                    } catch (JSONException e) {
                        rootObj = null;
                    }
                }
                // A null response or a body fastjson cannot parse ends here silently, with no
                // toast.
                if (rootObj == null) {
                    return;
                }

                if (rootObj != null
                        && rootObj.getBooleanValue("IsError")) {
                    // A blank ErrorMessage falls back to the same text shown for network failures.
                    String errorMeg = rootObj.getString("ErrorMessage");
                    ToastUtil.showToastWithContext(context,
                            TextUtils.isEmpty(errorMeg) ? "网络错误!" : errorMeg);
                } else {
                    String cashierUrl = rootObj.getString("cashierUrl");
                    boolean internationalOrder = rootObj.getBooleanValue("internationalOrder");
                    // getBooleanValue and getIntValue read missing keys as false and 0, so a reply
                    // holding only cashierUrl still opens it.
                    int payment = rootObj.getIntValue("payment");
                    if (!TextUtils.isEmpty(cashierUrl)) {
                        try {
                            if (payment==0&&internationalOrder){
                                // The flags are joined with '&', so cashierUrl must already carry
                                // a query string.
                                URLBridge.createOuterRouter(cashierUrl+"&tcwvcnew=1&wvc3=1")
                                        .withJumpCode(1234)
                                        .openContext(context);
                            }else {
                                URLBridge.createOuterRouter(cashierUrl+"&tcwvcnew=1&wvc3=1")
                                        .withJumpCode(1234)
                                        .openContext(context);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void onTaskTimeOut(ElongRequest request) {
                ToastUtil.showToastWithContext(context, "网络错误!");
            }
        });
        // Starts the request; its outcome reaches the callbacks above.
        vouchPayUtil.requestAppCashierUrl();
    }
}

/*
 * Lazy singleton whose creation starts one asynchronous server call; the reply's int property is
 * written to the current User as a string customer attribute. getInstance is synchronized, so only
 * the first caller starts the request, and later calls return the same instance without asking
 * again. If the user is not logged in at that first call, no request is sent for the life of the
 * process.
 */
package com.velralio.hotel.tchotel.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.tchotel.homepage.entity.UserPropertyCtripPromotionBean;
import com.velralio.myelong.usermanager.User;

/**
 * 会员优惠属性：第一次取实例时，已登录用户向服务端查询其优惠属性，并设为用户的全局属性。
 */
public class UserPropertyCtripPromotion {

    /**
     * Read and written only inside the synchronized getInstance, which guards its creation.
     */
    private static UserPropertyCtripPromotion instance;

    private UserPropertyCtripPromotion() {
    }

    public static synchronized UserPropertyCtripPromotion getInstance() {
        if (instance == null) {
            instance = new UserPropertyCtripPromotion();
            // Runs inside the lock, but it only sends the call; the reply arrives later through
            // the callback.
            instance.request();
        }
        return instance;
    }

    private void request() {
        if (!User.getInstance().isLogin()) {
            return;
        }
        RequestOption option = new RequestOption();
        option.setHusky(HotelAPI.getTCMemberCtripPromotionProperty);
        // StringResponse is chosen here so the cast in onTaskPost gets the raw reply text.
        option.setBeanClass(StringResponse.class);
        RequestExecutor.execute(option, new IResponseCallback() {
            @Override
            public void onTaskReady(ElongRequest request) {
            }

            @Override
            public void onTaskDoing(ElongRequest request) {
            }

            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                // The cast relies on the bean class set above; the null check below covers a reply
                // that parses to nothing.
                JSONObject result = JSON.parseObject(((StringResponse) response).getContent());
                // getBooleanValue gives false when IsError is missing, so a reply without that key
                // counts as success.
                if (result != null && !result.getBooleanValue("IsError")) {
                    // The object is serialized again and parsed into the bean to read one int; a
                    // missing field yields 0.
                    int property = JSON.parseObject(result.toJSONString(), UserPropertyCtripPromotionBean.class)
                            .getUserPropertyCtripPromotion();
                    // The int is stored as text, so 2 becomes "2" and a missing value becomes "0".
                    User.getInstance().setCustomerAttribute(property + "");
                }
            }

            // Errors, cancellations and timeouts are ignored and leave the user's attribute
            // unchanged.
            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
            }

            @Override
            public void onTaskCancel(ElongRequest request) {
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest request) {
            }
        });
    }
}

/*
 * Fetches the cashier page URL for one order. requestAppCashierUrl posts a JSON body holding the
 * order id and needH5Type set to true to HotelAPI.getAppCashierUrl. It then relays the outcome to
 * the AppCashierUrlCallBack given to the constructor. Only the post, error and timeout events are
 * forwarded; ready, doing and cancel are ignored, so a cancelled request reaches the caller
 * through none of its methods.
 */
package com.velralio.hotel.activity.hotelorder;

import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.constans.HotelAPI;

public class VouchPayUtil {
	String orderId;
	AppCashierUrlCallBack callBack;

	public VouchPayUtil(String orderId, AppCashierUrlCallBack callBack) {
		this.orderId = orderId;
		this.callBack = callBack;
	}

	/**
	 * 获取收银台url
	 */
	public void requestAppCashierUrl() {
		RequestOption requestOption = new RequestOption();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("orderId", orderId);
		jsonObject.put("needH5Type", true);
		requestOption.setJsonParam(jsonObject);
		// callBack may be null; each event that would be forwarded is then dropped.
		sendRequest(requestOption, HotelAPI.getAppCashierUrl, new IResponseCallback() {
			@Override
			public void onTaskReady(ElongRequest taskRequest) {
			}

			@Override
			public void onTaskDoing(ElongRequest taskRequest) {
			}

			@Override
			public void onTaskPost(ElongRequest taskRequest, IResponse<?> httpResponse) {
				if (callBack != null) {
					callBack.onTaskPost(taskRequest, httpResponse);
				}
			}

			@Override
			public void onTaskCancel(ElongRequest taskRequest) {
			}

			@Override
			public void onTaskError(ElongRequest taskRequest, NetFrameworkError error) {
				if (callBack != null) {
					callBack.onTaskError(taskRequest, error);
				}
			}

			@Override
			public void onTaskTimeoutMessage(ElongRequest taskRequest) {
				if (callBack != null) {
					callBack.onTaskTimeOut(taskRequest);
				}
			}
		});
	}

	/**
	 * Sets the response bean class to StringResponse and the target API, then hands the request
	 * and callback to RequestExecutor.
	 */
	void sendRequest(RequestOption requestOption, IHusky husky, IResponseCallback callback) {
		requestOption.setBeanClass(StringResponse.class);
		requestOption.setHusky(husky);
		RequestExecutor.execute(requestOption, callback);
	}

	/**
	 * Implemented by the caller; onTaskTimeOut receives the framework's onTaskTimeoutMessage
	 * event.
	 */
	public interface AppCashierUrlCallBack {
		void onTaskPost(ElongRequest taskRequest, IResponse<?> httpResponse);

		void onTaskTimeOut(ElongRequest taskRequest);

		void onTaskError(ElongRequest taskRequest, NetFrameworkError error);
	}

}

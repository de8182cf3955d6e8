/*
 * Wraps the network executor for hotel route requests: executeRequest tags the option with its API
 * and response class and starts the call. ResponseCallBack gives empty handlers that callers
 * override. checkResponse turns a parsed JSON result into a pass or fail answer and shows a dialog
 * on each failure.
 */
package com.velralio.hotel.route.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.utils.HotelUtils;

public class TEHotelUtils
{
	public static ElongRequest executeRequest(RequestOption requestOption,
			IHusky requestType,
			Class<? extends IResponse<?>> clazz,
			boolean isExecutePrepare,
			ResponseCallBack callback)
	{
		// A null class falls back to BaseResponse.
		if(clazz != null)
		{
			requestOption.setBeanClass(clazz);
		}
		else
			requestOption.setBeanClass(BaseResponse.class);

		// The API tag stored on the option lets callbacks tell requests apart through
		// getRequestOption().getHusky().
		requestOption.setHusky(requestType);
		ElongRequest request = null;
		// If execute throws, the stack trace is printed and null is returned, so callers must
		// allow for a null request; the prepare flag is set only after a successful execute.
		try
		{
			request = RequestExecutor.execute(requestOption, callback);
			request.setRequestFlag(isExecutePrepare);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * An adapter with empty bodies, so that callers override only the events they need, as
	 * HotelSearchManualTarget does with onTaskPost.
	 */
	public static class ResponseCallBack implements IResponseCallback
	{

		@Override
		public void onTaskDoing(ElongRequest elongRequest) {

		}

		@Override
		public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {

		}

		@Override
		public void onTaskReady(ElongRequest elongRequest) {

		}

		@Override
		public void onTaskTimeoutMessage(ElongRequest elongRequest) {

		}

		@Override
		public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse)
		{

		}

		@Override
		public void onTaskCancel(ElongRequest elongRequest) {

		}
	}
	/**
	 * 网络状态处理
	 */
	public static boolean checkResponse(Context context,Object objRes,Object... objs)
	{
		// objRes must be a JSONObject or null; a different type makes this cast throw
		// ClassCastException.
		JSONObject json = (JSONObject) objRes;
		if (json == null)
		{
			DialogUtils.showDialog(context, "", "网络连接错误，请检查您的网络设置");
			return false;
		}
		// A helper error shows a dialog with an empty message and fails the check.
		if (json.getBooleanValue("jsonHelperError"))
		{
			json.getIntValue("jsonHelperErrorCode");
			DialogUtils.showDialog(context, "", "");
			return false;
		}

		// fastjson reads a missing IsError as false, so a response without that field counts as a
		// success.
		boolean success = !json.getBooleanValue("IsError");

		if (!success)
		{
			final  String errorMsg = json.getString("ErrorMessage");
			// An empty ErrorMessage is replaced by a generic retry message in the dialog.
			DialogUtils.showDialog(context, "", HotelUtils.isEmptyValue(errorMsg) ? "网络错误，请稍后再试" : errorMsg);
		}
		return success;
	}
}

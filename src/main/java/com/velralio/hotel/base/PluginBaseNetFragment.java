/*
 * Base fragment that sends network requests, shows a loading dialog for flagged ones, and records
 * an analytics event for each finished, failed or timed-out request. requestHttp prepares a
 * RequestOption, runs it through RequestExecutor with this fragment as the callback, and keeps the
 * returned request in runningList. The executor's callbacks then open or close the dialog, show a
 * network-error view on timeouts, and pass results to mvtNetWork for tracking. onDestroy cancels
 * tracked requests whose queue level is nonzero, and initDialog must run before any dialog can
 * appear.
 */
package com.velralio.hotel.base;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.te.proxy.impl.GlobalsInit;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.dialogutil.HttpLoadingDialog;
import com.velralio.hotel.entity.NetErrorEnum;
import com.velralio.hotel.entity.NetErrorHandler;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelAnalyticsEventTools;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PluginBaseNetFragment<T extends IResponse<?>> extends BaseTransferFragment  implements IResponseCallback, NetErrorHandler.OnNetErrorListener {

	/**
	 * Price symbols and currency codes for subclasses that format amounts.
	 */
	public static final String RMB = "¥";
	public static final String PRICESYMBOL_HKD = "HK$";
	public static final String CURRENCY_RMB = "RMB";
	public static final String CURRENCY_HKD = "HKD";


	private HttpLoadingDialog loadingDialog;

	/** Set once the fragment is destroyed; nothing may be shown on it afterwards. */
	protected boolean m_isFinishing;


	/**
	 * Requests started by requestHttp or added through addRequestToList; onDestroy reads this list
	 * to cancel work still in progress.
	 */
	private List<ElongRequest> runningList = new ArrayList<>();
	/**
	 * Walked in onDestroy, where each entry with a nonzero queue level is cancelled without
	 * checking whether it is processing.
	 */
	private List<ElongRequest> waitingList = new ArrayList<>();



	public void initDialog(Context mContext) {
		loadingDialog = new HttpLoadingDialog(mContext);

	}
	public void bindDialogRequest(ElongRequest request) {
		if (loadingDialog != null) {
			loadingDialog.bindRequest(request);
		}
	}

	/**
	 * Does nothing until initDialog has created the dialog, or when the activity is gone or
	 * finishing, so a late callback cannot show a dialog on a dead window.
	 */
	public void showLoading() {
		if (loadingDialog != null && loadingDialog.isShowing())
			return;
		dismissAllDialog();

		if (getActivity() == null) {
			return;
		}

		if (getActivity().isFinishing()) {
			return;
		}
		if (loadingDialog != null)
			loadingDialog.show();
	}



	public void dismissAllDialog() {

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

	}

	/**
	 * Same as the four-argument form with the dialog flag off, so the request runs without a
	 * loading dialog.
	 */
	public ElongRequest requestHttp(RequestOption option, IHusky husky, Class<? extends IResponse<?>> bean) {
		return requestHttp(option, husky, bean, false);
	}

	/**
	 * 重载接口。主要在不同网络端口实现不同的判断逻辑。本框架在界面销毁时候.
	 * 销毁正在请求的网络。这里可以做上层统一的处理。
	 * 
	 * @param option
	 * @param husky
	 * @param bean
	 * @param isShowDialog
	 * @return
	 */
	public ElongRequest requestHttp(RequestOption option, IHusky husky, Class<? extends IResponse<?>> bean, boolean isShowDialog) {
		ElongRequest request = null;
		// The start time goes into the JSON params so that mvtNetWork can later work out how long
		// the request took.
		long newWork_startTime = System.currentTimeMillis();
		JSONObject obj = option.getJsonParam();
		if(obj != null){
			obj.put("newWork_startTime", newWork_startTime);
		}

		// A null bean class falls back to BaseResponse, so the executor always has a type to parse
		// into.
		if(bean != null) {
			option.setBeanClass(bean);
		}else{
			option.setBeanClass(BaseResponse.class);
		}
		long tempTimeout = option.getCustomTimeOut();
		// A timeout that is unset (0 or less) or 90000 ms or more becomes 30000 ms only for the C
		// test group; for example, 120000 in group C becomes 30000, while 45000 stays as it is.
		if(tempTimeout <= 0 || tempTimeout >= 90000){
			if (ABTUtils.isAbFlagC(GlobalsInit.getAppContext())) {
				option.setCustomTimeOut(30000);
			}
		}
		option.setHusky(husky);

		// If execute throws, the exception is printed and null is returned, so callers must allow
		// for a null request.
		try {
			request = RequestExecutor.execute(option, this);
			// The flag set here is what onTaskReady, onTaskPost, onTaskTimeoutMessage and
			// onTaskError read to decide whether to show or close the dialog.
			request.setRequestFlag(isShowDialog);

			runningList.add(request);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	@Override
	public void onTaskReady(ElongRequest request) {
		// The dialog is bound to the request before it is shown, and only requests started with
		// isShowDialog true get it.
		if (request.getRequestFlag()) {
			bindDialogRequest(request);
			showLoading();
		}
	}

	@Override
	public void onTaskDoing(ElongRequest request) {

	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		if (request.getRequestFlag()) {
			dismissAllDialog();
		}
		if (IConfig.isDebugEnabled()) {
			Log.e("elong network",request.getRequestOption().getHusky().toString());
			Log.e("elong network",request.getRequestOption().build());
			Log.e("elong network", JSON.toJSONString(response));
		}
		// Every completed response is passed on for tracking once the dialog has been closed.
		checkVerifyCodeNeeded(request, response);

	}

	/**
	 * 请求过滤接口。根据需要重载.
	 * 
	 * @param response
	 */
	protected void checkVerifyCodeNeeded(ElongRequest request, IResponse<?> response) {
		if (response == null) {
			return;
		}
		JSONObject result = null;
		try {
			// A response that is not a StringResponse, or whose content is not a JSON object,
			// throws here; it is logged and not tracked.
			result = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());

		} catch (Exception e) {
			LogWriter.logError("BaseFragment", "", e);
			return;
		}
		if (null == result) {
			return;
		}
		// Code "0" with an empty message is recorded unless the body sets IsError, in which case
		// its ErrorCode and ErrorMessage are used.
		String isError = "0";
		String errorMessage = "";
		if(result.getBooleanValue("IsError")){
			isError = result.getString("ErrorCode");
			errorMessage = result.getString("ErrorMessage");
		}
		mvtNetWork(request,isError,errorMessage);
	}

	@Override
	public boolean isErrorShow(ElongRequest request) {
		return false;
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		// Flagged requests always get the error view, and others get it only when isShowNetError
		// agrees; either way the timeout is tracked with code "-1".
		if (request.getRequestFlag()) {
			netErrorContent();
		} else if (isShowNetError(request)) {
			netErrorContent();
		}
		mvtNetWork(request,"-1","");
	}

	private boolean isShowNetError(ElongRequest elongRequest) {
		NetErrorEnum[] nees = NetErrorEnum.values();
		boolean isAnnotationShow = false;
		if (NetErrorEnum.values().length > 0) {
			for (NetErrorEnum nee : nees) {
				if (this.getClass().isAssignableFrom(nee.clz)) {
					isAnnotationShow = true;
				}
			}
		}

		// An override of isErrorShow that returns true wins; otherwise the answer comes from the
		// NetErrorEnum class check above.
		return isErrorShow(elongRequest) ? true : isAnnotationShow;
	}

	protected void netErrorContent() {
		dismissAllDialog();
		NetErrorEnum nee = null;
		NetErrorEnum[] nees = NetErrorEnum.values();
		// The loop does not break, so if several entries match, the last one decides the texts.
		for (NetErrorEnum nee1 : nees) {
			if (this.getClass().isAssignableFrom(nee1.clz)) {
				nee = nee1;
			}
		}
		NetErrorHandler.NetErrorConfig config = new NetErrorHandler.NetErrorConfig();
		View v = null;
		try {
			v = findViewById(R.id.hotel_neterror_view);
		} catch (Exception e) {
			// 当此页面上没有NetErrorHandler时候，会报异常
		}
		// Pages without the error view end here with nothing shown, but the dialog has already
		// been closed.
		if (v != null) {
			// With no matching enum entry, the config keeps its own defaults.
			if (nee != null) {
				config.actionText = nee.actionS;
				config.msgText = nee.msgS;
				config.imageShow = nee.imageShow;
				config.msgShow = nee.msgShow;
				config.actionShow = nee.actionShow;
			}
			NetErrorHandler handler = new NetErrorHandler(getActivity(), v);
			handler.setNetErrorListener(this);
			handler.setConfig(config);
			handler.build();
		}
	}

	@Override
	public void onTaskCancel(ElongRequest request) {

	}
	
	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		// Unlike a timeout, an error closes the dialog and is tracked with code "-1" but does not
		// show the error view.
		if (request == null) {
			return;
		}
		if (request.getRequestFlag()) {
			dismissAllDialog();
		}
		mvtNetWork(request,"-1","");
	}

	/**
	 * 网络请求埋点统计
	 * @param request,code,msg
	 */
	private void mvtNetWork(ElongRequest request,String code,String msg) {

		final InfoEvent mvt = new InfoEvent();
		JSONObject moreValues = new  JSONObject();
		// apptype is 2 when HotelUtils.isContextNotNull reports the app context present, else 1.
		moreValues.put("apptype", HotelUtils.isContextNotNull(GlobalsInit.getAppContext()) ? 2 : 1);
		moreValues.put("method", getReqType(request));
		moreValues.put("code", code);
		moreValues.put("msg", msg);
		if(request.getRequestOption().getJsonParam() != null && request.getRequestOption().getJsonParam().getJSONObject("head") != null){
			moreValues.put("traceid", request.getRequestOption().getJsonParam().getJSONObject("head").getString("TraceId"));
		}
		// Integer division turns milliseconds into whole seconds: 30000 becomes 30 and 2500
		// becomes 2.
		moreValues.put("timeout", request.getRequestOption().getCustomTimeOut() / 1000);
		// Elapsed time in seconds comes from a newWork_startTime read from the params' body
		// object; a start 1500 ms ago gives 1.5.
		if(request.getRequestOption().getJsonParam() != null && request.getRequestOption().getJsonParam().getJSONObject("body") != null){
			long newWork_startTime = request.getRequestOption().getJsonParam().getJSONObject("body").getLongValue("newWork_startTime");
			moreValues.put("time", ((double)(System.currentTimeMillis() - newWork_startTime))/1000);
		}

		moreValues.put("timeoutAB", ABTUtils.getAbGroup(GlobalsInit.getAppContext()));

		mvt.put("etinf", moreValues);
		IHusky apihusky = request.getRequestOption().getHusky();

		// The event label is the HotelAPI sub-URL plus the API name for HotelAPI instances, and
		// the full URL plus the name for any other IHusky.
		HotelAnalyticsEventTools.trackEvent("hotel_event_network",
				apihusky instanceof HotelAPI ? (((HotelAPI)apihusky).getSubURL() + request.getRequestOption().getHusky().getName()) : (request.getRequestOption().getHusky().getUrl() + request.getRequestOption().getHusky().getName()),mvt);
	}



	/**
	 * 统计用的请求方式
	 */
	private String getReqType(ElongRequest request) {
		// Defaults to "get" for any other type, or when looking up the type throws, for example on
		// a null husky or type.
		String reqType = "get";
		try {
			ReqType type = request.getRequestOption().getHusky().getType();
			switch (type) {
				case JAVA_PUT:
					reqType = "put";
					break;
				case JAVA_POST_URL:
				case JAVA_POST_BODY:
					reqType = "post";
					break;
				case JAVA_DELETE:
					reqType = "delete";
					break;
				default:
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return reqType;
	}

	/**
	 * if need just override in the sub-class
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
	public void addRequestToList(ElongRequest request) {
		if (runningList != null && request != null)
			runningList.add(request);
	}

	/**
	 * if need just override in the sub-class
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * if need just override in the sub-class
	 */
	@Override
	public void onDestroy() {
		// Set first so that callbacks arriving during teardown can see that the fragment is
		// finishing.
		m_isFinishing = true;


		for (ElongRequest request : runningList) {
			// Requests with queue level 0 are left to run, and running ones are cancelled only
			// while still processing.
			if (request.getRequestOption().getQueneLev() == 0) {
				continue;
			}
			if (request.isProcessing()){
				request.cancel();
			}
		}

		for (ElongRequest request : waitingList) {
			if (request.getRequestOption().getQueneLev() == 0 ) {
				continue;
			}
			request.cancel();
		}

        // Stops the dialog's animation so it does not outlive the fragment.
        if (loadingDialog!= null) {
            loadingDialog.finallyStopLottieView();
        }

		super.onDestroy();
	}

	@Override
	protected void onTabRestart() {

	}

	@Override
	public void getErrorAction() {
	}

	@Override
	public String getErrorMsgText() {
		return null;
	}

	@Override
	public String getErrorActionText() {
		return null;
	}

	/**
	 * The error-view defaults show the action, message, image and network tip, with null texts;
	 * subclasses override these to change the view.
	 */
	@Override
	public boolean isErrorActionShow() {
		return true;
	}

	@Override
	public boolean isErrorMsgShow() {
		return true;
	}

	@Override
	public boolean isErrorImageShow() {
		return true;
	}

	@Override
	public boolean isErrorNetOpenTipShow() {
		return true;
	}

	@Override
	public String getNetOpenTipText() {
		return null;
	}

}

/*
 * Base activity that sends network requests through RequestExecutor with itself as the callback,
 * and reacts to each request's lifecycle by showing or hiding a loading dialog, showing a network
 * error view and sending a network analytics event. The requestHttp overload that takes ids first
 * fills trace, entrance and activity ids into the JSON params, then hands off to the four-argument
 * overload, which sets the response class, timeout, API and header, executes the request and keeps
 * it in runningList. onPause cancels requests that are processing but not yet in progress and
 * parks them in waitingList, and onResume retries them. onDestroy cancels the rest, and page stay
 * time is recorded between onResume and onPause.
 */
package com.velralio.hotel.base;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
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
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.dialogutil.HttpLoadingDialog;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.NetErrorEnum;
import com.velralio.hotel.entity.NetErrorHandler;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.performance.statistics.RecordTechniqueMvt;
import com.velralio.hotel.tchotel.utils.UserPropertyCtripPromotion;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.FileIOUtils;
import com.velralio.hotel.utils.HotelAnalyticsEventTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public abstract class BaseVolleyActivity<T extends IResponse<?>> extends
		PluginBaseActivity implements IResponseCallback,
		NetErrorHandler.OnNetErrorListener {

	/**
	 * Holds requests started by requestHttp or retried in onResume; only onPause removes entries,
	 * moving them to waitingList.
	 */
	protected List<ElongRequest> runningList = new ArrayList<ElongRequest>();
	/**
	 * Requests cancelled in onPause; onResume retries each one, moves it back to runningList and
	 * clears this list.
	 */
	private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();
	private HttpLoadingDialog loadingDialog;
	private Handler handler = new Handler();
	/**
	 * True between onResume and onPause.
	 */
	private boolean isFront = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Creates the dialog before any request starts, so bindDialogRequest and showLoading find
		// a dialog.
		initDialog();
		initUserPropertyCtripPromotion();

	}

	private void initUserPropertyCtripPromotion() {
		UserPropertyCtripPromotion.getInstance();
	}

	@Override
	protected void initContentView() {

	}

	private void initDialog() {
		loadingDialog = new HttpLoadingDialog(this,
				R.style.ih_MyLoadingDialogStyle);
	}

	public void bindDialogRequest(ElongRequest request) {
		if (loadingDialog != null) {
			loadingDialog.bindRequest(request);
		}
	}

	/**
	 * Returns early if the dialog is already up, so several flagged requests share one dialog; it
	 * is shown only while isAlive() holds, and a failure to show is logged, not thrown.
	 */
	public void showLoading(ElongRequest request) {

		if (loadingDialog != null && loadingDialog.isShowing()) {
			return;
		}
		dismissAllDialog();
		if (isAlive()) {
			try {
				loadingDialog.show();
			} catch (Exception e) {
				LogWriter.logError("BaseVolleyActivity", "showLoading", e);
			}

		}
	}

	/**
	 * Only requests whose request flag is true bind and show the loading dialog; every start hides
	 * the error view.
	 */
	@Override
	public void onTaskReady(ElongRequest request) {
		if (request.getRequestFlag()) {
			bindDialogRequest(request);
			showLoading(request);
		}
		netErrorGone();
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {

		// Flagged requests close the loading dialog when they finish; unflagged ones leave it
		// alone.
		if (request.getRequestFlag()) {
			dismissAllDialog();
		}
		if (IConfig.isDebugEnabled()) {
			Log.e("elong network", request.getRequestOption().getHusky()
					.toString());
			Log.e("elong network", request.getRequestOption().build());
			Log.e("elong network", JSON.toJSONString(response));
		}
		// With debug on, the API, the built request and the response are logged before the
		// analytics event is sent.
		checkVerifyCodeNeeded(request, response);
	}

	protected void checkVerifyCodeNeeded(ElongRequest request,
			IResponse<?> response) {

		// A null response sends no analytics event.
		if (response == null) {
			return;
		}

		String errorCode = response.getErrorCode();
		String errorMsg = response.getErrorMessage();

		// An empty error code is reported as "0"; for example, errorCode "" with errorMsg null
		// sends code "0" and msg null.
		mvtNetWork(request, TextUtils.isEmpty(errorCode) ? "0" : errorCode,
				errorMsg);
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		// A flagged request always shows the error view on timeout; an unflagged one shows it only
		// when isShowNetError agrees; both report code "-1".
		if (request.getRequestFlag()) {
			netErrorContent();
		} else if (isShowNetError(request)) {
			netErrorContent();
		}
		mvtNetWork(request, "-1", "");
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError e) {
		if (request.getRequestFlag()) {
			// If the activity is finishing, this returns before the analytics event, so such
			// errors are not reported.
			if (m_isFinishing || isFinishing()) {
				return;
			}
			if (isShowNetError(request)) {
				netErrorContent();
			} else {
				dismissAllDialog();
			}
		} else {
			if (m_isFinishing || isFinishing()) {
				return;
			}
			if (isShowNetError(request)) {
				netErrorContent();
			}
		}
		mvtNetWork(request, "-1", "");
	}

	@Override
	public void onTaskCancel(ElongRequest request) {
	}

	@Override
	public void onTaskDoing(ElongRequest request) {

	}

	/**
	 * True if the subclass's isErrorShow returns true for this request, or if some NetErrorEnum
	 * entry's clz is this activity's runtime class or a subtype of it.
	 */
	private boolean isShowNetError(ElongRequest request) {
		boolean isLocalErrorShow = false;
		if (NetErrorEnum.values().length > 0) {
			NetErrorEnum[] values = NetErrorEnum.values();
			for (NetErrorEnum errorEnum : values) {
				if (getClass().isAssignableFrom(errorEnum.clz)) {
					isLocalErrorShow = true;
				}
			}
		}
		boolean isShow = isErrorShow(request);
		if (isShow) {
			return true;
		}
		return isLocalErrorShow;
	}

	/**
	 * Hides the error view only if the current layout contains it.
	 */
	protected void netErrorGone() {
		View netErrorView = findViewById(R.id.hotel_neterror_view);
		if (netErrorView != null) {
			netErrorView.setVisibility(View.GONE);
		}
	}

	/**
	 * Closes the loading dialog, then takes the last NetErrorEnum entry matching this class (later
	 * entries overwrite earlier ones). With no match the config keeps its defaults, and the
	 * handler is built only if the layout has the error view.
	 */
	protected void netErrorContent() {
		dismissAllDialog();
		NetErrorEnum netErrorEnum = null;
		NetErrorEnum[] values = NetErrorEnum.values();
		for (NetErrorEnum errorEnum : values) {
			if (getClass().isAssignableFrom(errorEnum.clz)) {
				netErrorEnum = errorEnum;
			}
		}
		NetErrorHandler.NetErrorConfig config = new NetErrorHandler.NetErrorConfig();
		View netErrorView = findViewById(R.id.hotel_neterror_view);
		if (netErrorView != null) {
			if (netErrorEnum != null) {
				config.actionText = netErrorEnum.actionS;
				config.msgText = netErrorEnum.msgS;
				config.imageShow = netErrorEnum.imageShow;
				config.msgShow = netErrorEnum.msgShow;
				config.actionShow = netErrorEnum.actionShow;
			}
			NetErrorHandler netErrorHandler = new NetErrorHandler(this,
					netErrorView);
			// Registers this activity as the handler's listener, so the overridable getError* and
			// isError* methods below are passed in.
			netErrorHandler.setNetErrorListener(this);
			netErrorHandler.setConfig(config);
			netErrorHandler.build();
		}

	}

	/**
	 * 是否网络超时显示网络异常
	 * 
	 * @return false不显示 true显示
	 */
	@Override
	public boolean isErrorShow(ElongRequest request) {
		return false;
	}

	@Override
	public void getErrorAction() {

	}

	/**
	 * 网络异常文字提示
	 */
	@Override
	public String getErrorMsgText() {
		return null;
	}

	/**
	 * 网络异常，切换网络 文字显示
	 */
	@Override
	public String getErrorActionText() {
		return null;
	}

	/**
	 * 配置是否显示 默认是显示的，返回 true显示,false 不显示
	 */
	@Override
	public boolean isErrorImageShow() {
		return true;
	}

	@Override
	public boolean isErrorMsgShow() {
		return true;
	}

	@Override
	public boolean isErrorActionShow() {
		return true;
	}

	@Override
	public String getNetOpenTipText() {
		return null;
	}

	@Override
	public boolean isErrorNetOpenTipShow() {
		return true;
	}

	public HotelResponseShareInfo getHotelShareInfo() {

		return null;
	}

	public HotelDetailsResponse getHotelDetailResponse() {
		return null;
	}

	/**
	 * 取消Activity下的所有网络正在请求的数据
	 */
	@Override
	public void cancelRunningTasks(HotelAPI hotelAPi ) {
		if(hotelAPi == null){
			for (ElongRequest request : runningList) {
				if (request == null
						|| (request.getRequestOption() != null && request
						.getRequestOption().getQueneLev() == 0)) {
					continue;
				}
				if (!request.isProcessing()) {
					continue;
				}
				request.cancel();
			}
			for (ElongRequest request : waitingList) {
				if (request == null
						|| (request.getRequestOption() != null && request
								.getRequestOption().getQueneLev() == 0)) {
					continue;
				}
				request.cancel();
			}
		}else{
			for (ElongRequest request : runningList) {
				if (request == null
						|| (request.getRequestOption() != null && request
						.getRequestOption().getQueneLev() == 0)) {
					continue;
				}
				if (!request.isProcessing()) {
					continue;
				}
				// Reference comparison, so only the identical API constant matches.
				if(request.getRequestOption().getHusky() != hotelAPi){
					continue;
				}
				request.cancel();
			}
			for (ElongRequest request : waitingList) {
				if (request == null
						|| (request.getRequestOption() != null && request
						.getRequestOption().getQueneLev() == 0)) {
					continue;
				}
				if(request.getRequestOption().getHusky() != hotelAPi){
					continue;
				}
				request.cancel();
			}
		}

	}

	public boolean isFront() {
		return isFront;
	}



	/**
	 * 获取http的requesttype
	 */
	private String getReqType(ElongRequest request) {
		String reqType = "get";
		try {
			IHusky husky = request.getRequestOption().getHusky();
			ReqType hType = husky.getType();
			switch (hType) {
				case JAVA_POST_BODY:
				case JAVA_POST_URL:
					reqType = "post";
					break;
				case JAVA_PUT:
					reqType = "put";
					break;
				case JAVA_DELETE:
					reqType = "delete";
					break;
				default:// get
					reqType = "get";
					break;
			}
		} catch (Exception e) {
			// NOTE 预防各种未知异常
			reqType = "get";
			e.printStackTrace();
		}
		return reqType;
	}

	/**
	 * Debug builds with HotelConstants.flagV show a dialog, or a toast, about the entrance id
	 * before the params are filled in. An existing trace id in the params is kept; otherwise
	 * traceId is used, or a random UUID if that is empty too. Entrance and activity ids are always
	 * written, from the arguments if non-empty, else from HotelSearchTraceIDConnected.
	 */
	public ElongRequest requestHttp(RequestOption requestOption,IHusky hi,Class<? extends IResponse<?>> classz, boolean requestFlag, String traceId, String entranceId, String activityId, String classToastStr) {

		JSONObject jsonObject = requestOption.getJsonParam();
		if (jsonObject == null) {
			// A missing param object is replaced here and set back on the option below, so the ids
			// are always sent.
			jsonObject = new JSONObject();
		}
		String traceKey = jsonObject.getString(AppConstants.searchTraceIdKey);
		if (IConfig.isDebugEnabled()&&HotelConstants.flagV) {

			if (StringUtils.isEmpty(entranceId)) {
				String debugMessage = "调用类" + classToastStr + "\n" + "接口" + hi.getName() + "\n";
				if (StringUtils.isEmpty(entranceId)) {
					debugMessage += "入口Id 有空，直接生成" + HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrEntraceId();
				}
				DialogUtils.showDialog(this, "提示：有ID为空的了", debugMessage);

				// The debug record is appended to a file on external storage only when write
				// permission is already granted.
				if (ElongPermissions.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
					String fileName = "app_chuan_id.txt";
					String path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
					String content = "哪个类调用" + classToastStr + ";接口==" + hi.getName() + ";traceId==" + traceKey + ";fromId==" + entranceId + ";huoDongId==" + activityId + "|||||||";
					FileIOUtils.writeFileFromString(path + fileName, content, true);
				}

			} else {
				DialogUtils.showToast(getBaseContext(), "入口id==" + entranceId, true);
			}
		}
		if (StringUtils.isEmpty(traceKey)) {
			// Example: no trace id in the params and traceId null gives a new random UUID string.
			if (StringUtils.isEmpty(traceId)) traceId = UUID.randomUUID().toString();
			jsonObject.put(AppConstants.searchTraceIdKey, traceId);
		}

		if (!StringUtils.isEmpty(entranceId)) {
			jsonObject.put(AppConstants.searchEntranceIdKey, entranceId);
		} else {
			jsonObject.put(AppConstants.searchEntranceIdKey, HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrEntraceId());
		}

		if (!StringUtils.isEmpty(activityId)) {
			jsonObject.put(AppConstants.searchActivityIdKey, activityId);
		} else {
			jsonObject.put(AppConstants.searchActivityIdKey, HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrActivityId());
		}

		requestOption.setJsonParam(jsonObject);
		return requestHttp(requestOption, hi, classz, requestFlag);

	}

	/**
	 * Writes the start time into the params as "newWork_startTime", sets the response class,
	 * timeout, API and shunt header, then executes with this activity as callback.
	 */
	public ElongRequest requestHttp(RequestOption requestOption,IHusky hi,Class<? extends IResponse<?>> classz, boolean requestFlagTemp) {
		long startTime = System.currentTimeMillis();
		JSONObject jsonObject = requestOption.getJsonParam();
		if (jsonObject != null) {
			jsonObject.put("newWork_startTime", startTime);
		}
		if (classz != null) {
			requestOption.setBeanClass(classz);
		} else {
			// A null class falls back to BaseResponse.
			requestOption.setBeanClass(BaseResponse.class);
		}
		long time = requestOption.getCustomTimeOut();
		// A timeout of 0 or less, or of 90000 ms or more, is reset to 30000 ms only when
		// ABTUtils.isAbFlagC is true; for example, 120000 becomes 30000 in that group and stays
		// 120000 otherwise.
		if(time <= 0 || time >= 90 * 1000 ){
			if (ABTUtils.isAbFlagC(this)) {
				requestOption.setCustomTimeOut(30000);
			}
		}
		requestOption.setHusky(hi);
		requestOption.addHeader(ShuntConstant.shuntFromKey,ShuntConstant.shuntDefaultValue);
		ElongRequest tempElongRequest = null;
		// If execute throws, the error is printed, nothing is tracked and null is returned, so
		// callers must handle a null request.
		try {
			tempElongRequest = RequestExecutor.execute(requestOption, this);
			tempElongRequest.setRequestFlag(requestFlagTemp);
			runningList.add(tempElongRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempElongRequest;
	}

	@Override
	protected void onResume() {
		// Starts the stay-time window that onPause closes.
		startTime = System.currentTimeMillis();
		isFront = true;
		// Retries every request parked by onPause before the superclass resumes.
		for (ElongRequest tempRequest : waitingList) {
			if (tempRequest != null) {
				tempRequest.retry();
				runningList.add(tempRequest);
			}
		}
		waitingList.clear();
		super.onResume();
	}

	/**
	 * Cancels requests that are processing but not yet in progress and moves them to waitingList
	 * for onResume to retry; queue-level-0 requests keep running.
	 */
	@Override
	protected void onPause() {
		isFront = false;
		Iterator<ElongRequest> runningIterator = runningList.iterator();
		while (runningIterator.hasNext()) {
			ElongRequest request = runningIterator.next();
			if (request == null
					|| (request.getRequestOption() != null && request
							.getRequestOption().getQueneLev() == 0)) {
				continue;
			}
			if (request.isProcessing() && !request.isInProgress()) {
				request.cancel();
				runningIterator.remove();
				waitingList.add(request);
			}
		}
		endTime = System.currentTimeMillis();
		// Records the stay time only for a positive span, e.g. start 1000 and end 5000, then
		// resets both stamps to now.
		if (endTime - startTime > 0) {
			RecordTechniqueMvt.recordPageTime(this, "" + getClass().getSimpleName(), "hotel_staytime", startTime, endTime);
			startTime = System.currentTimeMillis();
			endTime = System.currentTimeMillis();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Passing null cancels all tracked requests except those at queue level 0.
		cancelRunningTasks(null);
		dismissAllDialog();
		// Stops the dialog's animation view before the activity goes away.
		if(loadingDialog != null) loadingDialog.finallyStopLottieView();
		super.onDestroy();
	}

	public void dismissAllDialog() {

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

	}

	/**
	 * Page stay-time stamps, set in onResume and onPause; the local startTime variables in
	 * requestHttp and mvtNetWork are separate.
	 */
	private long startTime;
	private long endTime;

	/**
	 * Builds an "etinf" JSON and tracks it as event "hotel_event_network". code is the server's
	 * error code, "0" for an empty one, or "-1" for timeout and error; traceid comes from
	 * head.TraceId when a head object exists.
	 */
	private void mvtNetWork(ElongRequest request, String statusCode, String msg) {
		InfoEvent event = new InfoEvent();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("apptype", HotelUtils.isContextNotNull(this) ? 2 : 1);
		jsonObject.put("method", getReqType(request)); // 请求方法 Get，Post
		jsonObject.put("code", statusCode); // 手动种的 0 代表成功，-1代表失败，如果服务器的code里面有这两个值得话，那就冲突了，要重新设计定义下
		jsonObject.put("msg", msg);
		if (request.getRequestOption().getJsonParam() != null
				&& request.getRequestOption().getJsonParam().getJSONObject("head") != null) {
			jsonObject.put("traceid", request.getRequestOption()
					.getJsonParam().getJSONObject("head").getString("TraceId"));
		}
		// Whole seconds by long division; for example, 30500 ms is reported as 30.
		jsonObject.put("timeout", request.getRequestOption().getCustomTimeOut() / 1000);
		if (request.getRequestOption().getJsonParam() != null
				&& request.getRequestOption().getJsonParam().getJSONObject("body") != null) {
			// Elapsed time is measured from the start time in the params' "body" object and is
			// only sent when that object exists.
			long startTime = request.getRequestOption()
					.getJsonParam().getJSONObject("body").getLongValue("newWork_startTime");
			jsonObject.put("time", (double) (System.currentTimeMillis() - startTime) / (double) 1000);
		}
		jsonObject.put("timeoutAB", ABTUtils.getAbGroup(this));
		event.put("etinf", jsonObject);
		IHusky husky = request.getRequestOption().getHusky();
		// The label joins a HotelAPI's sub URL with its name; any other API type uses its full URL
		// and name.
		String eventLabel = husky instanceof HotelAPI ?
				((HotelAPI) husky).getSubURL() + request.getRequestOption().getHusky().getName() :
				request.getRequestOption().getHusky().getUrl() + request.getRequestOption().getHusky().getName();
		HotelAnalyticsEventTools.trackEvent(this, "hotel_event_network", eventLabel, event);
	}
}

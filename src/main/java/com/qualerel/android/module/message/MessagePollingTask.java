package com.qualerel.android.module.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.qualerel.android.component.activity.BaseActionBarActivity;
import com.qualerel.android.component.observer.DataChangeObservable;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.module.message.entity.reqbody.GetRedPointReqBody;
import com.qualerel.android.module.message.entity.resbody.GetRedPointResBody;
import com.qualerel.android.module.message.sp.MessageSharedPrefsUtils;
import com.qualerel.android.module.message.webservice.MessageParameter;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.AppUtils;
import com.qualerel.utils.storage.SharedPreferencesHelper;
import com.qualerel.utils.string.StringConversionUtil;

import java.lang.ref.WeakReference;

/**
 * Polls the red-point message count on a Handler, rescheduling at a server-provided interval. The
 * handler is static and shared.
 */
public class MessagePollingTask {

	private static PollingHandler pollingHandler;
	private Runnable pollingRunnable = new Runnable() {
		@Override public void run() {
			if(pollingHandler!=null){
				pollingHandler.fetchRedPoint();
			}
		}
	};

	private MessagePollingTask() {
	}

	private static class MessagePollingReceiver extends BroadcastReceiver {
		@Override public void onReceive(Context context, Intent intent) {
			// Restarts polling only for the matching action and once an instance exists.
			if (intent==null||!"message.polling.action".equals(intent.getAction())||instance==null){
				return;
			}
			instance.restart();
		}
	}

	private static MessagePollingTask instance;

	/**
	 * 在 activity 上开始轮询未读消息数，数量写入 MemoryCache 后通知 observable；
	 * 首次调用时注册重启轮询的广播
	 */
	public static MessagePollingTask start(BaseActionBarActivity activity, DataChangeObservable observable) {
		if (instance == null) {
			instance = new MessagePollingTask();
			activity.getApplicationContext().registerReceiver(new MessagePollingReceiver(), new IntentFilter("message.polling.action"));
		}
		if (pollingHandler != null) {
			pollingHandler.removeCallbacksAndMessages(null);
		}
		pollingHandler = new PollingHandler(activity, observable);
		instance.pollNow();
		return instance;
	}

	public void pollNow() {
		if (pollingHandler!=null){
			schedulePoll(0);
		}
	}

	/**
	 * Drops both queued poll messages and posted runnables, so one poll at most is pending.
	 */
	public void schedulePoll(long delayMillis) {
		if (pollingHandler!=null) {
			pollingHandler.removeMessages(PollingHandler.MSG_WHAT_POLLING);
			pollingHandler.removeCallbacks(pollingRunnable);
			pollingHandler.postDelayed(pollingRunnable, delayMillis);
		}
	}

	public void stop() {
		if (pollingHandler!=null){
			// Passes false, so the stopped flag is cleared here.
			pollingHandler.setStopped(false);
		}
	}

	public void restart() {
		stop();
		pollNow();
	}

	/**
	 * Holds the activity weakly so polling does not keep it alive.
	 */
	private static class PollingHandler extends Handler {

		private int intervalSeconds;
		private WeakReference<BaseActionBarActivity> activityRef;
		private DataChangeObservable dataObservable;

		public void setStopped(boolean stopped) {
			this.stopped = stopped;
		}

		private boolean stopped;
		private String requestId;

		private PollingHandler(BaseActionBarActivity activity, DataChangeObservable observable) {
			activityRef = new WeakReference<>(activity);
			dataObservable = observable;
		}

		public static final int MSG_WHAT_POLLING = 1;

		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_WHAT_POLLING:
				fetchRedPoint();
				break;
			}
		}

		public void fetchRedPoint() {
			// Once the activity is gone, polling ends without rescheduling.
			final BaseActionBarActivity activity = activityRef.get();
			if (activity==null){
				return;
			}
			// Cancels any in-flight request before a new one, so responses do not overlap.
			if (requestId!=null){
				activity.cancelRequest(requestId);
			}
			boolean hasNet = AppUtils.isNetworkAvailable(activity);
			// With no network nothing is rescheduled; a later pollNow or restart is needed.
			if (!hasNet){
				return;
			}
			// While stopped, polling keeps ticking at the interval without sending requests.
			if (stopped){
				scheduleNext();
				return;
			}
			// The stored interval is used, 300 seconds by default.
			intervalSeconds = MessageSharedPrefsUtils.getMessageSharedPreferences(activity)
					.getInt("msg_interval_time",300);
			GetRedPointReqBody reqBody= new GetRedPointReqBody();
			reqBody.memberId = MemoryCache.Instance.getMemberId();
			Requester requester = RequesterFactory.create(new WebService(MessageParameter.GET_RED_POINT),
					reqBody, GetRedPointResBody.class);
			requestId = activity.sendRequestWithNoDialog(requester, new IRequestCallback() {
				@Override public void onSuccess(JsonResponse mJsonResponse, RequestInfo requestInfo) {
					if (mJsonResponse==null){
						return;
					}
					GetRedPointResBody resBody = (GetRedPointResBody) mJsonResponse.getPreParseResponseBody();
					if (resBody==null){
						return;
					}
					int count = StringConversionUtil.parseIntFromDouble(resBody.myMessageCount);
					MemoryCache.Instance.myMessageCount = count;
					if (dataObservable!=null){
						dataObservable.notifyChanged();
					}
					// Stores the server interval only if positive and different; zero or bad
					// values keep the current one.
					saveInterval(activity, StringConversionUtil.parseIntFromDouble(resBody.intervalSeconds));
					scheduleNext();
				}
				@Override public void onBizError(JsonResponse mJsonResponse, RequestInfo requestInfo) {
					scheduleNext();
				}

				@Override public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
					scheduleNext();
				}
			});
		}

		private void saveInterval(BaseActionBarActivity activity,int intervalSeconds) {
			if (intervalSeconds>0&&this.intervalSeconds!=intervalSeconds){//更新
				this.intervalSeconds = intervalSeconds;
				SharedPreferencesHelper sp = MessageSharedPrefsUtils.getMessageSharedPreferences(activity);
				sp.putInt("msg_interval_time", intervalSeconds);
				sp.commit();
			}
		}

		private void scheduleNext() {
			// Seconds to milliseconds; 300 gives 300000.
			sendEmptyMessageDelayed(MSG_WHAT_POLLING, intervalSeconds*1000);
		}
	}
}

/*
 * Sets up app-wide request metadata. reportHeader gathers device, version, channel, session and
 * location details into a JSON header, publishes it through JSONInterfaceManager and saves a copy
 * in preferences. initNetwork configures the network layer and installs a session client whose
 * getters read user, location and channel state at call time. A lifecycle callback object logs
 * activity events and, when one specific activity class is re-created, restores MVTTools' current
 * channel from preferences and the saved state.
 */
package com.velralio.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.te.proxy.impl.GlobalsInit;
import com.baidu.mapapi.model.LatLng;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.service.NetService;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.process.SessionClientProxy;
import com.velralio.framework.rsasupport.RsaSupportManager;
import com.velralio.myelong.usermanager.User;
import com.qualerel.android.account.AccountManager;
import com.qualerel.android.global.MemoryCache;

import java.util.UUID;

public class ApplicationUtils {

	/**
	 * Every callback writes a verbose log line; onActivityCreated is the only one that changes
	 * state.
	 */
	private static Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
		private void logActivityEvent(String DesStr, Activity activity) {
			Log.v("lsy00", DesStr + "---" + getActivityClassName(activity));
		}

		// Matches one class by exact name, so subclasses of it do not count.
		private boolean isBaseActivity(Activity a) {
			if (null == a) {
				return false;
			}
			if (a.getClass().getName()
					.equals("com.velralio.mobile.plugin.baseactivity")) {
				return true;
			}
			return false;
		}

		private String getActivityClassName(Activity activity) {
			if (null == activity) {
				return "null";
			}
			if (activity.getClass().getName()
					.equals("com.velralio.mobile.plugin.baseactivity")) {
				// For that class the superclass name is reported, so both the logs and the
				// class_str comparison see the parent activity's name.
				return activity.getClass().getSuperclass().getName();
			}
			return activity.getClass().getName();
		}

		public void onActivityCreated(Activity activity,
				Bundle savedInstanceState) {
			// A null bundle means the activity starts fresh rather than being re-created, so there
			// is no saved channel to restore.
			if (activity == null || savedInstanceState == null) {
				return;
			}
			try {

				logActivityEvent("onActivityCreated", activity);

				if (!isBaseActivity(activity)) {
					return;
				}

				SharedPreferences sp = Globals.getContext()
						.getSharedPreferences("DEAD____CH", Context.MODE_PRIVATE);
				if (sp != null) {
					// "___nothing" marks a missing value; the stored channel and the bundle's
					// DEAD____CH entry must both be present and equal before the activity name is
					// compared.
					String ch = sp.getString("ch_data", "___nothing");
					if (ch != null && !ch.equals("___nothing")) {

						String outCh = savedInstanceState.getString("DEAD____CH",
								"___nothing");
						if (outCh != null && !outCh.equals("___nothing")) {

							if (!outCh.equals(ch)) {
								return;
							}

							String savedClassName = sp.getString("class_str", "___nothing");
							if (savedClassName != null && !savedClassName.equals("___nothing")) {
								// The channel is restored only when the stored class_str equals
								// the reported name, but the log line below runs either way.
								if (savedClassName.equals(getActivityClassName(activity))) {
									MVTTools.setCurrentChannel(outCh);
								}

								Log.v("lsy00", "onActivitySaveInstanceState ch:"
										+ MVTTools.getCurrentChannel());
							}
						}
					}
				}
			} catch (Exception e) {

				// Any exception is only logged, and activity creation goes on.
				Log.v("lsy00", "onActivitySaveInstanceState is Exception");
			}
		}

		public void onActivityStarted(Activity activity) {
			logActivityEvent("onActivityStarted", activity);
		}

		public void onActivityResumed(Activity activity) {
			logActivityEvent("onActivityResumed", activity);

		}

		public void onActivityPaused(Activity activity) {
			logActivityEvent("onActivityPaused", activity);
		}

		public void onActivityStopped(Activity activity) {
			logActivityEvent("onActivityStopped", activity);
		}

		public void onActivitySaveInstanceState(Activity activity,
				Bundle outState) {

			if (outState == null || activity == null) {
				return;
			}

			try {

				logActivityEvent("onActivitySaveInstanceState", activity);

				if (!isBaseActivity(activity)) {
					return;
				}
			} catch (Exception e) {

				Log.v("lsy00", "onActivitySaveInstanceState is Exception");
			}
		}

		public void onActivityDestroyed(Activity activity) {
			Log.v("lsy00", "onActivityDestroyed");
			logActivityEvent("onActivityDestroyed", activity);
		}
	};

	/**
	 * 上传头部信息
	 */
	public static void reportHeader(Context context) {
		// Everything runs in one try block: an exception, such as a missing package entry, is
		// logged and the header is neither published nor saved.
		try {
			JSONObject header = new JSONObject();
			String appName = "tcspeedandroid";

			String versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;

			String brand = Build.BRAND;
			String model = Build.MODEL;
			String[] networks = NetworkUtils.getNetworkType(context.getApplicationContext());
			String network = "";
			// Only the first network type entry is used; a null or empty array leaves an empty
			// string.
			if (null != networks && networks.length > 0) {
				network = networks[0];
			}

			String channelId = getChannelId();

			// On first run the channel falls back to the fixed app name and is saved, so later
			// calls read it from preferences.
			if(TextUtils.isEmpty(channelId)){
				channelId = appName;
				saveChannelId(channelId);
			}
			// 请求唯一id
			header.put("traceid", System.currentTimeMillis());
			// 当前应用编号
			header.put("AppName", context.getPackageName());
			// 当前渠道
			header.put("ChannelId", channelId);
			// 客户端设备编号
			header.put("DeviceId", Utils.getClientId(context));
			// 客户端类型默认为 android
			header.put("ClientType", 3);
			// 客户版本号
			header.put("Version", versionName);
			// AuthCode is always empty, and SessionToken is added only for a non-empty token, so
			// logged-out headers omit that key.
			header.put("AuthCode", "");
			// 客户端操作系统编号（当前 android 系统）
			header.put("OsVersion", "android_" + Build.VERSION.RELEASE);
			// 客户端Session标识（用户登录之后返回，用户操作时用于识别该用户身份）
			if (!TextUtils.isEmpty(User.getInstance().getSessionToken())) {
				header.put("SessionToken", User.getInstance().getSessionToken());
			}
			// 用于用户行为分析，只出现在客户端，与当前 request 无实际关联
			header.put("UserTraceId", UUID.randomUUID().toString());
			// app唯一id(用户没登录或用户没绑定elong账户的情况下使用)
			header.put("Guid", Utils.getDeviceId2(context));
			header.put("PhoneModel", model);
			header.put("PhoneBrand", brand);
			header.put("Network", network);

			// Coordinates default to the string "0" without a location fix; with a fix they hold
			// the decimal text of the LatLng values.
			String longitude = "0";
			String latitude = "0";

			LatLng latLng = BDLocationManager.getInstance().getLatLng();
			if (latLng != null) {
				longitude = String.valueOf(latLng.longitude);
				latitude = String.valueOf(latLng.latitude);
			}
			header.put("Latitude", latitude);
			header.put("Longitude", longitude);

			// The cloud type also goes to preferences under clientEnvironment, besides the header.
			String cloudType = "TongCheng";
			header.put("cloudType", cloudType);
			PreferencesUtil.put("clientEnvironment", cloudType, GlobalsInit.getAppContext());

			// traceid and UserTraceId are fresh on every call, so each report publishes and saves
			// new values.
			JSONInterfaceManager.putPublicAttr("Header", header);
			saveLocalHeader(header);
		} catch (Exception e) {
			LogWriter.logException("Globals", 0, e);
		}
	}

	/**
	 * An empty string, the default when nothing is saved, triggers the fallback in reportHeader.
	 */
	private static String getChannelId(){
		SharedPreferences sharedPreferences = Globals.getContext().getSharedPreferences("channelId", Context.MODE_PRIVATE);
		return sharedPreferences.getString("channelId", "");
	}

	/**
	 * apply writes asynchronously, but the in-memory preferences hold the value at once, so a
	 * following getChannelId returns it.
	 */
	private static void saveChannelId(String channelId){
		SharedPreferences sharedPreferences = Globals.getContext().getSharedPreferences("channelId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("channelId", channelId);
		editor.apply();
	}

	private static void saveLocalHeader(JSONObject header){
		SharedPreferences sharedPreferences = Globals.getContext().getSharedPreferences("LocalHeader", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("header", header.toString());
		editor.apply();
	}

	/**
	 * The session client installed here reads current state inside each getter, so login, location
	 * or channel changes take effect without calling initNetwork again.
	 */
	public static void initNetwork(Context context) {
		NetConfig.setDebugMode(IConfig.isDebugEnabled());
		NetConfig.init(context);
		RsaSupportManager.getInstance().setBaseUrl(
				AppConstants.apiBaseUrl);
		NetConfig.setApiKey("YOUR_API_KEY");
		NetService.getNetService().setLaunchEnd();
		NetConfig.setSessionClient(new SessionClientProxy() {

			@Override
			public String getSession() {
				return User.getInstance().getSessionToken();
			}

			@Override
			public String getDeviceId() {
				return Utils.getClientId(Globals.getContext());
			}

			@Override
			public double getLatitude() {
				// Without a location fix both coordinates fall back to the number 0, matching the
				// "0" strings in reportHeader.
				double lat = 0;
				LatLng latLng = BDLocationManager.getInstance().getLatLng();
				if (latLng != null) {
					lat = latLng.latitude;
				}
				return lat;
			}

			@Override
			public double getLongitude() {
				double lon = 0;
				LatLng latLng = BDLocationManager.getInstance().getLatLng();
				if (latLng != null) {
					lon = latLng.longitude;
				}
				return lon;
			}

			@Override
			public String getCoorsys() {
				return "1";
			}

			@Override
			public String getPositioning() {
				return "";
			}

			@Override
			public String getChannel() {
				// The three channel getters and getChanneldId read MVTTools fields directly;
				// onActivityCreated is where MVTTools.setCurrentChannel gets called.
				return MVTTools.currentChannel;
			}

			@Override
			public String getInnerFrom() {
				return MVTTools.secondaryChannel;
			}

			@Override
			public String getOuterFrom() {
				return MVTTools.primaryChannel;
			}

			@Override
			public String getChanneldId() {
				return MVTTools.appName;
			}

			@Override
			public String getMvtInfo() {
				return MVTTools.getEmptyString();
			}

			@Override
			public String getRefId() {
				return new MemoryCache().getRefId();
			}

			@Override
			public String getDimension() {
				return DeviceInfoUtil.getScreenResolution();
			}

			@Override
			public String getMemberId() {

				// Logged-out users yield a single space, not an empty string.
				return User.getInstance().isLogin() ? AccountManager.INSTANCE
						.memberId() : " ";
			}

			@Override
			public String getAppVersion() {
				return "9.72.1";
			}

			@Override
			public String getCloudType() {
				return "TongCheng";
			}

			@Override
			public String getUserTraceId() {
				// Returns null, whereas reportHeader sends a fresh UUID as UserTraceId.
				return null;
			}

			@Override
			public String getIMEI() {
				return "";
			}
		});
	}
}

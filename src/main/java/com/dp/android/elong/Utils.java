/*
 * Static helpers shared across the app: a stack of live activities, device and client identifiers,
 * number parsing, dialing and toasts. setServerUrl, applySwitchInfos and applyCommonInfos write
 * into static AppConstants fields, so what other code reads there depends on these having been
 * called with the base url and the server's switch JSON. createRequestHeader combines package
 * metadata, a channel id cached in SharedPreferences and getClientId into one RequestHeader. The
 * remaining methods move objects and UTF-8 strings between files, raw resources and memory,
 * logging failures through LogWriter and returning null or an empty value instead of throwing.
 */
package com.dp.android.elong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.te.proxy.R;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.entity.RequestHeader;
import com.velralio.utils.permissions.ElongPermissions;
import com.qualerel.android.module.clientid.ClientIdManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Utils {
	// Shared LIFO record of activities, filled by pushActivity and drained by popActivity; it is
	// public and non-final, which is why pushActivity checks it for null before use.
	public static Stack<Activity> activityStack = new Stack<Activity>();
	public static final void pushActivity(Activity activity) {
		Log.d("Utils", "Push activity:" + activity.getClass().getName());
		if (activityStack != null) {
			Activity removeActivity = activityStack.push(activity);
			// Stack.push returns its argument, so removeActivity is the activity just pushed and
			// the log shows its name and the new depth.
			Log.d("Utils", "没有加载进来页面" + removeActivity.getLocalClassName() + "=="
					+ activityStack.size());
		} else {
			Log.d("Utils", "没有加载进来页面1" + activity.getLocalClassName());
		}
	}

	public static Activity popActivity() {
		Log.d("Utils", "被删除页面");
		// Removes whatever is on top, not a particular activity, so pops must come in the reverse
		// order of pushes; an empty stack yields null instead of EmptyStackException.
		if (!activityStack.isEmpty())
			return activityStack.pop();
		return null;
	}

	public static Activity getTopActivity() {
		if (activityStack.isEmpty())
			return null;
		// Reads the last element, the same one pop would return, without removing it.
		return activityStack.get(activityStack.size() - 1);
	}

	public static String getDeviceId2(Context context) {
		boolean hasPermission = ElongPermissions.hasPermissions(context,
				new String[]{"android.permission.READ_PHONE_STATE"});
		// Without READ_PHONE_STATE the result is the empty string, as it is when the telephony
		// call throws.
		if (!hasPermission) {
			return "";
		}
		String deviceId = "";
		try {
			TelephonyManager phoneManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating onto the empty string turns a null id into the text "null", which
			// isEmptyValue later treats as empty.
			deviceId = deviceId + phoneManager.getDeviceId();
			deviceId = deviceId.trim();
		} catch (Exception e) {
			Log.e("Utils", e.getMessage());
		}
		return deviceId;
	}

	/**
	 * get ClientId by ClientIdManager
	 * @param context
	 * */
	private static String clientId = null;
	// The context is not used; each call re-reads ClientIdManager.getDeviceId and overwrites the
	// clientId field, so the field only holds the last value returned.
	public final static String getClientId(Context context) {
		clientId = ClientIdManager.getDeviceId();
		return clientId;
	}

	public final static int parseIntOrDefault(Object toParser, int defaultValue) {
		// The "null" check matches only when the argument is itself a String with that text; null
		// and blank strings also give defaultValue.
		if (toParser == null || "".equals(toParser.toString().trim()) || "null".equals(toParser))
			return defaultValue;
		int parsed = defaultValue;
		try {
			parsed = Integer.valueOf(toParser.toString());
			return parsed;
		} catch (Exception e) {
			// Fallback for decimal text: "3.7" fails Integer.valueOf, parses as 3.7 and casts to
			// 3, and "-3.7" gives -3 because the cast truncates toward zero. Text that is neither,
			// such as "abc", keeps defaultValue.
			try {//再次尝试下，假如传过来的是double类型
				double doubleP = Double.valueOf(toParser.toString());
				parsed = (int)doubleP;
				return parsed;
			} catch (Exception ee) {}
		}
		return parsed;
	}

	public static void hideSoftInput(final Context context, final View view) {
		final InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing happens if the input method is inactive or view is null. The hide runs 50 ms
		// later on the view's queue with flag 2, HIDE_NOT_ALWAYS, using the window token the view
		// has at that moment.
		if (inputMethodManager.isActive() && view != null)
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					((InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(view.getWindowToken(), 2);
				}
			}, 50);
	}

	/**
	 * 打电话
	 * @param context
	 * @param phone 电话号码
	 */
	public static void callPhone(Context context, String phone) {
		// When IConfig.isFlagSet() is true the call is skipped silently, with no toast.
		if (IConfig.isFlagSet()) {
			return;
		}
		try {
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call,
			// so no CALL_PHONE permission is needed.
			Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phone));
			PackageManager manager = context.getPackageManager();
			List<ResolveInfo> listinfo = manager.queryIntentActivities(
					dialIntent, PackageManager.MATCH_DEFAULT_ONLY);
			// Checking for a handler first avoids the ActivityNotFoundException startActivity
			// would throw where no dialer exists; those devices get a toast instead.
			if (listinfo != null && listinfo.size() > 0) {
				context.startActivity(dialIntent);
			} else {
				Toast.makeText(context, "该机型不支持打电话功能！", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e1) {
			LogWriter.logException("Utils", -2, e1);
		}
	}

	/**
	 * 设置接口地址
	 * @param url
	 */
	public static void setServerUrl(String url) {
		// A null or empty url leaves every AppConstants url unchanged.
		if (TextUtils.isEmpty(url)) return;
		if (IConfig.isDebugEnabled()) {
			String urlSign = BaseApplication.getContext()
					.getSharedPreferences("server_url",
							Context.MODE_PRIVATE)
					.getString("serverurl", "");
			if (!url.equals(urlSign)) {
				BaseApplication.getContext()
						.getSharedPreferences("server_url",
								Context.MODE_PRIVATE).edit()
						.putString("serverurl", urlSign)
						.apply();
			}
			// In debug builds a non-empty url stored under "serverurl" in the "server_url"
			// preferences wins over the argument.
			if (!TextUtils.isEmpty(urlSign)) {
				url = urlSign;
			}

		}
		// Every service url below is apiBaseUrl plus a fixed path, so all of them are rebuilt on
		// each call; with base "B/", trainServiceUrl becomes "B/jsonservice/Train.aspx". A base
		// without a trailing slash is joined directly, giving "Bhotel/".
		AppConstants.apiBaseUrl = url;

		AppConstants.globalHotelApiUrl = AppConstants.apiBaseUrl + "globalHotel/";
		AppConstants.flightServiceUrl = AppConstants.apiBaseUrl + "jsonservice/flight.aspx";
		AppConstants.myElongServiceUrl = AppConstants.apiBaseUrl + "jsonservice/MyElong.aspx";
		AppConstants.otherServiceUrl = AppConstants.apiBaseUrl + "jsonservice/OtherService.aspx";
		AppConstants.globalFlightServiceUrl = AppConstants.apiBaseUrl + "jsonservice/GlobalFlight.aspx";
		AppConstants.trainServiceUrl = AppConstants.apiBaseUrl + "jsonservice/Train.aspx";
		AppConstants.grouponServiceUrl = AppConstants.apiBaseUrl + "jsonservice/Groupon.aspx";
		AppConstants.tuanApiUrl = AppConstants.apiBaseUrl + "tuan/";
		AppConstants.pushServiceUrl = AppConstants.apiBaseUrl + "jsonservice/Push.aspx";
		AppConstants.giftCardServiceUrl = AppConstants.apiBaseUrl + "jsonservice/GiftCard.aspx";
		AppConstants.myTrainApiUrl = AppConstants.apiBaseUrl + "mytrain/";
		AppConstants.omsTrainApiUrl = AppConstants.apiBaseUrl + "omsTrain/";
		AppConstants.myElongApiUrl = AppConstants.apiBaseUrl + "myelong/";
		AppConstants.mToolsApiUrl = AppConstants.apiBaseUrl + "mtools/";
		AppConstants.advApiUrl = AppConstants.apiBaseUrl + "adv/";
		AppConstants.userApiUrl = AppConstants.apiBaseUrl + "user/";
		AppConstants.authorizeServiceUrl = AppConstants.apiBaseUrl + "jsonservice/Authorize.aspx";
		AppConstants.takeTaxiApiUrl = AppConstants.apiBaseUrl + "mtools/takeTaxi/";
		AppConstants.myElongTakeTaxiApiUrl = AppConstants.apiBaseUrl + "myelong/takeTaxi/";
		AppConstants.hotelApiUrlAlt = AppConstants.apiBaseUrl + "hotel/";
		AppConstants.rentCarApiUrl = AppConstants.apiBaseUrl + "mtools/rentCar/";
		// hotelApiUrl and hotelApiUrlAlt end up with the same value.
		AppConstants.hotelApiUrl = AppConstants.apiBaseUrl + "hotel/";
		AppConstants.oms12306ApiUrl = AppConstants.apiBaseUrl + "omsTrain/oms12306/";
		AppConstants.iFlightApiUrl = AppConstants.apiBaseUrl + "iflight/";
		AppConstants.flightApiUrl = AppConstants.apiBaseUrl + "flight/";
		AppConstants.apartmentApiUrl = AppConstants.apiBaseUrl + "apartment/";
		AppConstants.globalHotelV2ApiUrl = AppConstants.apiBaseUrl + "globalHotelv2/";
		AppConstants.busOrderApiUrl = AppConstants.apiBaseUrl + "Bus/order/";
		AppConstants.sceneryApiUrl = AppConstants.apiBaseUrl + "scenery/";
	}

	// Each SwitchInfos entry is an object with Key and IsOpen; a missing, null or empty array does
	// nothing, and null entries are skipped.
	public static void applySwitchInfos(Context context, JSONObject json) {
		if (isEmptyValue(json))
			return;
		JSONArray switches = json.getJSONArray("SwitchInfos");
		if (switches != null && switches.size() >= 1) {
			for (int i = 0, size = switches.size(); i < size; i++) {
				JSONObject item = switches.getJSONObject(i);
				if (item == null)
					continue;

				String key = item.getString("Key");
				// Every key, known or not, is stored as a boolean preference that is true for any
				// non-zero IsOpen. The AppConstants fields below test IsOpen == 1 instead, so an
				// IsOpen of 2 stores true in preferences but sets those fields false.
				BasePrefUtil.putValue(key, Boolean.valueOf(item.getInteger("IsOpen").intValue() != 0));
				// searchHistoryVersion has no field of its own; only the preference written above
				// records it.
				if ("searchHistoryVersion".equals(key)) {
					// 仅保存到偏好设置
				} else if ("isHttpsOnForAndroidPCI".equals(key))
					AppConstants.isHttpsOnForAndroidPCI = item.getInteger("IsOpen").intValue() == 1;
				else if ("CheckHttps".equals(item.getString("Key")))
					AppConstants.checkHttps = item.getInteger("IsOpen").intValue() == 1;
				else if ("IsMonitor".equals(item.getString("Key")))
					AppConstants.isMonitor = item.getInteger("IsOpen").intValue() == 1;
				else if ("registNewForAndroid".equals(item.getString("Key")))
					AppConstants.registNewForAndroid = item.getInteger("IsOpen").intValue() == 1;
				else if ("orderSuccessShareHongBaoForAndroid".equals(item.getString("Key")))
					AppConstants.orderSuccessShareHongBao = item.getInteger("IsOpen").intValue() == 1;
				else if ("hongkongWifiAdv".equals(item.getString("Key")))
					AppConstants.hongkongWifiAdv = item.getInteger("IsOpen").intValue() == 1;
				else if ("ihotelfcode".equals(item.getString("Key")))
					AppConstants.ihotelFcode = item.getInteger("IsOpen").intValue() == 1;
				else if ("exchangerateswitch".equals(item.getString("Key"))) {
					// Fields named ...Off are inverted: IsOpen 0 sets them true, so
					// exchangeRateSwitchOff, clockHotelSwitchOff and coordinateAdjustSwitchOff are
					// true when the server turns the feature off.
					AppConstants.exchangeRateSwitchOff = item.getInteger("IsOpen").intValue() == 0;
				} else if ("urgentHotel_a".equals(item.getString("Key"))) {
					AppConstants.urgentHotel = item.getInteger("IsOpen").intValue() == 1;
				} else if ("urgentGroupon_a".equals(item.getString("Key"))) {
					AppConstants.urgentGroupon = item.getInteger("IsOpen").intValue() == 1;
				} else if ("urgentFlight_a".equals(item.getString("Key"))) {
					AppConstants.urgentFlight = item.getInteger("IsOpen").intValue() == 1;
				} else if ("urgentTrain_a".equals(item.getString("Key"))) {
					AppConstants.urgentTrain = item.getInteger("IsOpen").intValue() == 1;
				} else if ("urgentMyElong_a".equals(item.getString("Key"))) {
					AppConstants.urgentMyElong = item.getInteger("IsOpen").intValue() == 1;
				} else if ("urgentApp_a".equals(item.getString("Key"))) {
					AppConstants.urgentApp = item.getInteger("IsOpen").intValue() == 1;
				} else if ("isNewApartmentAvailable".equals(item.getString("Key"))) {
					AppConstants.isNewApartmentAvailable = item.getInteger("IsOpen").intValue() == 1;
				} else if ("isApartmentAvailable".equals(item.getString("Key"))) {
					AppConstants.isApartmentAvailable = item.getInteger("IsOpen").intValue() == 1;
				} else if ("isNAPriceSortAvailable".equals(item.getString("Key"))) {
					AppConstants.isNAPriceSortAvailable = item.getInteger("IsOpen").intValue() == 1;
				} else if ("IsCheckedCashDefault".equals(item.getString("Key"))) {
					// One key drives two fields: IsOpen 1 gives isCheckedCashDefault true and
					// cashDefaultUnchecked false, IsOpen 0 the reverse, and any other value leaves
					// both false.
					AppConstants.cashDefaultUnchecked = item.getInteger("IsOpen").intValue()==0;
					AppConstants.isCheckedCashDefault  = item.getInteger("IsOpen").intValue()==1;
				} else if ("IsCheckedHalfReturnCashDefault".equals(item.getString("Key"))) {
					AppConstants.isCheckedHalfReturnCashDefault = item.getInteger("IsOpen").intValue() == 1;
				} else if ("SupplierName".equals(item.getString("Key"))) {
					AppConstants.supplierNameSwitch = item.getInteger("IsOpen").intValue() == 1;
				} else if ("isClockHotelAvailable".equals(item.getString("Key"))) {
					AppConstants.clockHotelSwitchOff = item.getInteger("IsOpen").intValue() == 0;
				} else if ("isNewGroup".equals(item.getString("Key"))) {
					AppConstants.isNewGroup = item.getInteger("IsOpen").intValue() == 1;
				} else if ("SnowFlower".equals(item.getString("Key"))) {
					AppConstants.snowFlower = item.getInteger("IsOpen").intValue() == 1;
				} else if ("FlightDiscount".equals(item.getString("Key"))) {
					AppConstants.flightDiscount = item.getInteger("IsOpen").intValue() == 1;
				} else if ("FlightDeliveryFee".equals(item.getString("Key"))) {
					AppConstants.flightDeliveryFee = item.getInteger("IsOpen").intValue() == 1;
				} else if ("isNewWithdraw".equals(item.getString("Key"))) {
					AppConstants.isNewWithdraw = item.getInteger("IsOpen").intValue() == 1;
				} else if ("pointMall".equals(item.getString("Key"))) {
					AppConstants.pointMall = item.getInteger("IsOpen").intValue() == 1;
				} else if ("elongActivity".equals(item.getString("Key"))) {
					AppConstants.elongActivity = item.getInteger("IsOpen").intValue() == 1;
				} else if ("shareWenAn".equals(item.getString("Key"))) {
					AppConstants.shareWenAn = item.getInteger("IsOpen").intValue() == 1;
				} else if ("urlForWeixinCardPack".equals(item.getString("Key"))) {
					AppConstants.urlForWeixinCardPack = item.getInteger("IsOpen").intValue() == 1;
				} else if ("mixSug".equals(item.getString("Key"))) {
					AppConstants.mixSug = item.getInteger("IsOpen").intValue() == 1;
				} else if ("homeRecommend".equals(item.getString("Key"))) {
					AppConstants.homeRecommend = item.getInteger("IsOpen").intValue() == 1;
				} else if ("hotelOrderlogToRN".equals(key)) {//酒店订单列表
					AppConstants.hotelOrderListToRN = item.getInteger("IsOpen").intValue() == 1;
				} else if ("hotelInfoToRN".equals(key)) {//酒店详情页面
					AppConstants.hotelInfoToRN = item.getInteger("IsOpen").intValue() == 1;
				} else if ("CoordinateAdjustSwitch".equals(key)) {
					AppConstants.coordinateAdjustSwitchOff = item.getInteger("IsOpen").intValue() == 0;
				}
			}
		}
	}

	public static void applyCommonInfos(Context context, JSONObject json) {
		if (isEmptyValue(json))
			return;
		// Unlike SwitchInfos, this array uses lowercase "key" and "value"; only calendarLimit is
		// read and other keys are ignored.
		JSONArray commonInfos = json.getJSONArray("commonInfos");
		if (commonInfos != null && commonInfos.size() >= 1) {
			for (int i = 0, size = commonInfos.size(); i < size; i++) {
				JSONObject item = commonInfos.getJSONObject(i);
				if (item == null)
					continue;
				if ("calendarLimit".equals(item.getString("key"))) {
					// A later calendarLimit entry overwrites an earlier one, since each match
					// assigns pageSizeDefault again.
					AppConstants.pageSizeDefault = item.getInteger("value");
				}
			}
		}
	}

	public static boolean getBooleanPref(String key, boolean globalSftSwitch) {
		// Reads the boolean preference that applySwitchInfos stores under a switch's Key, passing
		// globalSftSwitch as the default for a key never stored.
		return BasePrefUtil.getValue(key, Boolean.valueOf(globalSftSwitch))
				.booleanValue();
	}

	public static Object readObjectFromFile(String fileName) {
		// Returns the deserialized object, or null when the file is missing or reading fails;
		// callers cast the result to the type written by writeObjectToFile.
		return readObjectFile(fileName);
	}

	private static Object readObjectFile(String filePath) {
		File file = new File(filePath);
		if (!file.exists())
			return null;
		FileInputStream fileIn = null;
		ObjectInputStream in = null;
		try {
			fileIn = new FileInputStream(file);
			in = new ObjectInputStream(fileIn);

			return in.readObject();
		} catch (FileNotFoundException e) {
			LogWriter.logError("ObjectFileUtil", "", e);
		} catch (IOException e) {
			LogWriter.logError("ObjectFileUtil", "", e);
		} catch (ClassNotFoundException e) {
			LogWriter.logError("ObjectFileUtil", "", e);
		} finally {
			// Runs on success and failure alike, closing the object stream before the file stream
			// it wraps.
			try {
				if (in != null)
					in.close();
				if (fileIn != null)
					fileIn.close();
			} catch (IOException io) {
				LogWriter.logError("ObjectFileUtil", "", io);
			}
		}

		return null;
	}

	public static RequestHeader createRequestHeader() {
		RequestHeader header = new RequestHeader();
		try {
			ApplicationInfo appInfo = Globals.getContext().getPackageManager()
					.getApplicationInfo(Globals.getContext().getPackageName(),
							PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data, which leaves msg null.
			String msg = appInfo.metaData == null ? null : appInfo.metaData.getString("UMENG_CHANNEL");
			header.Version = Globals.getContext().getPackageManager()
					.getPackageInfo(Globals.getContext().getPackageName(), 0).versionName;
			// The first call stores the manifest channel and later calls take the stored value, so
			// the reported channel stays the first one seen even if the manifest value changes.
			String channelId = getChannelId();
			if (TextUtils.isEmpty(channelId))
				saveChannelId(msg);
			else
				msg = channelId;
			header.ChannelId = msg;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Filled even if the package lookup above failed; on that path Version and ChannelId stay
		// unset.
		header.DeviceId = getClientId(Globals.getContext());
		header.ClientType = 3;
		// For example, RELEASE "13" gives "android_13".
		header.OsVersion = new StringBuilder().append("android_")
				.append(android.os.Build.VERSION.RELEASE).toString();
		header.PhoneBrand = android.os.Build.BRAND;
		header.PhoneModel = android.os.Build.MODEL;
		return header;
	}

	private static String getChannelId() {
		return Globals
				.getContext()
				.getSharedPreferences("channelId", Context.MODE_PRIVATE)
				.getString("channelId", "");
	}

	private static void saveChannelId(String channelId) {
		SharedPreferences.Editor editor = Globals
				.getContext()
				.getSharedPreferences("channelId", Context.MODE_PRIVATE)
				.edit();
		editor.putString("channelId", channelId);
		// commit writes synchronously, so the channel is persisted before createRequestHeader
		// returns.
		editor.commit();
	}

	public static boolean isEmptyValue(Object obj) {
		if (obj == null)
			return true;
		// This matches only when obj is a String; other objects are judged by their trimmed
		// toString, so "  " counts as empty but the number 0 does not.
		if ("null".equals(obj))
			return true;
		if ("".equals(obj.toString().trim()))
			return true;
		return false;
	}

	public static String toJsonDate(Calendar cal) {
		// The offset text is fixed at +0800 whatever the Calendar's time zone; the number is epoch
		// milliseconds, so a Calendar at epoch 0 gives "/Date(0+0800)/".
		return "/Date(" + cal.getTimeInMillis() + "+0800)/";
	}

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 10.3 dp at density 2.0 gives 20.6 + 0.5
		// = 21.1, returned as 21.
		return (int) (dp * scale + 0.5F);
	}

	public static void writeObjectToFile(String fileName, Object sourceObj) {
		// An existing file is overwritten, and parent directories are not created here, so a
		// missing directory ends in the logged FileNotFoundException.
		File file = new File(fileName);
		FileOutputStream fout = null;
		ObjectOutputStream oos = null;

		try {
			fout = new FileOutputStream(file);
			oos = new ObjectOutputStream(fout);
			oos.writeObject(sourceObj);
		} catch (FileNotFoundException e) {
			LogWriter.logError("Utils", "", e);
		} catch (IOException e) {
			LogWriter.logError("Utils", "", e);
		} finally {
			try {
				if (oos != null)
					oos.close();
				if (fout != null)
					fout.close();
			} catch (IOException e) {
				LogWriter.logError("Utils", "", e);
			}
		}
	}

	public static void writeStringToFile(String filePath, String sourceStr) {
		try {
			File file = new File(filePath);
			// getParentFile is null for a bare file name; the NullPointerException that follows is
			// caught by the outer catch, so nothing is written.
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			if (!file.exists()) {
				file.createNewFile();
			}
			// Copies the UTF-8 bytes in 1024-byte chunks; opening the FileOutputStream truncates
			// any earlier content first.
			byte[] buffer = new byte[1024];
			ByteArrayInputStream in = null;
			FileOutputStream out = null;
			try {
				in = new ByteArrayInputStream(sourceStr.getBytes("UTF-8"));
				out = new FileOutputStream(file);
				int len = -1;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} catch (FileNotFoundException e) {
				LogWriter.logError("Utils", "", e);
			} catch (IOException e) {
				LogWriter.logError("Utils", "", e);
			} finally {
				try {
					if (out != null)
						out.close();
					if (in != null)
						in.close();
				} catch (IOException e) {
					LogWriter.logError("Utils", "", e);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String readFileToString(String filePath) {
		// Returns null on any failure, including a missing file, and "" for an empty file; bytes
		// are decoded as UTF-8, matching writeStringToFile.
		ByteArrayOutputStream out = null;

		FileInputStream in = null;
		try {
			File file = new File(filePath);
			in = new FileInputStream(file);
			byte[] buf = new byte[1024];
			int len = -1;
			out = new ByteArrayOutputStream(1024);
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// Closing here as well as in finally does no harm, since closing a FileInputStream
			// twice is allowed.
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			LogWriter.logError("Utils", "", e);
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				LogWriter.logError("Utils", "", e);
			}
		}
	}

	public static String getAppId() {
		// Fixed identifier string, not read from the package or preferences.
		return "tcspeedandroid";
	}

	public static String generateUuid() {
		// A random type-4 UUID in its 36-character hyphenated form, different on each call.
		return UUID.randomUUID().toString();
	}

	public static void showToast(Context context, String msg, boolean center) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		// With center true the toast sits in the middle of the screen with no offset; otherwise
		// the system default position applies.
		if (center) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}

	public static String readRawResource(Context context, int resId) {
		InputStream inputStream = null;
		try {
			inputStream = context.getResources().openRawResource(resId);
			// The buffer is sized from available() and passed to a single read call; any exception
			// gives "".
			byte[] bytes = new byte[inputStream.available()];
			inputStream.read(bytes);
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (Exception e) {
			}
		}
		return "";
	}

	// Holder for a list of url strings that starts empty; the list is public and callers add to it
	// directly.
	public static class EURL {
		public List<String> urls = new ArrayList();

		public EURL() {
		}
	}

	//传入参数是虚拟机的deviceId的时候，认为是个有问题的设备Id
	private final static String[] fakeDeviceIds = {"111111111111111", "11111111111111",
			"Unknown", "02:00:00:00:00:00", "000000000000000", "0","00000000000000","00000000000",
			"0000000000000000", "00000000", "111111111111119", "358888888888886"};

	//对话框布局及其控件的Id数组
	public static final int[] dialogViewIds = new int[]{
			R.layout.gh_dialog, R.id.dialog_title_container,
			R.id.dialog_title, R.id.dialog_message, R.id.dialog_contentview,
			R.id.dialog_positive_button, R.id.dialog_negative_button, R.id.dialog_close_button};
}

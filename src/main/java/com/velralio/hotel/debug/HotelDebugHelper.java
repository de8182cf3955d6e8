/*
 * Builds debug popups that let a tester switch the API base URL or act on a network log file kept
 * on external storage. showDebugMenu opens a list with popup id 10, and each row tap returns
 * through onValueSelected with that id and the checked row, which opens the next popup: id 0 for
 * servers, id 1 for log actions. switchServer writes the static AppConstants.apiBaseUrl and resets
 * RsaSupportManager's negotiation, base URL and session. selectedServerIndex is static, so all
 * instances share the last choice.
 */
package com.velralio.hotel.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.rsasupport.RsaSupportManager;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.IValueSelectorListener;
import com.velralio.hotel.utils.OsUtils;

import java.io.File;

public class HotelDebugHelper implements IValueSelectorListener {
	/**
	 * Built once at class load; if external storage is not mounted, getSdcardPath gives null and
	 * string concatenation turns the path into "null/HotelNetLog.txt".
	 */
	public static final String netLogPath =  getSdcardPath() + "/HotelNetLog.txt";

	private Activity activity;

	private int selectedLogAction = 0;
	private int selectedLogIndex = 0;
	private static int selectedServerIndex = 0;

	/**
	 * One entry longer than serverUrls: the last name, the custom entry, has no URL, so its index,
	 * 6, lies past the last URL and leads to host input.
	 */
	private String[] serverNames = {
			"线上：mobile-api2011.hotelapp.example",
			"灰度一：10.39.34.70",
			"灰度二：10.39.34.70:8080",
			"网关灰度1：mobileapi.t.hotelapp.example",
			"网关灰度2：mobileapi-huidu2.vip.hotelapp.example",
			"网关灰度3：mobileapi-huidu3.vip.hotelapp.example",
			"自定义"
	};

	private String[] serverUrls = {
			"http://mobile-api2011.hotelapp.example/",
			"http://10.39.34.70/",
			"http://10.39.34.70:8080/",
			"http://mobileapi.t.hotelapp.example/",
			"http://mobileapi-huidu2.vip.hotelapp.example/",
			"http://mobileapi-huidu3.vip.hotelapp.example/"
	};

	public HotelDebugHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Row 0 leads to the server selector and row 1 to the log menu, through the id 10 case in
	 * onValueSelected.
	 */
	public void showDebugMenu() {
		String[] menu = new String[] { "切换环境", "查看日志(暂不可用)",};
		ArrayAdapter<String> adapter = new ArrayAdapter(this.activity,
				R.layout.ih_hotel_checklist_item,
				R.id.checklist_item_text,
				menu);
		showPopupList(activity, 10, "调试工具集", adapter, 0, this);
	}

	/**
	 * Shows adapter in a full-screen bottom popup over a translucent black backdrop; a row tap
	 * dismisses it and passes id and the checked position to listener, while a tap elsewhere on
	 * the root view only dismisses, with no callback.
	 */
	public static final void showPopupList(final Activity act, final int id, CharSequence title,
										   BaseAdapter adapter, final int selectedIdx,
										   final IValueSelectorListener listener) {
		View mPopupView = LayoutInflater.from(act).inflate(
				R.layout.ih_hotel_popup_multicheck_list_auto_select, null);
		Animation animation = AnimationUtils.loadAnimation(act, R.anim.ih_fadein);
		mPopupView.startAnimation(animation);

		LinearLayout ll_popup = (LinearLayout) mPopupView.findViewById(R.id.ll_popup);

		final PopupWindow window = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		window.setClippingEnabled(false);

		window.setAnimationStyle(R.style.ih_popoutwindow_animation);
		Drawable translucentBlack = new ColorDrawable(0x99000000);
		window.setBackgroundDrawable(translucentBlack);

		if (title != null) {
			TextView bottom_popup_title = (TextView) mPopupView.findViewById(R.id.bottom_popup_title);
			bottom_popup_title.setText(title);
		}

		final ListView list = (ListView) mPopupView.findViewById(R.id.popup_multicheck_list);
		// Overscroll is turned off; the call needs API 9 or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			list.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		// Single choice, so getCheckedItemPosition gives the one tapped row.
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(adapter);
		// selectedIdx of 0 or more checks that row, a value below -1 checks row 0, and exactly -1
		// leaves nothing checked.
		if (selectedIdx > -1) {
			list.setItemChecked(selectedIdx, true);
			list.setSelection(selectedIdx);
		} else if (selectedIdx != -1) {
			list.setItemChecked(0, true);
			list.setSelection(0);
		}

		DisplayMetrics dm = act.getResources().getDisplayMetrics();
		int height = OsUtils.getBottomOffset(act);
		View parent = ((Activity) (act)).getWindow().getDecorView();
		int gravity = Gravity.BOTTOM;
		int y = dm.heightPixels / 2;
		window.showAtLocation(parent, gravity, -1, height);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id2) {
				window.dismiss();
				if (listener != null) {
					listener.onValueSelected(id, Integer.valueOf(list
							.getCheckedItemPosition()));
				}
			}
		});

		mPopupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				window.dismiss();
			}
		});
	}

	/**
	 * Preselects the row whose URL equals the current AppConstants.apiBaseUrl exactly, so the
	 * third URL gives row 2; a base URL matching none, including one typed in by hand, preselects
	 * the custom row, index 6.
	 */
	private void showApiServerSelector() {
		ArrayAdapter<String> adapter = new ArrayAdapter(this.activity,
				R.layout.ih_hotel_checklist_item,
				R.id.checklist_item_text,
				this.serverNames);
		boolean foundServer = false;
		for (int i = 0; i < this.serverUrls.length; i++) {
			if (this.serverUrls[i].equals(AppConstants.apiBaseUrl)) {
				foundServer = true;
				selectedServerIndex = i;
				break;
			}
		}
		if (!foundServer) {
			selectedServerIndex = this.serverNames.length - 1;
		}
		showPopupList(this.activity, 0, "切换E接口服务器", adapter, selectedServerIndex, this);
	}

	/**
	 * Log actions come from a string array resource and are answered by the id 1 case: 0 views, 1
	 * deletes, 2 reports the file location.
	 */
	private void showNetworkLogSelector() {
		String[] menu = this.activity.getResources().getStringArray(
				R.array.ih_hotel_planets_array_log);
		ArrayAdapter<String> adapter = new ArrayAdapter(this.activity,
				R.layout.ih_hotel_checklist_item,
				R.id.checklist_item_text,
				menu);
		showPopupList(this.activity, 1, "网络日志", adapter, 0, this);
	}

	public static final void showCustomServerInput(final Activity act, CharSequence title) {
		View mPopupView = LayoutInflater.from(act).inflate(
				R.layout.ih_hotel_restruct_pop_value_input, null);

		final PopupWindow window = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setClippingEnabled(false);

		window.setAnimationStyle(R.style.ih_popoutwindow_animation);
		Drawable translucentBlack = new ColorDrawable(0x99000000);
		window.setBackgroundDrawable(translucentBlack);

		if (title != null) {
			TextView bottom_popup_title = (TextView) mPopupView
					.findViewById(R.id.bottom_popup_title);
			bottom_popup_title.setText(title);
		}
		final EditText input = (EditText) mPopupView
				.findViewById(R.id.input_value_text);
		input.setText("10.160.84.101");

		mPopupView.findViewById(R.id.bottom_popup_confirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The keyboard is hidden before dismiss, while the field is still attached
						// and has a window token to pass.
						hideKeyboard(act, input);
						window.dismiss();
						String host = "http://" + input.getText().toString() + "/";
						switchServer(host);
					}
				});
		mPopupView.findViewById(R.id.bottom_popup_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideKeyboard(act, input);
						window.dismiss();
					}
				});

		View parent = act.getWindow().getDecorView();
		int gravity = Gravity.CENTER;
		window.showAtLocation(parent, gravity, -1, -1);
	}

	@Override
	public void onValueSelected(int id, Object... values) {
		switch (id) {
			case 0:
				selectedServerIndex = toInt(values[0], 0);
				// Rows 0 to 5 map straight to serverUrls; row 6, the custom entry, opens host
				// input instead.
				if (selectedServerIndex > this.serverUrls.length - 1) {
					showCustomServerInput(this.activity, "自定义E接口服务器");
				}else{
					switchServer(this.serverUrls[selectedServerIndex]);
				}
				break;
			case 1:
				this.selectedLogAction = toInt(values[0], 0);
				File file = new File(netLogPath);
				// Viewing needs the file to exist; delete runs regardless, and the cleared message
				// is shown after it in every case.
				if (this.selectedLogAction == 0) {
					if (file.exists()) {
						showNetworkLogEntries();
					} else {
						showMessage(this.activity, null, "Log info file is empty");
					}
				} else if (this.selectedLogAction == 1) {
					deleteLogFile(netLogPath);
					showMessage(this.activity, null, "Log file had been clear.");
				} else if (this.selectedLogAction == 2) {
					// Only checks that the file exists and shows its location; no copy is made
					// here.
					if (file.exists()) {
						showMessage(this.activity, null, "Log file had been exported to /sdcard/HotelNetLog.txt");
					} else {
						showMessage(this.activity, null, "Log file is null.");
					}
				}

				break;
			case 10:
				int command = toInt(values[0], 0);
				if (command == 0) {
					showApiServerSelector();
				} else if (command == 1) {
					showNetworkLogSelector();
				}
		}
	}

	private void showNetworkLogEntries() {
		String content = new String(Debug.readFileBytes(netLogPath));
		String split = "@@@";
		String[] lines = content.split(split);
		String[] logEntries = new String[lines.length - 1];
		String slash = "###";
		for (int i = 0; i < lines.length - 1; i++) {
			String time = lines[(lines.length - i - 1)].split(slash)[0];
			logEntries[i] = time;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter(this.activity,
				R.layout.ih_hotel_checklist_item,
				R.id.checklist_item_text,
				logEntries);
		showPopupList(this.activity, 2, "网络日志", adapter, this.selectedLogIndex, this);
	}

	public static String getSdcardPath() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED; in any other state null is
		// returned.
		if (Environment.getExternalStorageState().equals("mounted")) {
			File sdDir = Environment.getExternalStorageDirectory();
			return sdDir.toString();
		}

		return null;
	}

	/**
	 * Null, blank text and the String "null" give fallbackVal; otherwise the text is parsed as an
	 * int, then as a double cut toward zero, so "3.9" gives 3 and "-2.7" gives -2; anything
	 * unparsable gives fallbackVal.
	 */
	public static final int toInt(Object o, int fallbackVal) {
		if ((o == null) || ("".equals(o.toString().trim())) || ("null".equals(o))) {
			return fallbackVal;
		}
		try {
			return Integer.valueOf(o.toString()).intValue();
		} catch (Exception e) {
			try {
				double d = Double.valueOf(o.toString()).doubleValue();
				return (int) d;
			} catch (Exception ex) {
			}
		}
		return fallbackVal;
	}

	public static final void hideKeyboard(Context mContext, View v) {
		InputMethodManager inputmgr = (InputMethodManager) mContext
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputmgr.hideSoftInputFromWindow(v.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Null or empty input is ignored; otherwise the static URL is set and handed to
	 * RsaSupportManager after its negotiation config is reset, and the session is refreshed last.
	 */
	public static final void switchServer(String apiBaseUrl) {
		if (TextUtils.isEmpty(apiBaseUrl)){
			return;
		}
		AppConstants.apiBaseUrl = apiBaseUrl;
		RsaSupportManager.getInstance().resetNegoConfig();
		RsaSupportManager.getInstance().setBaseUrl(AppConstants.apiBaseUrl);
		RsaSupportManager.getInstance().refreshSession();
	}

	/**
	 * message1 is ignored; only message2 is shown, through the shortTime path of showToast.
	 */
	public static void showMessage(Context context, String message1, String message2) {
		showToast(context, message2, true);
	}

	/**
	 * With shortTime true, both a centered text and a normal toast are shown; with false, only the
	 * normal toast.
	 */
	public static void showToast(Context context, String text, boolean shortTime) {
		if (shortTime) {
			ToastUtil.showCenteredText(context, text);
		}
		ToastUtil.showToastWithContext(context, text);
	}

	public void deleteLogFile(String filePath) {
		try {
			File file = new File(filePath);
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

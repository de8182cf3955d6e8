/*
 * Builds an Intent for WebViewActivity carrying the url, an optional title, and optional flags or
 * extras taken by position from a varargs array. It then launches the Intent either for a result
 * or normally. The fixed-argument overload packs its values into that array. startIntent adds
 * FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity, since Android requires it there.
 */
package com.velralio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velralio.activity.others.WebViewActivity;

public class WebViewUtil {

	/***
	 * 打开一个Webview页面
	 * <p/>
	 * title 不为空，将显示Title 栏
	 * <p/>
	 * url 必填参数
	 * <p/>
	 * param[0]=isNeedHead
	 * <p/>
	 * param[1]=NeedTransparent
	 * <p/>
	 * param[2]=Bundle bundle, intent.putExtras(bundle)
	 * <p/>
	 * param[3]=requestCode
	 */
	public static void openWebView(Context cx, String url, String title,
			Object... param) {
		if (cx != null && !TextUtils.isEmpty(url)) {
			Intent intent = new Intent(cx, WebViewActivity.class);
			if (!TextUtils.isEmpty(title)) {
				intent.putExtra("title", title);
			}
			intent.putExtra("url", url);
			if (param != null && param.length > 0 && param[0] instanceof Boolean) {
				intent.putExtra("isNeedHead", (Boolean) param[0]);
			}
			if (param != null && param.length > 1 && param[1] instanceof Boolean) {
				intent.putExtra("NeedTransparent", (Boolean) param[1]);
			}
			if (param != null && param.length > 2 && param[2] instanceof Bundle) {
				// Bundle extras are added after title and url, so a bundle holding those keys
				// replaces them.
				intent.putExtras((Bundle) param[2]);
			}
			int requestCode = -1;
			if (param != null && param.length > 3 && param[3] instanceof Integer) {
				requestCode = (Integer) param[3];
			}
			// Only a request code of 0 or more other than 65534 goes through startIntentForResult,
			// which starts nothing for a non-Activity context; -1 or a missing code starts
			// normally.
			if (requestCode > -1
					&& requestCode != 65534) {
				startIntentForResult(cx, intent, requestCode);
			} else {
				startIntent(cx, intent);
			}
		}
	}

	public static void openWebView(Context cx, String url, String title,
			Bundle param, int requestCode) {
		// The two false values are Booleans, so this overload always sets isNeedHead and
		// NeedTransparent to false explicitly.
		openWebView(cx, url, title, new Object[] { false, false, param,
				requestCode });
	}

	public static void startIntent(Context cx, Intent intent) {
		if(!(cx instanceof Activity)){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		cx.startActivity(intent);
	}

	public static void startIntentForResult(Context cx, Intent intent,
			int requestCode) {
		if (cx instanceof Activity)
			((Activity) cx).startActivityForResult(intent, requestCode);
	}

}

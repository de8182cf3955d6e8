/*
 * Web view activity built on the qualerel WebViewActivity. Before the parent's onCreate runs, it
 * sets up DeviceInfoUtil and rewrites the launching intent's title and url extras, adding noshare
 * whenever a url is present. The remaining overrides only delegate to the parent.
 */
package com.velralio.activity.others;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.lib.ui.view.webview.TEJsInterface;
import com.qualerel.webview.WebView;

/**
 * 内嵌网页
 */
public class WebViewActivity extends com.qualerel.android.module.webapp.WebViewActivity {
	public static final String TAG = "WebViewActivity";
	private TEJsInterface jsInterface;

	public static final String KEY_PAYMENT = "isPayment";
	public static final String KEY_PRIVACYPOLICY = "PrivacyPolicy";
	public static final String KEY_NEEDTRANSPARENT = "NeedTransparent";
	public static final String KEY_PAGEORIGIN = "pageOrigin";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DeviceInfoUtil.init(this);
		// These intent edits happen before super.onCreate, so the parent starts with noshare
		// already present.
		Intent intent = getIntent();
		final String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		// Putting back the title read from the same intent leaves its value unchanged; an empty or
		// missing title is left as it was.
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra("title", title);
		}
		if (!TextUtils.isEmpty(url)) {
			intent.putExtra("url", url);
			// noshare is stored as the String "false", not a boolean, and only when a url exists.
			intent.putExtra("noshare", "false");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}

/*
 * Activity that shows a web page in a transparent TEWebView, loading the URL passed in the intent
 * extra webview_url. It closes with RESULT_OK when the page's script asks to close, and opens with
 * a slide-up animation.
 */
package com.velralio.hotel.utils;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.lib.ui.view.TEWebView;
import com.velralio.lib.ui.view.webview.TEWebViewCloseCallback;

public class TEWebViewUtils extends PluginBaseActivity {

	private TEWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.ih_te_webview);
		webView = (TEWebView) findViewById(R.id.webview);

		webView.init();
		// 修改背景
		webView.setBackgroundColor(Color.TRANSPARENT);
		// The background drawable's alpha is also zeroed so the view draws no backdrop of its own.
		webView.getBackground().setAlpha(0);

		// 获取url
		String url = getIntent().getStringExtra("webview_url");
		webView.loadUrl(url);

		webView.setCloseCallBack(new TEWebViewCloseCallback() {
			@Override
			public void onJsClose(String returnValue) {
				TEWebViewUtils.this.setResult(RESULT_OK);
				TEWebViewUtils.this.finish();
			}
		});
		slideUpIn();
	}

	private void slideUpIn() {
		int sdkInt = Integer.valueOf(Build.VERSION.SDK_INT);
		// The custom transition is applied only above API level 4.
		if (sdkInt > 4) {
			overridePendingTransition(R.anim.ih_slide_up_in,
					R.anim.ih_slow_fade_out);
		}
	}
}

/*
 * Shows a web page in a sized window instead of full screen. The static starters put width, height
 * and url into intent extras. onCreate then reads the size in dp, defaulting to 340 by 240,
 * converts it to pixels, falls back to MATCH_PARENT for any side larger than the screen, and
 * applies it to the web view layout with a white background and a centered error page.
 * setActionBarType is overridden so no title bar is set up.
 */
package com.qualerel.android.module.webapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.module.webapp.WebViewActivity;
import com.qualerel.android.module.webapp.bundledata.WebViewModalBundle;
import com.qualerel.android.serv.R;
import com.qualerel.android.widget.load.error.LoadingLayout;
import com.qualerel.utils.ui.DimenUtils;

public class ModalWebViewActivity extends WebViewActivity {

	/**
	 * 以模态窗口打开h5页面
	 * @param mContext
	 * @param url
	 * @param requestCode
	 */
	public static void startActivityForResult(Activity mContext, String url, int requestCode) {
		// An empty url returns without starting anything.
		if(TextUtils.isEmpty(url)) {
			return;
		}
		WebViewModalBundle webViewModalBundle = new WebViewModalBundle();
		webViewModalBundle.url = url;
		startActivityForResult(mContext, webViewModalBundle, requestCode);
	}
	
	/**
	 * 以模态窗口打开h5页面
	 * @param mContext
	 * @param data
	 * @param requestCode
	 */
	public static void startActivityForResult(Activity mContext, WebViewModalBundle data, int requestCode) {
		Bundle tmpBundle = new Bundle();
		tmpBundle.putString("width", data.width);
		tmpBundle.putString("height", data.height);
		tmpBundle.putString("url", data.url);
		
		Intent intent = new Intent(mContext, ModalWebViewActivity.class);
		intent.putExtras(tmpBundle);
		mContext.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//获取宽高
		 Bundle tmpBundle = getIntent().getExtras();		
		String tmpWidth = "340";
		String tmpHeight = "240";
		if (tmpBundle != null) {
			// getString with a default also returns it when the extra was stored as null, so a
			// bundle without a width still gets 340 dp.
			tmpWidth = tmpBundle.getString("width", "340");
			tmpHeight = tmpBundle.getString("height", "240");
    	}
		
		//获取显示尺寸
		int width = DimenUtils.dpToPx(getApplicationContext(), Integer.parseInt(tmpWidth));
		int height = DimenUtils.dpToPx(getApplicationContext(),Integer.parseInt(tmpHeight));
		
		int screenW = MemoryCache.Instance.dm.widthPixels; // 当前屏幕的宽度，单位是像素  
        int screenH = MemoryCache.Instance.dm.heightPixels; // 当前屏幕的高度，单位是像素
        // If the converted width is 800 px on a 720 px wide screen, the width becomes
        // MATCH_PARENT; a side that fits keeps its pixel size.
        width = width > screenW?FrameLayout.LayoutParams.MATCH_PARENT:width;
        height = height > screenH?FrameLayout.LayoutParams.MATCH_PARENT:height;
        
		FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(width,height);
		
		
		// The progress bar is hidden in the modal window.
		mWebViewLayout.setProgressBarVisibility(View.GONE);
		mWebViewLayout.setLayoutParams(params);
		
		//设置白色背景
		mWebViewLayout.setBackgroundResource(R.color.main_white);
		
		LoadingLayout mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		
		//不显示无网络图标
		mLoadingLayout.setNoWifiIcon(0);
        mLoadingLayout.setErrorPageLayoutParams(Gravity.CENTER,0);
	}
	
	@Override
	public void setActionBarType() {
		//不设置标题栏
	}
	
}

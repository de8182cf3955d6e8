/*
 * Hosts a TEWebView that loads the URL passed in the Intent and chooses how to close based on the
 * JSON the page passes to its close callback. When that JSON's ScrollToProduct is "True", it
 * finishes with HotelDetailsActivityNew.ACTIVITY_TO_YU_DING as the result code. Empty data, any
 * other value or a parse error goes through back(). It also serves as the web view's login bridge:
 * gotoLogin keeps the page's callback and opens the login route, and onActivityResult calls that
 * callback on return.
 */
package com.velralio.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.sheshi.CloseBackResult;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.lib.ui.view.TEWebView;
import com.velralio.lib.ui.view.webview.TEJsCallback;
import com.velralio.lib.ui.view.webview.TEWebViewCloseCallback;
import com.velralio.lib.ui.view.webview.interfacejump.TEWebViewHotelMap;
import com.velralio.lib.ui.view.webview.interfacejump.TEWebViewLogin;
import com.qualerel.urlroute.URLBridge;

public class HotelFacilitiesActivity extends BaseVolleyActivity<IResponse<?>> implements TEWebViewLogin, TEWebViewHotelMap {
	/**
	 * Request code for the login screen, checked in onActivityResult.
	 */
	private static final int ACTIVITY_TO_LOGIN = 2;
	
    TEWebView teWebView;
    private boolean isGlobal;
    private boolean isSearchByMyLocation = false;
    TEJsCallback teJsCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this);
        teWebView = (TEWebView) findViewById(R.id.hotel_facilities_webview);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        isGlobal = intent.getBooleanExtra("isGlobal", false);
        isSearchByMyLocation = intent.getBooleanExtra("isSearchByMyLocation",false);
        String url = intent.getStringExtra("url");
        // The web view is initialised before the URL is loaded.
        teWebView.init();
        teWebView.loadUrl(url);
        teWebView.setCloseCallBack(new TEWebViewCloseCallback() {
            @Override
            public void onJsClose(String data) {
                try {
                    if (StringUtils.isNotEmpty(data)) {
                        // The string is compared exactly, so "true" or "TRUE" falls through to
                        // back().
                        CloseBackResult result = JSON.toJavaObject(JSONObject.parseObject(data), CloseBackResult.class);
                        if (result != null && result.getScrollToProduct() != null && result.getScrollToProduct().equals("True")) {
                            // This result code tells the caller to scroll to products.
                            setResult(HotelDetailsActivityNew.ACTIVITY_TO_YU_DING);
                            finish();
                        } else {
                            back();
                        }
                    } else {
                        back();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    back();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ih_activity_hotel_facilities);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's own history and leaves the activity only when there is
        // none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && teWebView.canGoBack()) {
            teWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void gotoHotelMap(TEJsCallback callBack, String url) {
    }
    @Override
    public void gotoLogin(TEJsCallback callBack) {
    	// Only the latest callback is kept; a second gotoLogin before a return replaces the first.
    	this.teJsCallback = callBack;
    	URLBridge.createInnerRouter("account", "login").withJumpCode(ACTIVITY_TO_LOGIN).openContext(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if(requestCode == ACTIVITY_TO_LOGIN){
    		// The page is called back with null whatever the login result code, so it must check
    		// the login state itself.
    		teJsCallback.callBack(null);
    	}
    }
}

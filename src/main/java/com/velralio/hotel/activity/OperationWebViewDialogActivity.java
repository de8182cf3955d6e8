/*
 * An activity showing an operations popup page: it reads the "buttonActionLink" extra from its
 * intent, loads it into a WebView and goes back when the close icon is tapped.
 */
package com.velralio.hotel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;

/**
 * 运营弹窗协议网页
 */

public class OperationWebViewDialogActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {

    private WebView operation_webview;
    private ImageView close_iv;
    
    private String buttonActionLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ih_operation_dialog_layout);
        close_iv = (ImageView) findViewById(R.id.close_iv);
        operation_webview = (WebView) findViewById(R.id.operation_webview);
        close_iv.setOnClickListener(this);
    }

    @Override
    protected void initViewByLocalData() {
    	// The extra must be read before initData, which loads nothing when the link is null or
    	// empty.
    	getIntentParams();
    	initData();
	}

    private void initData() {
		if(!TextUtils.isEmpty(buttonActionLink)){
			operation_webview.loadUrl(buttonActionLink);
		}
	}
    
    private void getIntentParams(){
    	buttonActionLink = getIntent().getStringExtra("buttonActionLink");
    }
    
	@Override
	public void onClick(View v) {
		// Ignores taps while the base class reports the window as locked.
		if (isWindowLocked()) {
			return;
		}
		if(v.getId() == R.id.close_iv){
			back();
		}
	}
}

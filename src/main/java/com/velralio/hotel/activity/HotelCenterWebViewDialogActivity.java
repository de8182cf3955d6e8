/*
 * Shows a transparent web view whose page comes from the "buttonActionLink" intent extra, and
 * closes when the surrounding layout is tapped. Setup is split across two BaseVolleyActivity
 * hooks: one inflates and prepares the views, and the other reads the extra and loads the page.
 */
package com.velralio.hotel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.lib.ui.view.TEWebView;

public class HotelCenterWebViewDialogActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {
    private View content_layout;
    private TEWebView operation_webview;
    private String buttonActionLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ih_operation_dialog_layout2);
        operation_webview = (TEWebView) findViewById(R.id.operation_webview);
        content_layout = findViewById(R.id.content_layout);
        content_layout.setOnClickListener(this);
        // Clearing both the colour and the background alpha lets whatever lies beneath show
        // through the page area.
        operation_webview.setBackgroundColor(Color.TRANSPARENT);
        operation_webview.getBackground().setAlpha(0);
        operation_webview.init();
    }

    @Override
    protected void initViewByLocalData() {
        getIntentParams();
        initData();
    }

    private void initData() {
        // A missing or empty link leaves the web view blank rather than loading an empty address.
        if (!TextUtils.isEmpty(buttonActionLink)) {
            operation_webview.loadUrl(buttonActionLink);
        }
    }

    private void getIntentParams() {
        buttonActionLink = getIntent().getStringExtra("buttonActionLink");
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever isWindowLocked() reports true.
        if (isWindowLocked()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.content_layout) {
            back();
        }
    }
}

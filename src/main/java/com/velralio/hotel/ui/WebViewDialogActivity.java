/*
 * Opens as a page without a title bar and loads the intent's "url" extra into a JavaScript-enabled
 * WebView; a missing or empty URL leaves it blank. Both the close button and the space outside the
 * content finish the activity.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velralio.android.hotel.R;

/**
 * 弹窗样式的网页页面：显示 intent 里 "url" 指向的页面，点关闭或页面外区域结束。
 */
public class WebViewDialogActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ih_webview_dialog_activity);
        webView = (WebView) findViewById(R.id.webview_dialog_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain client keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.webview_dialog_close).setOnClickListener(close);
        findViewById(R.id.webview_dialog_space).setOnClickListener(close);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy so the WebView's resources go with the page.
            webView.destroy();
        }
        super.onDestroy();
    }
}

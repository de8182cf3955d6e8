/*
 * Shows a web page, taken from the "url" intent extra, in a bottom-sheet style screen with slide
 * animations. The close button, a tap on main_content, a close request from the page's script and
 * the back key each end the screen through back(), which here just calls finish(). All of these
 * except the close button also apply the slide-down exit transition.
 */
package com.velralio.hotel.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.lib.ui.view.TEWebView;
import com.velralio.lib.ui.view.webview.TEWebViewCloseCallback;

public class HotelBottomH5DialogActivity extends BaseVolleyActivity {
    private View content_layout;
    private View main_content;
    private TEWebView webView;
    private ImageView close;
    String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ih_activity_dialog_bottom_h5_layout);
        content_layout = findViewById(R.id.content_layout);
        main_content = findViewById(R.id.main_content);
        webView = (TEWebView) findViewById(R.id.webview);
        webView.init();
        close = (ImageView) findViewById(R.id.close);

        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
                finish();
            }
        });
        main_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
                slideDownOut();
            }
        });
        webView.loadUrl(url);
        webView.setCloseCallBack(new TEWebViewCloseCallback() {
            @Override
            public void onJsClose(String result) {
                back();
                slideDownOut();
            }
        });
        slideUpIn();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling never runs, and the screen
        // is closed here with the slide-down exit instead. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            slideDownOut();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void back() {
        finish();
    }

    /**
     * 退出动画
     */
    private void slideDownOut() {
        // Called right after finish(), so the pair replaces the default closing transition. Both
        // helpers pass the same pair of animation resources.
        Integer version = Build.VERSION.SDK_INT;
        if (version > 4) {
            overridePendingTransition(R.anim.ih_slide_up_in, R.anim.ih_slide_down_out);
        }

    }

    /**
     * 进入动画
     */
    private void slideUpIn() {
        Integer version = Build.VERSION.SDK_INT;
        if (version > 4) {
            overridePendingTransition(R.anim.ih_slide_up_in, R.anim.ih_slide_down_out);
        }

    }
}

/*
 * Web page screen with a fixed title: after the base bundle handling it hides the bottom bar and
 * uses the "title" extra as the action bar title, and checkFromTool loads the URL straight away.
 */
package com.qualerel.android.module.webapp.activity;

import com.qualerel.android.module.webapp.activity.web.BaseWebViewActivity;

public class StaticWebViewActivity extends BaseWebViewActivity {

    public static final String KEY_TITLE = "title";

    @Override
    protected void initDataFromBundle() {
        super.initDataFromBundle();
        mWebViewLayout.hideBottomLayout();
        setActionBarTitle(getIntent().getStringExtra(KEY_TITLE));
    }

    @Override
    public void checkFromTool() {
        loadUrl();
    }
}

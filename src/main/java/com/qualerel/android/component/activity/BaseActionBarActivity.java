/*
 * Base screen that turns the action bar's Home button into a back action and lets subclasses set
 * the bar's title; both of these check for a missing action bar first.
 */
package com.qualerel.android.component.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

/**
 * 带系统 ActionBar 的页面基类：左上角返回关闭页面，标题由 {@link #setActionBarTitle(String)} 设置。
 * 主题不带 ActionBar 时，两者都不生效，页面可自带标题栏。
 */
public class BaseActionBarActivity extends BaseActivity {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses read this as the Activity reference; it is null until onCreate has run.
        mActivity = this;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed rather than finish, so any back handling in
            // subclasses also runs.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lifecycle hooks an activity can pass on, matching the Activity callbacks, plus an isDestroy
 * query that reports state instead of reacting to an event.
 */
package com.qualerel.android.module.webapp.utils.handler;

import android.content.Intent;
import android.os.Bundle;

public interface IActivityCallBack {
    public void onCreate(Bundle savedInstanceState);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public boolean isDestroy();

    public void onResume();

    public void onNewIntent(Intent intent);

    public void onSaveInstanceState(Bundle outState);

    public void onPause();

    public void onDestroy();

}

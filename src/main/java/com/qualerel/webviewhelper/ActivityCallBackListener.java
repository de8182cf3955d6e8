/*
 * Receives an activity's lifecycle, result, new-intent and state-saving events, with parameters
 * matching the activity's own callbacks of those names.
 */
package com.qualerel.webviewhelper;

import android.content.Intent;
import android.os.Bundle;

public interface ActivityCallBackListener {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle outState);
}

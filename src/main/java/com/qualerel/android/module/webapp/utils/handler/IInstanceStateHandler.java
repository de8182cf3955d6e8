/*
 * Hooks for saving and restoring instance state and for the end of loading progress.
 */
package com.qualerel.android.module.webapp.utils.handler;

import android.os.Bundle;

public interface IInstanceStateHandler {

    public void onSaveInstanceState(Bundle outState);

    public void onProgressFinish();

    public void onCreate(Bundle savedInstanceState);

}

/*
 * Page-level hooks for pause, resume and the start of page loading.
 */
package com.qualerel.android.module.webapp.utils.handler;

public interface IH5ViewHandler {
    void onPause();

    void onResume();

    void onPageStarted();
}

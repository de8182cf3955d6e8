/*
 * Single cleanup hook; WebCallBackHandler implements it to take its mark off the pending list.
 */
package com.qualerel.android.module.webapp.utils.handler;

public interface IDestroyHandler {
    void onDestroy();
}

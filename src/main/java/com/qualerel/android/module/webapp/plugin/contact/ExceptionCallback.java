/*
 * Callback receiving a message and an exception to record.
 */
package com.qualerel.android.module.webapp.plugin.contact;

public interface ExceptionCallback {
    void logException(String message, Exception exception);
}

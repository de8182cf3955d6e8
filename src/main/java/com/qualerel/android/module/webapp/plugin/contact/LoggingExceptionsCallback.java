/*
 * Logs the message and exception under the tag "Contacts", only when ContactsHelper.DEBUG is true.
 * Otherwise it drops them.
 */
package com.qualerel.android.module.webapp.plugin.contact;

import com.qualerel.utils.LogCat;

public class LoggingExceptionsCallback implements ExceptionCallback {

    @Override
    public void logException(String msg, Exception e) {
        if (ContactsHelper.DEBUG) {
            LogCat.errorWithThrowable("Contacts", msg, e);
        }
    }
}

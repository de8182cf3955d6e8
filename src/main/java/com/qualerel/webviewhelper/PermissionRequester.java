/*
 * The outcome, whether granted, denied or always denied, arrives through the callback.
 */
package com.qualerel.webviewhelper;

import com.qualerel.permission.PermissionCallback;

public interface PermissionRequester {
    /**
     * Request permissions.
     */
    void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback);
}

/*
 * Contract for handlers that say which action strings they support and receive a new intent
 * together with the webapp and the H5 call context.
 */
package com.qualerel.android.module.webapp.plugin;

import android.content.Intent;

import com.qualerel.android.module.webapp.utils.handler.IWebapp;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

public interface IActivityProxy {
    boolean isSupported( String action);

    void onNewIntent( Intent intent, IWebapp iWebapp, H5CallContentWrapper h5CallContent);
}

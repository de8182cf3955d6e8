/*
 * Routes navigation through URLBridge. The url methods build an outer router from the url, and the
 * bridge methods build an inner router from a name and a service name, carrying a Bundle as
 * extras. Each method returns quietly when its context or activity, url, bundle or names are null,
 * and the url methods also reject an empty string. The overloads with a requestCode add
 * withJumpCode before opening. Routing exceptions are caught and logged at debug level, so a
 * failed jump never reaches the caller.
 */
package com.velralio.nativeh5.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.velralio.nativeh5.inter.URLNativeH5;
import com.qualerel.urlroute.URLBridge;

public class URLNativeH5Imp implements URLNativeH5 {
    @Override
    public void gotoActivityUrl(Context context, String url) {
        if (context == null) {
            return;
        }
        // Rejects "" as well as null. A url made only of spaces still goes to the router.
        if (url == null || url.equals("")) {
            return;
        }
        try {
            // Any exception thrown while building or opening the route is logged under the
            // URLNativeH5Imp tag and swallowed.
            URLBridge.createOuterRouter(url).openContext(context);
        } catch (Exception e) {
            Log.d("URLNativeH5Imp", e.toString());
        }


    }

    @Override
    public void gotoNativeH5Url(Activity activity, String url) {
        if (activity == null) {
            return;
        }

        if (url == null || url.equals("")) {
            return;
        }

        try {
            URLBridge.createOuterRouter(url).openContext(activity);
        } catch (Exception e) {
            Log.d("URLNativeH5Imp", e.toString());
        }

    }

    @Override
    public void gotoNativeH5Url(Activity activity, String url, int requestCode) {
        if (activity == null) {
            return;
        }

        if (url == null || url.equals("")) {
            return;
        }

        try {
            // withJumpCode is chained before openContext, so the request code is on the route when
            // it opens.
            URLBridge.createOuterRouter(url).withJumpCode(requestCode).openContext(activity);
        } catch (Exception e) {
            Log.d("URLNativeH5Imp", e.toString());
        }
    }

    @Override
    public void gotoNativeBridge(Activity activity, Bundle bundle, String name, String serviceName) {
        if (activity == null) {
            return;
        }
        if (bundle == null) {
            return;
        }
        // Either name being null aborts. Empty names are not checked and still reach
        // createInnerRouter.
        if (name == null || serviceName == null) {
            return;
        }
        try {
            URLBridge.createInnerRouter(name, serviceName).withExtras(bundle).openContext(activity);
        } catch (Exception e) {
            Log.d("URLNativeH5Imp", e.toString());
        }
    }

    @Override
    public void gotoNativeBridge(Activity activity, Bundle bundle, String name, String serviceName, int requestCode) {
        if (activity == null) {
            return;
        }
        if (bundle == null) {
            return;
        }
        if (name == null || serviceName == null) {
            return;
        }
        try {
            // Same chain as the overload without a code, with withJumpCode added just before
            // openContext.
            URLBridge.createInnerRouter(name, serviceName).withExtras(bundle).withJumpCode(requestCode).openContext(activity);
        } catch (Exception e) {
            Log.d("URLNativeH5Imp", e.toString());
        }
    }
}

/*
 * Resolves the object a route was opened from to a Context. An Activity or other Context is
 * returned itself, a Fragment of either kind yields its activity, and anything else yields null.
 */
package com.velralio.common.route.entity;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class EContext {

    private Object host;

    public EContext(Object host) {
        this.host = host;
    }

    public Context getContext() {
        if (host instanceof Activity) {
            return (Activity) host;
        } else if (host instanceof Fragment) {
            // getActivity returns null while the fragment is not attached.
            return ((Fragment) host).getActivity();
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        }
        if (host instanceof Context) {
            return (Context) host;
        }
        return null;
    }
}

package com.qualerel.android.module.webapp.iaction;

import android.app.Activity;
import android.content.Context;

import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * H5应用关闭当前页面：页面打开 tctclient://web/close 时结束承载它的Activity
 */
public class WebCloseAction extends ContextAction {

    /**
     * Only an Activity context can be closed; any other context is left alone.
     */
    @Override
    public void actEvent(Context context, BridgeData data) {
        // An application or service context would fail this cast, so the check keeps non-Activity
        // callers from crashing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}

/*
 * Route action that opens the "url" parameter; a missing or empty url does nothing.
 */
package com.qualerel.android.module.webapp;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

public class WebappLoginAction extends ContextAction {

    @Override
    public void actEvent(Context context, BridgeData bridgeData) {

        String url = bridgeData.getParam(EXTRA_URL);

        if (!TextUtils.isEmpty(url)) {

            if (url.startsWith("tctclient")
                    || url.startsWith("tctspeed")) {
                URLBridge.createOuterRouter(url).openContext(context);
            } else {
                URLBridge.createInnerRouter("web", "main").withExtras(bridgeData.getBundle()).openContext(context);
            }
        }
    }

    protected static final String EXTRA_URL = "url";
}

/*
 * Receives each request flow's end event and passes it to a handler whose body is empty, so no
 * action is taken.
 */
package com.qualerel.android.module.webapp.utils;

import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.track.RequestFlow;

public class GetDataToolsFlowHandler extends FlowHandler {
    @Override
    public void onFlowEnd(RequestFlow flow) {
        handleFlow(flow);
    }

    private void handleFlow(final RequestFlow flow) {
        // 此处无需处理
    }
}

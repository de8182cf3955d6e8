/*
 * Static helpers that report clipboard-command events to the trace client as exception monitors at
 * level "2" under the module name "bombTracer". The helpers differ only in the data string they
 * send.
 */
package com.qualerel.android.bombscreen;

import com.qualerel.android.bombscreen.entity.resbody.BombScreenResBody;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.ExceptionMonitor;
import com.qualerel.lib.core.encode.json.JsonHelper;

/**
 * 探针
 */
public class BombTracer {


    /**
     * Reported when the clipboard has no readable text.
     */
    public static void traceEmptyClipboard() {
        TraceClient.createMonitor(ExceptionMonitor.class)
                .setLevel(String.valueOf(2))
                .setModuleName("bombTracer")
                .setData("empty clipboard")
                .report();
    }

    /**
     * Reported when the clipboard text matches neither command pattern.
     */
    public static void traceIllegalContent() {
        TraceClient.createMonitor(ExceptionMonitor.class)
                .setLevel(String.valueOf(2))
                .setModuleName("bombTracer")
                .setData("illegal content")
                .report();
    }

    /**
     * Reports the raw command key; ClipboardCommand calls this just before it clears the
     * clipboard.
     */
    public static void traceMessage(String commandText) {
        TraceClient.createMonitor(ExceptionMonitor.class)
                .setLevel(String.valueOf(2))
                .setModuleName("bombTracer")
                .setData(commandText)
                .report();
    }

    /**
     * Null bodies are skipped; otherwise the whole body is serialised to JSON and sent as the
     * report data.
     */
    public static void traceBombBody(BombScreenResBody body) {
        if (body == null) {
            return;
        }
        TraceClient.createMonitor(ExceptionMonitor.class)
                .setLevel(String.valueOf(2))
                .setModuleName("bombTracer")
                .setData(JsonHelper.getInstance().toJson(body))
                .report();
    }

}

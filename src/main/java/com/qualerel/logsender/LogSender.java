/*
 * Process-wide singleton that passes app visibility changes on to registered listeners, calling
 * each one in the order it was added. The holder class creates the instance on the first
 * getInstance() call.
 */
package com.qualerel.logsender;

import java.util.ArrayList;
import java.util.List;

/**
 * description : sdk内部触发类
 */
public class LogSender {

    private List<AppVisibleStatusListener> listeners = new ArrayList<>();

    private static class LogSenderInstance {
        private static LogSender instance = new LogSender();
    }

    public static LogSender getInstance() {
        return LogSenderInstance.instance;
    }

    private LogSender() {
    }

    public void notifyBackground() {
        for (AppVisibleStatusListener listener : listeners) {
            listener.switchToBackground();
        }
    }

    public void notifyForeground() {
        for (AppVisibleStatusListener listener : listeners) {
            listener.switchToForeground();
        }
    }

    public void addListener(AppVisibleStatusListener listener) {
        // Null listeners are ignored, and a listener added twice is called twice.
        if (listener != null) {
            listeners.add(listener);
        }
    }
}

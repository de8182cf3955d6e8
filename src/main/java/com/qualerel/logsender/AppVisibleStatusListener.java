/*
 * Callback pair that LogSender calls when the app moves to the background or the foreground.
 */
package com.qualerel.logsender;

public interface AppVisibleStatusListener {
    void switchToBackground();

    void switchToForeground();
}

/*
 * Holds the loading-dialog settings that HttpService reads when a request is sent with a config: a
 * string resource id for the text, and whether the user may cancel. The values are copied from a
 * Builder, whose defaults are the public default loading string and cancelable.
 */
package com.qualerel.android.module.network;

import com.qualerel.android.core.R;

public final class DialogConfig {

    public static class Builder {

        private int loadingMessage = R.string.loading_public_default;

        private boolean cancelable = true;

        public DialogConfig build() {
            return new DialogConfig(this);
        }

    }

    private volatile int loadingMessage;

    private volatile boolean cancelable;

    private DialogConfig(Builder builder) {
        this.loadingMessage = builder.loadingMessage;
        this.cancelable = builder.cancelable;
    }

    public int getLoadingMessage() {
        return loadingMessage;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public String toString() {
        return "RequestInfo{" +
                "loadingMessage=" + loadingMessage +
                ", cancelable=" + cancelable +
                '}';
    }
}

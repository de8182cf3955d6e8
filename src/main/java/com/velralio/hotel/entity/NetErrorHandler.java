/*
 * Drives a page's network error view. setConfig and setNetErrorListener supply the defaults and
 * the hooks, setEMsg shows a message at once, build applies everything to the image, message and
 * action children, and reset hides the view and forgets the message. Config and listener take
 * effect only when build runs, so they must be set before calling it. When the view is null, every
 * view change is skipped, though setEMsg still records the message.
 */
package com.velralio.hotel.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;

/**
 * Shows the network error view of a page (image, message, action) as its config and listener say,
 * and hides it again on reset.
 */
public class NetErrorHandler {

    private final Context context;
    private final View netErrorView;
    private NetErrorConfig config = new NetErrorConfig();
    private OnNetErrorListener netErrorListener;
    private String eMsg;

    public NetErrorHandler(Context context, View netErrorView) {
        this.context = context;
        this.netErrorView = netErrorView;
    }

    public void setConfig(NetErrorConfig config) {
        // A null config falls back to the all-shown defaults, so build never has to null-check
        // config.
        this.config = config == null ? new NetErrorConfig() : config;
    }

    public void setNetErrorListener(OnNetErrorListener netErrorListener) {
        this.netErrorListener = netErrorListener;
    }

    /**
     * Stores the message for a later build and, when the view exists, also shows the view and the
     * message right away without touching the image or action.
     */
    public void setEMsg(String eMsg) {
        this.eMsg = eMsg;
        if (netErrorView == null) {
            return;
        }
        netErrorView.setVisibility(View.VISIBLE);
        TextView msg = netErrorView.findViewById(R.id.hotel_neterror_msg);
        if (msg != null) {
            msg.setVisibility(View.VISIBLE);
            msg.setText(eMsg);
        }
    }

    public void build() {
        if (netErrorView == null) {
            return;
        }
        boolean imageShow = config.imageShow;
        boolean msgShow = config.msgShow;
        boolean actionShow = config.actionShow;
        // A message from setEMsg wins over the config text; the listener's text is asked for below
        // only when both are empty.
        String msgText = !TextUtils.isEmpty(eMsg) ? eMsg : config.msgText;
        String actionText = config.actionText;
        if (netErrorListener != null) {
            // A part shows only when both config and listener allow it; for example, config true
            // and listener false hides the image.
            imageShow = imageShow && netErrorListener.isErrorImageShow();
            msgShow = msgShow && netErrorListener.isErrorMsgShow();
            actionShow = actionShow && netErrorListener.isErrorActionShow();
            if (TextUtils.isEmpty(msgText)) {
                msgText = netErrorListener.getErrorMsgText();
            }
            if (TextUtils.isEmpty(actionText)) {
                actionText = netErrorListener.getErrorActionText();
            }
        }
        netErrorView.setVisibility(View.VISIBLE);
        View image = netErrorView.findViewById(R.id.hotel_neterror_image);
        if (image != null) {
            image.setVisibility(imageShow ? View.VISIBLE : View.GONE);
        }
        TextView msg = netErrorView.findViewById(R.id.hotel_neterror_msg);
        if (msg != null) {
            msg.setVisibility(msgShow ? View.VISIBLE : View.GONE);
            // Empty text leaves whatever the TextView already shows instead of blanking it.
            if (!TextUtils.isEmpty(msgText)) {
                msg.setText(msgText);
            }
        }
        TextView action = netErrorView.findViewById(R.id.hotel_neterror_action);
        if (action != null) {
            action.setVisibility(actionShow ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(actionText)) {
                action.setText(actionText);
            }
            // Each build installs a fresh click listener. It reads the netErrorListener field at
            // click time, so a listener set after build is still the one called.
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (netErrorListener != null) {
                        netErrorListener.getErrorAction();
                    }
                }
            });
        }
    }

    public void reset() {
        // Clearing eMsg makes the next build fall back to the config and listener texts.
        eMsg = null;
        if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults show all three parts with no texts, so build takes the texts from the listener.
     */
    public static class NetErrorConfig {
        public String msgText;
        public String actionText;
        public boolean imageShow = true;
        public boolean msgShow = true;
        public boolean actionShow = true;
    }

    /**
     * build calls the three visibility checks, the two text getters and getErrorAction on the
     * action click.
     */
    public interface OnNetErrorListener {
        boolean isErrorShow(ElongRequest request);

        void getErrorAction();

        String getErrorMsgText();

        String getErrorActionText();

        boolean isErrorImageShow();

        boolean isErrorMsgShow();

        boolean isErrorActionShow();

        String getNetOpenTipText();

        boolean isErrorNetOpenTipShow();
    }
}

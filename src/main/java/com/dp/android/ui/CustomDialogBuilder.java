/*
 * Builds and controls one Dialog whose content is inflated from a layout id, with an optional
 * close button and a Lottie loading view looked up by id. The constructor inflates everything
 * once. After that, show() and dismiss() gate each visibility change on the optional Observer and
 * the dialog's current state, and dismiss() also checks whether the owning Activity is finishing.
 * Clicks on the close button call the registered close listener and then dismiss. Exceptions from
 * showing or dismissing the window are caught and handed to LogWriter instead of propagating.
 */
package com.dp.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.te.proxy.R;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.infrastructure.concurrent.ICustomDialog;

/**
 * 封闭Dialog对功能调用
 */
public class CustomDialogBuilder extends Object implements View.OnClickListener, ICustomDialog {
    /**
     * Default constructor argument: index 0 is the layout to inflate and index 1 is the id of the
     * close button inside it.
     */
    public static final int[] DIALOG_LAYOUT_AND_CLOSE_IDS = {R.layout.gh_proxy_loading_dialog, R.id.dialog_close_button};
    private Context context;
    private Dialog dialog;
    private View dialogView;
    private View closeButton;
    private android.content.DialogInterface.OnClickListener closeListener;

    private LottieAnimationView loadingView;

    /**
     * widthMode is stored before initView runs; only the values 0 and 1 change the window width
     * later, in show().
     */
    public CustomDialogBuilder(Context context, int[] layoutAndCloseIds, int widthMode) {
        this.widthMode = widthMode;
        this.initView(context, layoutAndCloseIds, widthMode);
        this.onCreated();
    }

    private void onCreated() {

    }

    private void initView(Context context, int[] layoutAndCloseIds, final int widthMode) {
        this.context = context;

        Log.v("CustomDialogBuilder", "CustomDialogBuilder==init");

        this.dialog = new Dialog(this.context);
        this.dialog.requestWindowFeature(1);
        // A color of 0 is fully transparent, so only the inflated layout is visible, not a default
        // window frame.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Inflating with a null parent drops the layout root's own layout params; the window width
        // is set separately in show().
        this.dialogView = LayoutInflater.from(this.context).inflate(layoutAndCloseIds[0], (ViewGroup) null);
        this.dialog.setContentView(this.dialogView);

        // If the layout lacks this id, closeButton stays null and no click listener is wired.
        this.closeButton = this.dialogView.findViewById(layoutAndCloseIds[1]);
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }

        // This is null when the layout has no R.id.lott_loading view; if that view is present, it
        // must be a LottieAnimationView because of the cast.
        loadingView = (LottieAnimationView) dialogView.findViewById(R.id.lott_loading);

        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true swallows the search key. Other keys, including back, pass through.
                return keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
    }

    public void setMessage(int resId) {
    }

    public void setPositiveButton(int resId, android.content.DialogInterface.OnClickListener listener) {
    }

    public void setNegativeButton(int resId, android.content.DialogInterface.OnClickListener listener) {
    }

    public static interface Validator {
        public boolean validate(int value);
    }

    public static interface Observer {
        public boolean isAlive();
    }

    /**
     * Optional liveness check: while it is set and isAlive() returns false, show() and dismiss()
     * do nothing.
     */
    private Observer observer;
    /**
     * This field holds the widthMode passed to the constructor, and show() applies it.
     */
    private int widthMode;

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    /**
     * Returns silently when the observer reports dead or the dialog is already visible, so
     * repeated calls show it only once.
     */
    public void show() {
        if (this.observer != null && !this.observer.isAlive()) {
            return;
        }
        if (this.dialog.isShowing()) {
            return;
        }
        dialog.getWindow().getAttributes();
        // Mode 0 sets the width to the display width minus 40 pixels, so 1080 becomes 1040; mode 1
        // uses the full 1080; any other mode keeps the window's default width.
        if (widthMode == 1 || widthMode == 0) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            p.width = d.getWidth() - (widthMode == 0 ? 40 : 0);
            dialogWindow.setAttributes(p);
        }
        try {
            this.dialog.show();
        } catch (Exception e) {
            LogWriter.logException("CustomDialogBuilder", 0, e);
        }
    }

    /**
     * Skips dismissing when the observer is dead, the dialog is hidden or the Activity context is
     * finishing, so calling it in those states has no effect.
     */
    public void dismiss() {
        if (this.observer != null && !this.observer.isAlive()) {
            return;
        }
        if (!this.dialog.isShowing()) {
            return;
        }
        if (this.context instanceof Activity && ((Activity) this.context).isFinishing()) {
            return;
        }
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            LogWriter.logException("CustomDialogBuilder", -1, e);
        }
    }

    /**
     * Only the close button gets this listener in the shown code. The close listener receives the
     * dialog and -2, the value of DialogInterface.BUTTON_NEGATIVE, and the dialog is then
     * dismissed whether or not a listener is set.
     */
    public void onClick(View v) {
        if (v == this.closeButton && this.closeListener != null) {
            this.closeListener.onClick(this.dialog, -2);
        }

        this.dismiss();
    }

    public void setCancelable(boolean flag) {
        if (this.dialog != null) {
            this.dialog.setCancelable(flag);
        }
    }


    /**
     * Shows the close button and stores the listener that onClick calls; closeButton is looked up
     * in initView, so the layout must contain the close id.
     */
    public void setCloseButton(android.content.DialogInterface.OnClickListener listener) {
        this.closeButton.setVisibility(View.VISIBLE);
        this.closeListener = listener;
    }



    public boolean isShowing() {
        return this.dialog.isShowing();
    }

    /**
     * Does nothing when the layout has no loading view.
     */
    public void pauseLoadingAnimation(){
        if(loadingView != null)
            loadingView.pauseAnimation();
    }

}

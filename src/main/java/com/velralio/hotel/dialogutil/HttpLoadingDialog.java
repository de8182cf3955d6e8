/*
 * Shows a loading dialog for HTTP requests, with the ih_dialog_loading layout supplied to its base
 * class and a light dim behind the window. While the dialog is visible a Lottie animation runs: it
 * plays in onStart and pauses in onStop, and finallyStopLottieView lets callers pause it on
 * demand. If the layout has a close button, tapping it cancels the inherited request and dismisses
 * the dialog.
 */
package com.velralio.hotel.dialogutil;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velralio.android.hotel.R;

public class HttpLoadingDialog extends BaseHttpDialog {

    public HttpLoadingDialog(Context context) {
        super(context);
        //初始化点击和 消失回调
        setCloseButtonOnClick();
    }


    public HttpLoadingDialog(Context context, int theme) {
        super(context, theme);
        //初始化点击和 消失回调
        setCloseButtonOnClick();
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.ih_dialog_loading;
    }


    /**
     * Both constructors call this after super returns, so it relies on mainView already existing.
     * The null checks skip the wiring when mainView or the close button is absent, which leaves
     * the dialog with no close action.
     */
    private void setCloseButtonOnClick() {
        if (mainView != null && mainView.findViewById(R.id.dialog_close_button) != null) {
            mainView.findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {
                                                                                   @Override
                                                                                   public void onClick(View v) {
                                                                                       // Cancels the inherited request before dismissing,
                                                                                       // so one tap on close ends both.
                                                                                       request.cancel();
                                                                                       dismiss();
                                                                                   }
                                                                               }
            );
        }


    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Calls super.init first. It then sets the window's dimAmount to 0.18 on the 0 to 1 scale,
        // so content behind the dialog is only slightly darkened.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.18f;
        window.setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation each time the dialog becomes visible. The lookup is guarded, so a
        // layout without the Lottie view is ignored.
        if (mainView != null && mainView.findViewById(R.id.dialog_loading_lottie) != null) {
            ((LottieAnimationView) mainView.findViewById(R.id.dialog_loading_lottie)).playAnimation();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pauses rather than cancels, so the next onStart can resume from the same frame.
        if (mainView != null && mainView.findViewById(R.id.dialog_loading_lottie) != null) {
            ((LottieAnimationView) mainView.findViewById(R.id.dialog_loading_lottie)).pauseAnimation();
        }
    }

    /**
     * 结束所有loading动画效果
     */
    public void finallyStopLottieView() {
        // Does the same pause as onStop, for callers that want the animation stopped while the
        // dialog is still showing.
        if (mainView != null && mainView.findViewById(R.id.dialog_loading_lottie) != null) {
            ((LottieAnimationView) mainView.findViewById(R.id.dialog_loading_lottie)).pauseAnimation();
        }
    }
}

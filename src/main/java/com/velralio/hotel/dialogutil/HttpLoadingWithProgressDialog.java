/*
 * Shows a loading dialog that uses the ih_dialog_loading_progress layout and a progress bar
 * instead of an animation. Its close button cancels the inherited request and dismisses the
 * dialog, and setProgressNum pushes a value into the bar.
 */
package com.velralio.hotel.dialogutil;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.velralio.android.hotel.R;

/**
 * 带进度条的
 */
public class HttpLoadingWithProgressDialog extends BaseHttpDialog {

    public HttpLoadingWithProgressDialog(Context context) {
        super(context);
        //初始化点击和 消失回调
        setCloseButtonOnClick();

    }

    public HttpLoadingWithProgressDialog(Context context, int theme) {
        super(context, theme);

        //初始化点击和 消失回调
        setCloseButtonOnClick();

    }


    @Override
    public void setParentView() {
        parentViewId = R.layout.ih_dialog_loading_progress;
    }


    /**
     * There are no null checks here, so the layout must contain dialog_close_button and mainView
     * must exist once super returns.
     */
    private void setCloseButtonOnClick() {
        mainView.findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   request.cancel();
                   dismiss();
               }
           });

    }

    @Override
    protected void init(Context context) {
        super.init(context);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.18f;
        window.setAttributes(lp);
    }

    /**
     * Negative values are raised to 0 before they reach the bar: -5 shows as 0, while 40 shows as
     * 40. Values above the bar's maximum pass through unchanged.
     */
    public void setProgressNum(int pro) {
        int num = pro;
        if (pro < 0) {
            num = 0;
        }
        ((ProgressBar) mainView.findViewById(R.id.hotel__progress_loading_num)).setProgress(num);
    }
}

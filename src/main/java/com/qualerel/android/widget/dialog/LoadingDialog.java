/*
 * A dialog that shows replaceable loading text and an optional cancel button. The button and the
 * back key both go through cancel(), and the cancel listener then calls onManualCancel for
 * subclasses. setCancelable records the flag so that show can set the button's visibility each
 * time. show does nothing when the owning Activity is finishing or destroyed.
 */
package com.qualerel.android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.qualerel.android.core.R;

/**
 * 网络请求加载框：文字可替换；可取消时显示取消按钮，用户取消（按钮或返回键）时回调 {@link #onManualCancel()}
 */
public class LoadingDialog extends Dialog {

    private final TextView loadingText;
    private final View cancelButton;
    /**
     * Starts as true, which matches Dialog's default, until setCancelable changes it.
     */
    private boolean cancelable = true;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.widget_dialog_loading);
        loadingText = (TextView) findViewById(R.id.tv_loading_text);
        cancelButton = findViewById(R.id.btn_loading_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls cancel() rather than dismiss() so that the cancel listener fires and
                // onManualCancel runs.
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onManualCancel();
            }
        });
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    /**
     * 按当前是否可取消显示或隐藏取消按钮
     */
    public void showFlag() {
        cancelButton.setVisibility(cancelable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        Context context = getContext();
        // Unwraps ContextWrapper layers, such as a themed wrapper, until it reaches an Activity or
        // a context that is not a wrapper.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Returns without showing when the Activity is going away. A context that resolves to no
        // Activity is shown anyway.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // Button visibility is refreshed before each show, so a setCancelable call made between
        // shows takes effect.
        showFlag();
        super.show();
    }

    /**
     * 用户手动取消加载框
     */
    protected void onManualCancel() {
    }
}

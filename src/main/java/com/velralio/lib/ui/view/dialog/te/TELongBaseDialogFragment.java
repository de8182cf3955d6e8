/*
 * Base DialogFragment that creates a styled Dialog, sizes its window from screen-percentage hooks,
 * and caps auto-sized content at a maximum screen height. onCreateDialog stores the dialog in
 * mDialog and applies the cancel hooks. onCreateView registers a layout listener that clamps tall
 * content, and onStart sets width, height, gravity and a transparent window with no padding.
 * Subclasses tune this by overriding the protected hooks.
 */
package com.velralio.lib.ui.view.dialog.te;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.te.proxy.R;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.velralio.base.dialog.BaseDialogFragment;

public abstract class TELongBaseDialogFragment extends BaseDialogFragment {

    private static final String TAG = TELongBaseDialogFragment.class.getSimpleName();
    private Dialog mDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), R.style.te_base_dialog);
        mDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // setCancelable sets the fragment's own flag, which DialogFragment applies to its dialog,
        // while touch-outside cancelling is set on the dialog directly.
        setCancelable(isDialogCancelable());
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        float heightPercent = getHeightPercent();
        // The cap applies only when the height percent is outside (0, 1], as with the default of
        // 0; a valid percent is sized in onStart instead.
        if (heightPercent <= 0.0f || heightPercent > 1.0f) {

            //针对自定义Dialog，设置MaxHeight
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    DisplayMetrics metrics = getDisplayMetrics();
                    int viewHeight = view.getMeasuredHeight();
                    float maxPercent = getMaxHeightPercent();  //dialog 有最大高度限制
                    // Invalid maximums fall back to 0.8. With the default 0.6 on a 2000 px tall
                    // screen the cap is 1200 px, and content measuring 1500 px is clamped to it.
                    maxPercent = (maxPercent <= 0.0 || maxPercent > 1.0) ? 0.8f : maxPercent;
                    int maxHeight = (int) (metrics.heightPixels * maxPercent);

                    if (viewHeight > maxHeight) {
                        ViewGroup.LayoutParams layoutParam = view.getLayoutParams();
                        layoutParam.height = maxHeight;
                        view.setLayoutParams(layoutParam);

                        if (mDialog != null) {
                            Window dialogWindow = mDialog.getWindow();
                            if (dialogWindow != null) {
                                android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
                                params.height = maxHeight;
                                dialogWindow.setAttributes(params);
                            }
                        }
                        // The listener is removed only after a clamp and only on API 16 and above,
                        // where removeOnGlobalLayoutListener exists; content that fits keeps it
                        // registered, and it is checked again on each layout pass.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置dialog的宽高大小
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();

            android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();

            //表示Dialog在屏幕中间出现
            params.gravity = Gravity.CENTER;

            float percent = getWidthPercent();
            // A width percent outside (0, 1] becomes 0.8, so a 1080 px wide screen gives 864 px.
            percent = (percent > 0.0f && percent <= 1.0f) ? percent : 0.80f; //0.8 默认值
            params.width = (int) (getDisplayMetrics().widthPixels * percent);

            percent = getHeightPercent();
            // A valid height percent fixes the height, so 0.5 of 1920 px is 960 px; any other
            // value wraps content and leaves the cap to the layout listener.
            if (percent > 0.0f && percent <= 1.0f) {
                params.height = (int) (getDisplayMetrics().heightPixels * percent);
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            if (dialogWindow != null) {
                // Clearing the decor padding and background lets the computed width apply to the
                // content without the decor's own padding.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setGravity(getShowGravity());
                dialogWindow.setAttributes(params);
            }
        }
    }


    /**
     * Reads fresh metrics from the host Activity's default display on each call, so the fragment
     * must be attached.
     */
    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 设置Dialog展示的位置
     *
     * @return 默认居中
     */
    protected int getShowGravity() {
        return Gravity.CENTER;
    }

    /**
     * 设置Dialog宽度占屏幕的百分比
     *
     * @return 默认80%
     */
    protected float getWidthPercent() {
        return 0.8f;
    }

    /**
     * 设置Dialog高度占屏幕的百分比
     *
     * @return 默认自动根据高度
     */
    protected float getHeightPercent() {
        return 0;
    }

    /**
     * 设置Dialog高度占屏幕的最大百分比
     * @return 默认60%
     */
    protected float getMaxHeightPercent() {
        return 0.60f;
    }

    /**
     * 设置是否点击屏幕空白处可以使得Dialog消失
     *
     * @return 默认可以消失
     */
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 设置是否允许Dialog消失
     *
     * @return 默认可以消失
     */
    protected boolean isDialogCancelable() {
        return true;
    }
}

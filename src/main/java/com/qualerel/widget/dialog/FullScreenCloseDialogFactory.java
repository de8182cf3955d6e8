/*
 * Shows a caller layout in a full-screen-styled dialog, with a close button drawn over a content
 * container. All setContentView overloads are redirected into that container. This keeps the frame
 * with the close button in place, and each new content view replaces the previous one. The close
 * button goes through DismissClickListener, which runs an optional caller listener and then
 * dismisses unless dismissable(false) was set. show is skipped for a finishing Activity.
 */
package com.qualerel.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qualerel.utils.AppUtils;
import com.qualerel.widget.R;

/**
 * 传入布局全屏显示，带有关闭按钮的对话框
 */
public final class FullScreenCloseDialogFactory {

    /**
     * <pre>
     * 使用限制:
     * 该对话框需要在UI线程里才能使用
     * </pre>
     */
    public static class FullScreenCloseDialog extends Dialog {

        private Context mContext;

        private FrameLayout mContentContainer;
        private View mCloseIcon;

        /** 设置点击按钮是否自动退出dialog */
        private boolean mClickDismissable = true;

        private FullScreenCloseDialog(Context context) {
            super(context, R.style.Tcw_FullScreenDialog);

            // This must call super, because this class's setContentView override would route into
            // mContentContainer, which is still null at this point.
            super.setContentView(R.layout.tcw__dialog_full_screen_close);

            mContext = context;

            mContentContainer = (FrameLayout) findViewById(R.id.tcw__dialog_full_screen_close_container);
            mCloseIcon = findViewById(R.id.tcw__dialog_full_screen_close_button);
            // The default close listener has no callback and only dismisses.
            mCloseIcon.setOnClickListener(new DismissClickListener());
        }

        /**
         * 设置对话框内容布局
         *
         * @param layout 自定义view
         */
        public FullScreenCloseDialog setContentLayout(View layout) {
            // Clearing first keeps at most one content view in the container.
            if (mContentContainer.getChildCount() > 0) {
                mContentContainer.removeAllViews();
            }
            mContentContainer.addView(layout);
            return this;
        }

        /**
         * 设置对话框内容布局
         *
         * @param layoutResId 布局XML文件id
         */
        public FullScreenCloseDialog setContentLayout(int layoutResId) {
            // Inflating with the container as parent but attachToRoot false resolves the layout's
            // params against the FrameLayout. The view is then added exactly once by
            // setContentLayout(View).
            return setContentLayout(LayoutInflater.from(getContext()).inflate(layoutResId, mContentContainer, false));
        }

        /**
         * 设置对话框内容布局
         *
         * @param layout 自定义view
         * @param params 对话框内容容器的布局参数
         */
        public FullScreenCloseDialog setContentLayout(View layout, ViewGroup.LayoutParams params) {
            if (mContentContainer.getChildCount() > 0) {
                mContentContainer.removeAllViews();
            }
            // The given params apply to the content view inside the container, not to the dialog
            // window.
            mContentContainer.addView(layout, params);
            return this;
        }

        /**
         * 设置对话框的关闭按钮点击监听
         *
         * @param listener 对话框的关闭按钮点击监听
         */
        public FullScreenCloseDialog setCloseListener(View.OnClickListener listener) {
            // Replaces the previous close listener; the caller's listener runs before the dismiss
            // check.
            mCloseIcon.setOnClickListener(new DismissClickListener(listener));
            return this;
        }

        /**
         * 设置关闭按钮状态
         *
         * @param visibility 关闭按钮状态
         *                   {@link View#INVISIBLE}
         *                   {@link View#GONE}
         *                   {@link View#VISIBLE}
         */
        public FullScreenCloseDialog setCloseButtonVisibility(int visibility) {
            // Hiding the button does not change cancelable, so the back key may still close the
            // dialog.
            mCloseIcon.setVisibility(visibility);
            return this;
        }

        /**
         * 设置或重置对话框内按钮点击后dialog是否消失
         *
         * @param dismissable 默认可消失
         */
        public FullScreenCloseDialog dismissable(boolean dismissable) {
            mClickDismissable = dismissable;
            return this;
        }

        /**
         * 设置对话框是否可以被返回键或者点击外部关闭
         *
         * @param isCancelable true表示允许退出，false表示不允许退出
         */
        public FullScreenCloseDialog cancelable(boolean isCancelable) {
            setCancelable(isCancelable);
            setCanceledOnTouchOutside(isCancelable);
            return this;
        }

        @Override
        public void setContentView(int layoutResID) {
            // Redirecting to the container keeps the close-button frame installed in the
            // constructor from being replaced.
            setContentLayout(layoutResID);
        }

        @Override
        public void setContentView(View view, ViewGroup.LayoutParams params) {
            setContentLayout(view, params);
        }

        @Override
        public void setContentView(View view) {
            setContentLayout(view);
        }

        @Override
        public void show() {
            // For a finishing Activity, show returns without displaying anything.
            if (mContext instanceof Activity && AppUtils.isActivityFinishing((Activity) mContext)) {
                return;
            }
            super.show();
        }

        private class DismissClickListener implements View.OnClickListener {

            private View.OnClickListener clickListener;

            private DismissClickListener() {
            }

            private DismissClickListener(View.OnClickListener l) {
                clickListener = l;
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // With dismissable(false), a close click leaves the dialog open, so the caller's
                // listener must dismiss it if needed.
                if (mClickDismissable && isShowing()) {
                    dismiss();
                }
            }
        }
    }

    /**
     * 创建全屏带关闭按钮的对话框
     *
     * @param layout 自定义view
     * @return 对话框对象
     */
    public static FullScreenCloseDialog createDialog(Context context, View layout) {
        // cancelable is not called, so the dialog keeps its default back-key and outside-touch
        // behavior.
        return new FullScreenCloseDialog(context).setContentLayout(layout);
    }

}

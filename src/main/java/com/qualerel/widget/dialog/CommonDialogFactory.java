/*
 * Builds centered dialogs from a fixed layout that holds a scrollable message, a container for a
 * caller view and up to two buttons. The factory methods create a CommonDialog and chain its
 * fluent setters. Each setter returns the same dialog, so callers can keep configuring it before
 * show. Button clicks go through DismissClickListener, which runs the caller's listener and then
 * dismisses unless dismissable(false) was set. show does nothing for a finishing Activity.
 * Otherwise it gives a lone visible button the single-button background and applies the centered
 * window animation before delegating.
 */
package com.qualerel.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.qualerel.utils.AppUtils;
import com.qualerel.widget.R;

/**
 * 通用对话框构造工厂
 */
public class CommonDialogFactory {

    /**
     * <pre>
     * 使用限制:
     * 该对话框需要在UI线程里才能使用
     * </pre>
     */
    public static class CommonDialog extends StyleDialog {

        /**
         * Kept so that show can check whether the owning Activity is finishing.
         */
        private Context mContext;

        private TextView mContentText;
        private ViewGroup mViewContainer;
        private ViewGroup mButtonContainer;
        private Button mLeftButton;
        private Button mRightButton;

        /**
         * 设置点击按钮是否自动退出dialog
         */
        private boolean mClickDismissable = true;

        CommonDialog(Context context) {
            super(context);

            // The content view must be set before the findViewById lookups below, or they would
            // not find the layout's views.
            setContentView(R.layout.tcw__dialog);

            mContext = context;

            mContentText = (TextView) findViewById(R.id.tcw__dialog_content);
            // Lets a long message scroll inside the TextView.
            mContentText.setMovementMethod(ScrollingMovementMethod.getInstance());
            mLeftButton = (Button) findViewById(R.id.tcw__dialog_button_left);
            // Both buttons start with a listener that has no callback, so a click still dismisses
            // when no caller listener is given.
            mLeftButton.setOnClickListener(new DismissClickListener());
            mRightButton = (Button) findViewById(R.id.tcw__dialog_button_right);
            mRightButton.setOnClickListener(new DismissClickListener());

            mButtonContainer = (ViewGroup) findViewById(R.id.tcw__dialog_button_container);
            mViewContainer = (ViewGroup) findViewById(R.id.tcw__dialog_view_container);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Gives the window full width and a height that follows the content. onCreate runs
            // when the dialog is first created, before it appears.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * 设置或重置对话框内按钮点击后dialog是否消失
         *
         * @param dismissable 默认可消失
         */
        public CommonDialog dismissable(boolean dismissable) {
            // DismissClickListener reads this at click time, so it can be changed after the
            // listeners are set.
            mClickDismissable = dismissable;
            return this;
        }

        /**
         * 设置对话框是否可以被返回键或者点击外部关闭
         *
         * @param isCancelable true表示允许退出，false表示不允许退出
         */
        public CommonDialog cancelable(boolean isCancelable) {
            // The back key and outside touches are both tied to the same flag.
            setCancelable(isCancelable);
            setCanceledOnTouchOutside(isCancelable);
            return this;
        }

        public CommonDialog content(CharSequence text) {
            // The message is made visible whenever content is called, even with empty text.
            mContentText.setVisibility(View.VISIBLE);
            mContentText.setText(text);
            return this;
        }

        public CommonDialog view(View view) {
            // Views are appended, so repeated calls stack several views in the container.
            mViewContainer.addView(view);
            return this;
        }

        public CommonDialog gravity(int gravity) {
            // Aligns only the message text; the window position is set in show.
            mContentText.setGravity(gravity);
            return this;
        }

        public CommonDialog left(CharSequence text) {
            mLeftButton.setText(text);
            mLeftButton.setVisibility(View.VISIBLE);
            // Showing a button also reveals the button row.
            mButtonContainer.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * This int overload takes a color value, so passing a string resource id here sets the
         * text color, not the text.
         */
        public CommonDialog left(int color) {
            mLeftButton.setTextColor(color);
            return this;
        }

        public CommonDialog left(final View.OnClickListener listener) {
            // Replaces the default listener; wrapping the caller's listener keeps the
            // dismiss-after-click behavior.
            mLeftButton.setOnClickListener(new DismissClickListener(listener));
            return this;
        }

        public CommonDialog left(CharSequence text, View.OnClickListener listener) {
            // A null listener still leaves a button that dismisses the dialog.
            left(text);
            left(listener);
            return this;
        }

        public CommonDialog right(CharSequence text) {
            mRightButton.setText(text);
            mRightButton.setVisibility(View.VISIBLE);
            mButtonContainer.setVisibility(View.VISIBLE);
            return this;
        }

        public CommonDialog right(int color) {
            mRightButton.setTextColor(color);
            return this;
        }

        public CommonDialog right(final View.OnClickListener listener) {
            mRightButton.setOnClickListener(new DismissClickListener(listener));
            return this;
        }

        public CommonDialog right(CharSequence text, View.OnClickListener listener) {
            right(text);
            right(listener);
            return this;
        }

        @Override
        public void show() {
            // For a finishing Activity, show returns silently and the dialog never appears.
            if (mContext instanceof Activity && AppUtils.isActivityFinishing((Activity) mContext)) {
                return;
            }
            // 按钮区域只有一个可见的时候需要换背景
            if (mLeftButton.getVisibility() == View.GONE || mRightButton.getVisibility() == View.GONE) {
                if (mLeftButton.getVisibility() == View.VISIBLE) {
                    mLeftButton.setBackgroundResource(R.drawable.tcw__selector_dialog_btn);
                } else if (mRightButton.getVisibility() == View.VISIBLE) {
                    mRightButton.setBackgroundResource(R.drawable.tcw__selector_dialog_btn);
                }
            }
            // 实现动画效果
            Window w = getWindow();
            if (w != null) {
                // Window animation, gravity and background are reapplied on every show, before
                // super.show.
                w.setWindowAnimations(R.style.Tcw_Animation_CenterDialogWindow);
                WindowManager.LayoutParams lp = w.getAttributes();
                lp.gravity = Gravity.CENTER;
                w.setAttributes(lp);
                // A transparent window background leaves only the layout's own background drawn
                // behind the content.
                w.setBackgroundDrawableResource(android.R.color.transparent);
            }
            super.show();
        }

        /**
         * The caller's listener runs before the dismiss check, so it still sees the dialog while
         * it is showing.
         */
        private class DismissClickListener implements View.OnClickListener {

            private View.OnClickListener clickListener;

            private DismissClickListener() { }

            private DismissClickListener(View.OnClickListener l) {
                clickListener = l;
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // The isShowing check skips the dismiss when the caller's listener has already
                // dismissed the dialog.
                if (mClickDismissable && isShowing()) {
                    dismiss();
                }
            }
        }
    }

    /**
     * 创建内容呈现弹框
     *
     * @param content 展示内容
     * @return 对话框对象
     */
    public static CommonDialog createContentDialog(Context context, CharSequence content) {
        // Returns the dialog unshown, so callers can still add buttons or flags before calling
        // show.
        return new CommonDialog(context).content(content);
    }

    /**
     * 创建自定义弹框
     *
     * @param view 自定义view
     * @return 对话框对象
     */
    public static CommonDialog createViewDialog(Context context, View view) {
        return new CommonDialog(context).view(view);
    }

    /**
     * 创建单个按钮对话框.
     *
     * @param content     展示内容
     * @param rightButton 右边按钮文案
     */
    public static CommonDialog createRightButtonDialog(Context context,
            CharSequence content, CharSequence rightButton) {
        // A null listener leaves a right button that only dismisses.
        return createRightButtonDialogWithListener(context, content, rightButton, null);
    }

    /**
     * 创建单个按钮对话框.
     *
     * @param content  展示内容
     * @param rightButton     右边按钮文案
     * @param rightButtonListener 右边按钮点击事件
     */
    public static CommonDialog createRightButtonDialogWithListener(Context context,
            CharSequence content, CharSequence rightButton, View.OnClickListener rightButtonListener) {
        // cancelable(false) makes the back key and outside touches ignored, so the right button or
        // a dismiss from code closes the dialog.
        return createContentDialog(context, content)
                .right(rightButton, rightButtonListener)
                .cancelable(false);
    }

    /**
     * 创建两个按钮对话框.
     *
     * @param content          展示内容
     * @param leftButton             左边按钮文案
     * @param rightButton             右边按钮文案
     * @param leftButtonListener  左边按钮的监听器
     * @param rightButtonListener 右边按钮的监听器
     * @return 对话框对象
     */
    public static CommonDialog createLeftRightButtonDialog(Context context,
            CharSequence content, CharSequence leftButton, CharSequence rightButton,
            View.OnClickListener leftButtonListener, View.OnClickListener rightButtonListener) {
        // cancelable is not called, so back-key and outside-touch behavior stay at the dialog's
        // defaults.
        return createContentDialog(context, content)
                .left(leftButton, leftButtonListener)
                .right(rightButton, rightButtonListener);
    }
}

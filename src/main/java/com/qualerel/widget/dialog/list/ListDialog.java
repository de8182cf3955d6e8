/*
 * Builds a list dialog whose title, header view and adapter are stored by setters and only applied
 * to views when the dialog is first created. onCreate inflates the layout, and initView then wires
 * up the title area and the list. Because of this, setTitle, hideTitle, setTitleView and the
 * adapter must be set before the dialog is first shown. Item clicks are passed to the adapter,
 * which decides whether the dialog closes. The nested Builder sets outside-touch cancelling,
 * window animations, gravity, the adapter and title visibility in one step.
 */
package com.qualerel.widget.dialog.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.widget.R;
import com.qualerel.widget.dialog.StyleDialog;

public class ListDialog extends StyleDialog implements AdapterView.OnItemClickListener {

    /**
     * 标题
     */
    private CharSequence mTitle;
    /**
     * Has no effect when a custom title view is set, because that path hides the text title
     * anyway.
     */
    private boolean mHideTitle; //标题不可见

    /**
     * 外观控制
     */
    private int mMaxHeight = -1;
    /**
     * When set, it replaces the text title inside its own container and switches the dialog's
     * background.
     */
    private View mTitleView;

    private BaseListDialogAdapter<?> mAdapter;

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcw__list_dialog);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        //获取标题View
        TextView tvTitle = ((TextView) findViewById(R.id.tcw__list_dialog_title));
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        if (mHideTitle) {
            tvTitle.setVisibility(View.GONE);
        }
        if (mTitleView != null){
            findViewById(R.id.tcw__list_dialog_container).setBackgroundResource(R.drawable.tcw__bg_list_window_rest);
            LinearLayout layout = ((LinearLayout) findViewById(R.id.tcw__list_dialog_title_ll_container));
            layout.setVisibility(View.VISIBLE);
            layout.addView(mTitleView);
            tvTitle.setVisibility(View.GONE);
        }

        // A missing adapter fails when the dialog is created on first show, not when it is built.
        if (mAdapter == null) {
            throw new IllegalArgumentException("When show a CommonDialDialog, must set an adapter firstly!");
        }

        ListView lv = (ListView) findViewById(R.id.tcw__list_dialog_lv);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);

    }

    /**
     * ListDialog title
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        // The title is only stored, without calling the base method, so initView shows it in the
        // layout's title view rather than as a window title. Calls made after creation have no
        // visible effect.
        this.mTitle = title;
    }

    /**
     * 隐藏ListDialog的title
     *
     * @param hideTitle true为隐藏
     */
    public void hideTitle(boolean hideTitle) {
        this.mHideTitle = hideTitle;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    public void setTitleView(View titleView) {
        mTitleView = titleView;
    }

    private <T> void setAdapter(BaseListDialogAdapter<T> adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter handles the click and returns true when the dialog should close.
        if (mAdapter.act(position, view)) {
            dismiss();
        }
    }

    private void setWindowAnimations(int animations) {
        getWindow().setWindowAnimations(animations);
    }

    /**
     * Changes the window's layout attributes. The Builder calls this before the dialog is shown.
     */
    private void setGravity(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        getWindow().setAttributes(wl);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The default of -1 leaves the height alone. Otherwise the window is shrunk to the cap
        // only when its laid-out height exceeds it. With a cap of 800 pixels, a 1000-pixel window
        // becomes 800, while a 600-pixel one keeps its current height setting. This check runs on
        // every focus change.
        if (mMaxHeight != -1) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            int curHeight = window.getDecorView().getHeight();
            params.height = (curHeight > mMaxHeight) ? mMaxHeight : params.height;
            window.setAttributes(params);
        }
    }

    public static class Builder {

        private Context context;
        private BaseListDialogAdapter<?> adapter;
        private boolean cancelableOnTouchOutside = true;
        /**
         * With this default, every built dialog hides its text title unless hideTitle is changed
         * on it before it is shown.
         */
        private boolean hideTitle = true;  //默认不显示标题
        private String title;
        private int windowAnimations = R.style.Tcw_Animation_CenterDialogWindow;
        private int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public <T> Builder setAdapter(BaseListDialogAdapter<T> adapter) {
            this.adapter = adapter;
            return Builder.this;
        }

        public ListDialog build() {
            ListDialog dialog = new ListDialog(context);
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            dialog.setTitle(title);
            dialog.setWindowAnimations(windowAnimations);
            dialog.setGravity(gravity);
            dialog.setAdapter(adapter);
            dialog.hideTitle(hideTitle);
            return dialog;
        }

    }
}

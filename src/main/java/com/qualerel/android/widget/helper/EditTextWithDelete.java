/*
 * Wraps an inflated view that holds an EditText, a delete ImageButton and a RelativeLayout
 * container, found by fixed ids, so that the button shows only while the field has text and clears
 * the field when tapped. The constructor looks up the three children, then attaches one
 * TextWatcher to the field and this object as the button's click listener. The watcher forwards
 * each text event to an optional OnEditTextChangeListener, whose onTextChange result can veto the
 * button's visibility update. The click path asks an optional OnTextDeleteListener before
 * clearing, and the clearing fires the watcher again.
 */
package com.qualerel.android.widget.helper;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.qualerel.android.core.R;

/**
 * 包含删除按钮的输入框
 *
 */
@Deprecated
public class EditTextWithDelete implements View.OnClickListener {

    /**
     * 输入框
     */
    private EditText editText;

    /**
     * 输入框内部的删除按钮
     */
    private ImageButton deleteButton;

    /**
     * 输入框删除是否可用
     */
    private boolean deleteEnabled = true;

    /**
     * 输入框的容器
     */
    private RelativeLayout container;

    private Context context;

    /**
     * 构造方法
     */
    public EditTextWithDelete(View view) {
        this.context = view.getContext();
        deleteButton = (ImageButton) view.findViewById(R.id.ib_delete);
        editText = (EditText) view.findViewById(R.id.et_content);
        container = (RelativeLayout) view.findViewById(R.id.rl_edit_withdelete);
        bindListeners();
    }

    /**
     * 绑定控件事件
     */
    private void bindListeners() {
        // textWatcher is a field initializer, so it already exists here even though it is declared
        // below the constructor, because Java runs field initializers before the constructor body.
        editText.addTextChangedListener(textWatcher);
        deleteButton.setOnClickListener(this);
    }

    /**
     * 设置输入框外部的容器背景
     *
     * @param bgResId
     */
    public void setContainerBackground(int bgResId) {
        editText.setBackgroundDrawable(null);
        container.setBackgroundDrawable(context.getResources().getDrawable(bgResId));// 把原editText的背景设置为空，容器的背景设置为指定资源
    }

    /**
     * 获取输入框
     */
    public EditText getEditText() {
        return editText;
    }

    public ImageButton getDeleteButton() {
        return deleteButton;
    }

    /**
     * 文字监听
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Defaults to true, so without a listener the button follows the text; a listener
            // returning false leaves the button's current visibility untouched.
            boolean isEdit = true;

            if (editChangeListener != null) {
                isEdit = editChangeListener.onTextChange(s.toString(), start, before, count);
            }

            if (deleteEnabled && isEdit) {
                // Non-empty text shows the button; empty text uses GONE, so the button gives up
                // its space in the container.
                if (s != null && s.length() > 0)
                    deleteButton.setVisibility(View.VISIBLE);
                else
                    deleteButton.setVisibility(View.GONE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (editChangeListener != null) {
                // Only forwarded here; the boolean that these listener methods return is not read.
                editChangeListener.beforeTextChanged(s.toString(), start, count, after);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editChangeListener != null) {
                editChangeListener.afterTextChanged(s);
            }

        }
    };

    /**
     * 文字编辑监听
     */
    public interface OnEditTextChangeListener {
        /**
         * @param s
         * @param start
         * @param before
         * @param count
         * @return 是否刷新删除图标
         */
        boolean onTextChange(CharSequence s, int start, int before, int count);

        boolean beforeTextChanged(CharSequence s, int start, int count, int after);

        boolean afterTextChanged(Editable s);
    }

    private OnEditTextChangeListener editChangeListener;

    public interface OnTextDeleteListener {
        /**
         * @return 是否清除内容
         */
        boolean onTextDelete();
    }

    private OnTextDeleteListener deleteListener;

    /**
     * 点击事件
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if (v == deleteButton) {
            // With no delete listener the text is always cleared.
            boolean isClean = true;

            if (deleteListener != null) {
                isClean = deleteListener.onTextDelete();
            }

            if (isClean) {
                // Setting empty text triggers onTextChanged, which then hides the delete button
                // whenever deleteEnabled is set and no listener vetoes it.
                editText.setText("");
            }
        }
    }

}

/*
 * Base for fluent dialog builders. Each setter stores one option in a protected field for the
 * subclass and returns this cast to T, so chained calls keep the concrete builder type.
 */
package com.velralio.lib.ui.view.dialog.te;

import android.content.Context;

/**
 * Dialog Builder
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder> {

    private static final String TAG = BaseDialogBuilder.class.getSimpleName();

    /**
     * Options not set keep Java defaults, false, 0 and 0.0f, because no initial values are given.
     */
    protected CharSequence title;
    protected CharSequence message;
    protected Context context;
    protected boolean cancelable;
    protected boolean canceledOnTouchOutside;
    protected boolean showDivider;
    protected int gravity;
    protected float widthPercent;
    protected float heightPercent;
    protected float maxHeightPercent;

    /**
     * 设置标题
     */
    public T setTitle(CharSequence title) {
        this.title = title;
        // The unchecked cast holds only when a subclass declares itself as T, as in class X
        // extends BaseDialogBuilder<X>; otherwise a ClassCastException surfaces where the caller
        // uses the result.
        return (T) this;
    }

    /**
     * 设置文本
     */
    public T setMessage(CharSequence message) {
        this.message = message;
        return (T) this;
    }

    /**
     * 设置是否可取消
     */
    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    /**
     * 设置是否取消（如果设置可取消）
     */
    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    /**
     * 设置是否显示按钮上方分割线
     */
    public T setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return (T) this;
    }

    /**
     * 设置dialog位置
     */
    public T setGravity(int gravity) {
        this.gravity = gravity;
        return (T) this;
    }

    /**
     * 设置dialog宽度百分比
     */
    public T setWidthPercent(float widthPercent) {
        this.widthPercent = widthPercent;
        return (T) this;
    }

    /**
     * 设置dialog最大高度百分比
     */
    public T setMaxHeightPercent(float maxHeightPercent) {
        this.maxHeightPercent = maxHeightPercent;
        return (T) this;
    }

}

/*
 * Makes a RelativeLayout checkable through CheckableHelper; CheckableFlowLayout wraps each tag in
 * one. setChecked stores the flag, passes it to nested Checkable views and refreshes drawable
 * state, so selectors react. isChecked takes the first nested Checkable's state when one exists,
 * and the stored flag otherwise.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * 标签容器（RelativeLayout）：选中状态同步给内部可选中的子view，并体现在 drawable 状态 state_checked 上。
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    private boolean checked;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        CheckableHelper.setChildrenChecked(this, checked);
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return CheckableHelper.isChecked(this, checked);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one more slot than requested so merging state_checked cannot overflow the
        // array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(state, CheckableHelper.CHECKED_STATE_SET);
        }
        return state;
    }
}

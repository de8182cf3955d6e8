/*
 * Holds static helpers shared by the three checkable containers. setChildrenChecked walks the tree
 * depth-first and sets each Checkable it reaches without descending into it. firstCheckable
 * returns the first Checkable in the same order, and isChecked prefers that child's state over the
 * container's own flag.
 */
package com.velralio.hotel.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

/**
 * 可选中容器的公共逻辑：容器的选中状态同步给其内部可选中的子view，
 * 容器内有可选中的子view时，以第一个子view的状态为准。
 */
final class CheckableHelper {

    /**
     * Single-entry state array merged into the drawable state while checked.
     */
    static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private CheckableHelper() {
    }

    static Checkable firstCheckable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Checkable) {
                return (Checkable) child;
            }
            if (child instanceof ViewGroup) {
                Checkable found = firstCheckable((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void setChildrenChecked(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setChildrenChecked((ViewGroup) child, checked);
            }
        }
    }

    static boolean isChecked(ViewGroup group, boolean own) {
        Checkable child = firstCheckable(group);
        // With a nested Checkable the stored flag is ignored, so a child toggled on its own
        // changes what the container reports.
        return child != null ? child.isChecked() : own;
    }
}

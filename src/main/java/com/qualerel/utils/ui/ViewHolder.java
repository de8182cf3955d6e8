/*
 * Caches child views found by id in a SparseArray kept as the parent's tag, so repeated lookups
 * skip findViewById.
 */
package com.qualerel.utils.ui;

import android.util.SparseArray;
import android.view.View;

// 将findViewById的结果缓存在父View的tag中的工具类
public final class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View parent, int viewId)
    {
        // Assumes the parent's tag is unused elsewhere or is already this array; any other tag
        // type fails the cast.
        SparseArray<View> viewHolder = (SparseArray<View>) parent.getTag();
        if (viewHolder == null)
        {
            viewHolder = new SparseArray<View>();
            parent.setTag(viewHolder);
        }

        View childView = viewHolder.get(viewId);
        if (childView == null)
        {
            childView = parent.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        return (T) childView;
    }
}

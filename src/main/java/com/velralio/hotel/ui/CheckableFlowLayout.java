/*
 * Lays out checkable tags driven by a CheckableFlowAdapter. onChanged runs on setAdapter and on
 * every adapter notification: it removes all children, wraps each adapter view in a
 * CheckableRelativeLayout and restores the adapter's initial selection. Clicks go to onTagClicked,
 * which applies the maxSelectCount rules, updates selectedPositions and reports each change before
 * calling the click listener. Positions are used as child indexes, so the tags have to stay the
 * only children, in adapter order.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选中的流式标签布局。每个标签包在一个 CheckableRelativeLayout 里，点击切换选中状态。
 * maxSelectCount: 1 为单选（选中新标签时取消原来的），大于1 时最多选中该数量，小于等于0 不限。
 */
public class CheckableFlowLayout extends FlowLayout implements CheckableFlowAdapter.OnDataChangedListener {

    private CheckableFlowAdapter adapter;
    /**
     * -1 means no limit, and any value of 0 or below behaves the same.
     */
    private int maxSelectCount = -1;
    /**
     * Holds the selection the user makes, kept apart from the adapter's initial set.
     */
    private final Set<Integer> selectedPositions = new HashSet<Integer>();
    private OnTagClickListener onTagClickListener;
    private OnTagSelectedChangeListener tagSelectedChangeListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagSelectedChangeListener {
        void onTagSelectedChange(int position, boolean selected);
    }

    public CheckableFlowLayout(Context context) {
        super(context);
    }

    public CheckableFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(CheckableFlowAdapter adapter) {
        this.adapter = adapter;
        // Registering first means later notifyDataChanged calls rebuild the tags; the direct
        // onChanged call builds them now.
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public CheckableFlowAdapter getAdapter() {
        return adapter;
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setTagSelectedChangeListener(OnTagSelectedChangeListener listener) {
        this.tagSelectedChangeListener = listener;
    }

    public Set<Integer> getSelectedPositions() {
        // Returns a copy, so callers cannot change the selection through it.
        return new HashSet<Integer>(selectedPositions);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged() {
        // Every rebuild discards the user's selection; only positions in the adapter's set come
        // back checked.
        removeAllViews();
        selectedPositions.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            CheckableRelativeLayout tag = new CheckableRelativeLayout(getContext());
            ViewGroup.LayoutParams ip = view.getLayoutParams();
            // The wrapper takes over the adapter view's params, keeping margins when they are
            // MarginLayoutParams, while the inner view keeps only its width and height inside the
            // wrapper.
            MarginLayoutParams tagParams = ip == null ? (MarginLayoutParams) generateDefaultLayoutParams()
                    : (MarginLayoutParams) generateLayoutParams(ip);
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    ip == null ? LayoutParams.WRAP_CONTENT : ip.width,
                    ip == null ? LayoutParams.WRAP_CONTENT : ip.height));
            if (ip != null) {
                // The wrapper always wraps its content, so the width and height the adapter view
                // asked for apply inside the wrapper instead of in the flow row.
                tagParams.width = LayoutParams.WRAP_CONTENT;
                tagParams.height = LayoutParams.WRAP_CONTENT;
            }
            tag.addView(view);
            addView(tag, tagParams);
            // Restores the initial selection without notifying the selection listener.
            if (adapter.getSelectedPositions().contains(i)) {
                selectedPositions.add(i);
                tag.setChecked(true);
            }
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked((CheckableRelativeLayout) v, position);
                }
            });
        }
    }

    /**
     * A checked tag always unchecks. With a single-select limit and one tag chosen, the old tag is
     * swapped out. Otherwise a tag is checked only while under the limit. Example: maxSelectCount
     * 3 with three tags checked, clicking a fourth changes nothing.
     */
    private void onTagClicked(CheckableRelativeLayout tag, int position) {
        if (tag.isChecked()) {
            tag.setChecked(false);
            selectedPositions.remove(position);
            notifySelectedChange(position, false);
        } else if (maxSelectCount == 1 && selectedPositions.size() == 1) {
            // 单选：取消原来的选中项
            int old = selectedPositions.iterator().next();
            ((CheckableRelativeLayout) getChildAt(old)).setChecked(false);
            // The old tag is unchecked and reported before the new one is checked and reported, so
            // listeners see the removal first.
            selectedPositions.clear();
            notifySelectedChange(old, false);
            tag.setChecked(true);
            selectedPositions.add(position);
            notifySelectedChange(position, true);
        } else if (maxSelectCount <= 0 || selectedPositions.size() < maxSelectCount) {
            tag.setChecked(true);
            selectedPositions.add(position);
            notifySelectedChange(position, true);
        }
        // Runs after any selection change, and also when the limit left the tag unchanged.
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    private void notifySelectedChange(int position, boolean selected) {
        if (tagSelectedChangeListener != null) {
            tagSelectedChangeListener.onTagSelectedChange(position, selected);
        }
    }
}

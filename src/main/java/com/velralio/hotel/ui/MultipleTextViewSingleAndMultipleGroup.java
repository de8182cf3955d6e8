/*
 * Builds one styled TextView per FilterItemResult inside a FlowLayout and reports each click to a
 * listener through two callbacks, without changing any selection itself. In single-choice mode it
 * remembers the selected view and item, so setCheckedViewAnditem can clear the old one.
 * setCheckedViewAnditem does not touch the new item's flag or look.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterItemResult;

import java.util.List;

/**
 * 一组可点选的文字标签（单选或多选）。标签按 FilterItemResult.isSelected 显示选中样式；
 * 点击时把点中的标签交给 OnMultipleTVItemClickListener，由使用方改变选中状态。
 * 单选时使用方调用 setCheckedViewAnditem 记下新选中项，原来选中的项恢复为未选中。
 */
public class MultipleTextViewSingleAndMultipleGroup extends FlowLayout {

    public interface OnMultipleTVItemClickListener {
        void onMultipleTVItemClick(View view, int position, View parent);

        void onMultipleTvItemClick(View view, int position, boolean singleOrMultiple,
                                   List<FilterItemResult> filterItemInfoList, TextView lastCheckedView,
                                   FilterItemResult clickedItemInfo);
    }

    private OnMultipleTVItemClickListener listener;
    /**
     * Held by reference, so click callbacks see the caller's list and any later isSelected changes
     * made to it.
     */
    private List<FilterItemResult> items;
    /** true 为多选 */
    private boolean multiple;
    /**
     * Set by setTextViews only in single-choice mode; setCheckedViewAnditem sets it in either
     * mode.
     */
    private TextView lastCheckedView;
    private FilterItemResult lastCheckedItem;
    /** 新样式：未选中灰底，选中白底主色描边主色字；原样式：未选中白底，选中主色底白字 */
    private boolean newStyle;

    public MultipleTextViewSingleAndMultipleGroup(Context context) {
        super(context);
    }

    public MultipleTextViewSingleAndMultipleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 使用新样式 */
    public void setBackGroundSelectedNew() {
        // Affects only views styled afterwards, so call it before setTextViews.
        newStyle = true;
    }

    public void setOnMultipleTVItemClickListener(OnMultipleTVItemClickListener listener) {
        this.listener = listener;
    }

    public void setTextViews(List<FilterItemResult> list, boolean multiple) {
        this.items = list;
        this.multiple = multiple;
        // Cleared before rebuilding so the old views are no longer referenced after
        // removeAllViews.
        lastCheckedView = null;
        lastCheckedItem = null;
        removeAllViews();
        if (list == null) {
            return;
        }
        int padH = dp(12);
        int padV = dp(6);
        for (int i = 0; i < list.size(); i++) {
            FilterItemResult item = list.get(i);
            final TextView textView = new TextView(getContext());
            textView.setText(item.getFilterName());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setPadding(padH, padV, padH, padV);
            applyStyle(textView, item.isSelected);
            // If several items arrive selected in single mode, the last one becomes the remembered
            // selection.
            if (item.isSelected && !multiple) {
                lastCheckedView = textView;
                lastCheckedItem = item;
            }
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMultipleTVItemClick(v, position, MultipleTextViewSingleAndMultipleGroup.this);
                        // items.get(position) reads the list at click time, so the list must keep
                        // at least as many entries as were shown.
                        listener.onMultipleTvItemClick(v, position, multiple, items, lastCheckedView, items.get(position));
                    }
                }
            });
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            // Example: at a density of 2, each tag gets 8px top and bottom and 16px on the right.
            params.setMargins(0, dp(4), dp(8), dp(4));
            addView(textView, params);
        }
    }

    /** 单选时记下新选中的标签，原来选中的标签恢复未选中 */
    public void setCheckedViewAnditem(TextView view, FilterItemResult item) {
        // Clicking the already selected view passes that same view, so it is not cleared here.
        if (!multiple && lastCheckedView != null && lastCheckedView != view) {
            // Resets the old item's flag as well as its look, keeping the data and the views in
            // step.
            lastCheckedItem.isSelected = false;
            applyStyle(lastCheckedView, false);
        }
        lastCheckedView = view;
        lastCheckedItem = item;
    }

    private void applyStyle(TextView textView, boolean selected) {
        if (newStyle) {
            textView.setBackgroundResource(selected ? R.drawable.ih_bg_ffffff_stroke_4499ff_32px : R.drawable.ih_bg_f4f4f4_32px);
            textView.setTextColor(getResources().getColor(selected ? R.color.ih_main_color : R.color.ih_hotel_txt_color_333));
        } else {
            textView.setBackgroundResource(selected ? R.drawable.ih_bg_maincolor_32px : R.drawable.ih_bg_ffffff_32px);
            textView.setTextColor(getResources().getColor(selected ? R.color.ih_common_white : R.color.ih_hotel_txt_color_333));
        }
    }

    private int dp(float value) {
        // Truncates toward zero: 12dp at density 1.5 gives 18px, and 4dp at 1.75 gives 7px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

/*
 * Inflates a one-TextView layout as a chip that shows a filter label, reports the width it needs
 * for row packing, and can be capped to a maximum width. The whole chip is the click target for
 * the delete listener.
 */
package com.qualerel.android.widget.load.error;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.android.core.R;
import com.qualerel.utils.ui.DimenUtils;

/**
 * 筛选项视图
 */
public class ConditionView extends LinearLayout {
    private TextView load_tv_condition;

    /**
     * 使用的最大宽度
     */
    private int useMaxWidth = 0;

    public ConditionView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_noresult_condition, this);
        load_tv_condition = (TextView) findViewById(R.id.load_tv_condition);
    }

    /**
     * 设置筛选文本
     */
    public void setConditionText(String text) {
        // Null or empty labels leave whatever text the layout already had.
        if (TextUtils.isEmpty(text))
            return;

        load_tv_condition.setText(text);
    }

    /**
     * 获取筛选文本
     *
     * @return
     */
    public String getConditionText() {
        String result = "";
        try {
            // Any exception gives an empty string instead of propagating.
            result = load_tv_condition.getText().toString();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 获取文本长度
     */
    public float getTextLength() {
        if (load_tv_condition == null)
            return 0;

        TextPaint paint = load_tv_condition.getPaint();
        String text = load_tv_condition.getText().toString();
        if (TextUtils.isEmpty(text))
            return 0;

        // Width is text width plus the TextView's left and right padding plus DimenUtils.dp2px of 10;
        // e.g. 120 + 20 + 10 = 150.
        float textR = paint.measureText(text);
        float devidePadding = DimenUtils.dp2px(getContext(), 10);
        float padding = load_tv_condition.getPaddingLeft()
                + load_tv_condition.getPaddingRight()
                + devidePadding;

        float sum = textR + padding;
        // useMaxWidth starts at 0, meaning no cap; once it is positive, any wider measurement is
        // clamped to it.
        if (useMaxWidth > 0 && sum > useMaxWidth) {
            return useMaxWidth;
        } else {
            return sum;
        }
    }

    /**
     * 设置删除监听
     */
    public void setDelClickListen(View.OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    /**
     * 设置最大使用宽度
     */
    public void setWidthMax(int maxWidth) {
        // The cap is the given width minus 10 px, so 984 becomes 974, and the TextView's width is
        // set to it as well; values of 10 or less are ignored.
        if (maxWidth > 10) {
            useMaxWidth = maxWidth - 10;
            load_tv_condition.setWidth(useMaxWidth);
        }
    }

}

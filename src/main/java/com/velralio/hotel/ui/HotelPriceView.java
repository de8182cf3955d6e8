/*
 * Builds a bottom-aligned row of three text views: a small currency symbol, a larger price and a
 * small fixed suffix, all filled through setPriceData.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 价格显示：币种符号 + 价格 + “起”。setPriceData 的 showQi 决定是否显示“起”。
 */
public class HotelPriceView extends LinearLayout {

    private final TextView symbolView;
    private final TextView priceView;
    private final TextView qiView;

    public HotelPriceView(Context context) {
        this(context, null);
    }

    public HotelPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        // Text sizes of 12 sp, 18 sp and 12 sp with font padding off, so the three bottoms line up
        // closely under Gravity.BOTTOM.
        symbolView = addText(context, 12);
        priceView = addText(context, 18);
        qiView = addText(context, 12);
        qiView.setText("起");
    }

    private TextView addText(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setIncludeFontPadding(false);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setPriceData(String symbol, String price, boolean showQi) {
        symbolView.setText(symbol);
        // A null or empty symbol hides its view instead of leaving an empty gap; the suffix shows
        // only when showQi is true.
        symbolView.setVisibility(symbol == null || symbol.length() == 0 ? View.GONE : View.VISIBLE);
        priceView.setText(price);
        qiView.setVisibility(showQi ? View.VISIBLE : View.GONE);
    }

    public TextView getPriceView() {
        return priceView;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Among the three text views, only the price view is passed the enabled state; the symbol
        // and suffix keep their own.
        priceView.setEnabled(enabled);
    }
}

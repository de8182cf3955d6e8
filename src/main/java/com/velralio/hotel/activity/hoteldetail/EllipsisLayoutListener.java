/*
 * One-shot layout listener: after its text view is laid out, it stores in the owner how many
 * characters of the last line were ellipsized. It shows a right arrow drawable only when text was
 * cut.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.velralio.android.hotel.R;

class EllipsisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    TextView textView;
    DetailsFunctionHeaderRecRP owner;

    @Override
    public void onGlobalLayout() {
        // Removed first so it runs only once; textView and owner must be assigned before it is
        // registered.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Layout layout = textView.getLayout();
        if (layout != null) {
            int ellipsisCount = layout.getEllipsisCount(textView.getLineCount() - 1);
            owner.ellipsisCount = ellipsisCount;
            if (ellipsisCount > 0) {
                Drawable drawable = owner.parentActivity.getResources().getDrawable(R.drawable.ih_promotiondes_arrow_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
            } else {
                textView.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}

// Stand-in for the flyco RoundView library (not served): the delegate that draws a rounded,
// solid background for RoundTextView.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Keeps one GradientDrawable as the view's background; each setter stores its value, then
 * reapplies colour and radius.
 */
public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int cornerRadius;

    public RoundViewDelegate(View view) {
        this.view = view;
        cornerRadius = (int) (4 * view.getResources().getDisplayMetrics().density);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        apply();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        apply();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    private void apply() {
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
    }
}

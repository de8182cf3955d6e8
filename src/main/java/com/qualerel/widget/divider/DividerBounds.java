/*
 * Lets a divider adjust the rectangle that its drawable is drawn in.
 */
package com.qualerel.widget.divider;

import android.graphics.Rect;

public interface DividerBounds {

	Rect getBounds(Rect rect, int left, int top, int right, int bottom);

}

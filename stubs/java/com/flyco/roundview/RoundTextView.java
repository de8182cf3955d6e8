// Stand-in for the flyco RoundView library (not served): a TextView whose background is a
// rounded rectangle in the colour set through getDelegate().
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Round attributes in attrs go unread, unlike flyco's delegate.
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}

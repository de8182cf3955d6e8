/*
 * Indeterminate progress bar meant to spin a logo drawable.
 */
package com.velralio.ui;

import android.content.Context;
import android.te.proxy.R;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 画图型 Logo 的 Loading
 */
public class ElongLoadingLogoSquare extends ProgressBar {

    public ElongLoadingLogoSquare(Context context) {
        super(context);
    }

    public ElongLoadingLogoSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this XML constructor sets the logo drawable, loaded through application context
        // resources; the one- and three-argument constructors keep ProgressBar's default
        // indeterminate drawable.
        setIndeterminateDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.gh_loading_logo_square));//设置Drawable
    }

    public ElongLoadingLogoSquare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

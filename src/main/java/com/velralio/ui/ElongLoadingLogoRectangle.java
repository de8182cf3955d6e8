/*
 * Compound view that displays a rectangular loading logo by inflating its layout into itself. Each
 * of the three constructors calls initView, so instances built in code or from XML end up with
 * identical children attached to this RelativeLayout.
 */
package com.velralio.ui;

import android.content.Context;
import android.te.proxy.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * Loading Logo Rectangle
 */
public class ElongLoadingLogoRectangle extends RelativeLayout {
    public ElongLoadingLogoRectangle(Context context) {
        super(context);
        initView(context);
    }

    public ElongLoadingLogoRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ElongLoadingLogoRectangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gh_elong_loading_logo_layout, this);
    }

}

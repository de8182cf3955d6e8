/*
 * Compound view that shows a loading logo by inflating a fixed layout into itself. All three
 * constructors, whether used from code or XML inflation, call initView, so every instance gets the
 * same children, attached directly to this RelativeLayout.
 */
package com.velralio.ui;

import android.content.Context;
import android.te.proxy.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * Loading Logo Baby
 */
public class ElongLoadingLogoBaby extends RelativeLayout {
    public ElongLoadingLogoBaby(Context context) {
        super(context);
        initView(context);
    }

    public ElongLoadingLogoBaby(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ElongLoadingLogoBaby(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gh_elong_loading_baby_layout, this);
    }

}

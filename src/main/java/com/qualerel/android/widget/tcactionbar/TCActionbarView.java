/*
 * Base for actionbar controllers. It holds the activity, the optional immersion-mode settings and
 * helpers for the background color. Subclasses look up their views in bindView and then call
 * super.bindView, which sets up an ImmersionBar when immersion mode is on. getActionbarView
 * supplies the view used both by the immersion bar and by the background helpers. In immersion
 * mode the color goes to that view's parent instead of the view itself.
 */
package com.qualerel.android.widget.tcactionbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.android.component.activity.BaseActionBarActivity;
import com.qualerel.android.core.R;
import com.qualerel.immersion.ImmersionBar;
import com.qualerel.utils.string.StringConversionUtil;

public abstract class TCActionbarView {

    public static final int backIconRes = R.drawable.icon_back;
    public static final int defaultBgColor = R.color.main_white;
    /**
     * Passed to ImmersionBar.setDarkFont. It takes effect only when immersion mode is on.
     */
    private boolean fitsSystemWindow = true;

    public Activity activity;
    private boolean immersionMode = false;

    private ImmersionBar immersionBar;

    public TCActionbarView(Activity activity) {
        this.activity = activity;
    }

    /**
     *
     * @param activity 当前的Activity
     * @param immersionMode 是否支持沉浸式状态栏
     * @param fitsSystemWindow 沉浸式状态栏下ActionBar是否沉浸状态栏
     */
    public TCActionbarView(Activity activity, boolean immersionMode, boolean fitsSystemWindow) {
        this.activity = activity;
        this.immersionMode = immersionMode;
        this.fitsSystemWindow = fitsSystemWindow;
    }

    public void bindView(View view) {
        setupImmersionBar();
    }

    /**
     * Skipped when immersion mode is off, or when the activity is a BaseActionBarActivity that
     * already has a support action bar.
     */
    private void setupImmersionBar() {
        if (!immersionMode) {
            return;
        }
        if ((activity instanceof BaseActionBarActivity) && ((BaseActionBarActivity)activity).getSupportActionBar() !=null) {
            return;
        }
        // The actionbar view is cast to ViewGroup, so getActionbarView must return one here; both
        // subclasses return a LinearLayout.
        immersionBar = ImmersionBar.with(activity)
                .setDarkFont(fitsSystemWindow)
                .setCustomView((ViewGroup)getActionbarView())
                .init();
    }

    public ViewGroup getContentParent() {
        // Returns null while the actionbar view has no parent.
        return (ViewGroup)getActionbarView().getParent();
    }

    public abstract View getActionbarView();

    public void setBackgroundColorRes(int colorRes) {
        // In immersion mode the parent of the actionbar is colored; otherwise the actionbar view
        // itself is colored. If neither view is available, nothing changes.
        if (immersionMode &&  null != getContentParent()){
            getContentParent().setBackgroundColor(activity.getResources().getColor(colorRes));
        }else if(null != getActionbarView()){
            getActionbarView().setBackgroundColor(activity.getResources().getColor(colorRes));
        }
    }

    public void setBackgroundColorString(String colorString) {
        // A string that parseColorOrDefault cannot parse gives the defaultBgColor resource color
        // instead.
        if (immersionMode &&  null != getContentParent()){
            getContentParent().setBackgroundColor(StringConversionUtil.parseColorOrDefault(colorString,
                    activity.getResources().getColor(defaultBgColor)));
        }else if(null != getActionbarView()){
            getActionbarView().setBackgroundColor(StringConversionUtil.parseColorOrDefault(colorString,
                    activity.getResources().getColor(defaultBgColor)));
        }
    }
}

/*
 * Manages one colored View added to the activity's content view at status-bar height, top-padding
 * changes on target views, and the status-bar font mode. setColor and setBackgroundDrawable create
 * the view lazily, and addStatusView replaces any earlier one, so at most one is attached.
 * setStatusBarMode tries StatusBarSetter and, when that fails with dark font, shows a translucent
 * black view instead; it returns -1 when unsupported, 0 when unchanged, 1 for native success and 2
 * for the fallback.
 */
package com.qualerel.immersion;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.qualerel.immersion.modesettter.StatusBarSetter;

public class StatusViewController {
    /**
     * A color resource id, not a color; it is resolved through getResources().getColor before use.
     */
    private final int defaultColor = R.color.immersion_black_50;
    private Window window;
    private Activity activity;
    private ViewGroup contentView;
    private View statusBarView;
    private StatusBarSetter statusBarSetter;
    /**
     * Boxed so it is null before the first call, which makes that call always apply a mode.
     */
    private Boolean statusBarMode;


    public StatusViewController(Activity activity,Window window){
        this.activity=activity;
        this.window=window;
        contentView=(ViewGroup) activity.findViewById(android.R.id.content);
    }

    public  void setColor(int color){
        if (activity == null) {
            return;
        }
        if (statusBarView == null) {
            View view = new View(activity);
            view.setBackgroundColor(color);
            addStatusView(view);
        } else {
            statusBarView.setBackgroundColor(color);
        }
    }

    public  void setBackgroundDrawable(Drawable drawable){
        if (activity == null || drawable == null) {
            return;
        }
        if (statusBarView == null) {
            View view = new View(activity);
            view.setBackground(drawable);
            addStatusView(view);
        } else {
            statusBarView.setBackground(drawable);
        }
    }

    /**
     * Any earlier status view is removed before this one is appended after the content view's
     * existing children, at full width and status-bar height.
     */
    public  void addStatusView(View statusBarView){
        if (activity == null || statusBarView == null) {
            return;
        }
        if (!ImmersionUtil.isImmersionSupported()) {
            return;
        }
        if (this.statusBarView != null) {
            removeStatusView();
        }
        this.statusBarView = statusBarView;
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR1){
            statusBarView.setId(View.generateViewId());
        }
        int statusBarHeight = ImmersionUtil.getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        contentView.addView(statusBarView, lp);
    }

    /**
     * Fixed heights grow by the padding so the content keeps its space: height 200 with padding 72
     * becomes 272, and top padding goes from 0 to 72. MATCH_PARENT and WRAP_CONTENT are negative
     * constants, so they are left as they are.
     */
    public  void addPadding(ViewGroup targetView, int padding) {
        if (targetView == null || padding <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        if (lp.height > 0) {
            lp.height = lp.height + padding;
            targetView.setLayoutParams(lp);
        }
        targetView.setPadding(targetView.getPaddingLeft(), targetView.getPaddingTop() + padding,
                targetView.getPaddingRight(), targetView.getPaddingBottom());
    }

    /**
     * Mirrors addPadding and must be passed the same amount to restore the original height and
     * padding.
     */
    public  void removePadding(ViewGroup targetView, int padding) {
        if (targetView == null || padding <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        if (lp.height > 0) {
            lp.height = lp.height - padding;
            targetView.setLayoutParams(lp);
        }
        targetView.setPadding(targetView.getPaddingLeft(), targetView.getPaddingTop() - padding,
                targetView.getPaddingRight(), targetView.getPaddingBottom());
    }

    /**
     * Only a visible view is detached and forgotten; a hidden one stays attached and referenced.
     */
    public  void removeStatusView(){
        if (statusBarView == null) return;
        if (statusBarView.getVisibility() == View.VISIBLE) {
            contentView.removeView(statusBarView);
            statusBarView = null;
        }
    }

    /**
     * Does nothing when showing an already visible view or hiding one that is already GONE.
     */
    public void setVisible(boolean visible){
        if (statusBarView != null) {
            if (visible && statusBarView.getVisibility() == View.VISIBLE) {
            } else if (visible || statusBarView.getVisibility() != View.GONE) {
                statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

    }

    public int setStatusBarMode(boolean darkFont){
        if (!ImmersionUtil.isImmersionSupported()) {
            return -1;
        }
        if(statusBarSetter==null){
            statusBarSetter=new StatusBarSetter();
        }
        // Same font as last time: nothing changes and 0 tells init to keep its previous mode.
        if (statusBarMode != null && statusBarMode == darkFont) {
            return 0;
        }
        statusBarMode = darkFont;
        boolean result =  statusBarSetter.setStatusBarMode(window, darkFont);
        if (!result) {
            // Dark font without native support gets a translucent black view for contrast; light
            // font just hides the view. Both report 2.
            if (darkFont) {
                if (statusBarView == null) {
                   setColor(activity.getResources().getColor(defaultColor));
                } else {
                    statusBarView.setBackgroundColor(activity.getResources().getColor(defaultColor));
                    setVisible(true);
                }
                return  2;
            } else {
                setVisible(false);
                return 2;
            }
        } else {
            return  1;
        }
    }

    /**
     * -1 and 2 leave the font as it is; any other mode switches the setter back to light font and
     * records that.
     */
    public void resetMode(int mode) {
        if (mode == -1) {
            return;
        }
        if (mode == 2) {
        } else {
            statusBarSetter.setStatusBarMode(window, false);
            statusBarMode = false;
        }
    }


}

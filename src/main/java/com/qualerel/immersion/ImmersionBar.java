/*
 * Makes an activity or dialog window draw behind the status bar and compensates by padding a
 * target view and, where needed, showing a colored status view. Setters configure a chained
 * instance; init then sets window flags, asks StatusViewController for the font mode (1 when the
 * native setter worked, 2 for the colored-view fallback), and applies padding. applyFullScreen,
 * restoreFullScreen and enableStatusBar then remove and re-add that padding, using targetView and
 * targetPadding to undo exactly what was added. ORIGINAL_COLORS is shared by all instances and
 * keeps each window's color from before it was made transparent.
 */
package com.qualerel.immersion;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.qualerel.immersion.cutout.CutoutDetector;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    /**
     * Weak keys let a window be collected once nothing else refers to it.
     */
    private static final Map<Window, Integer> ORIGINAL_COLORS = new WeakHashMap<Window, Integer>();
    private Activity activity;
    private Window window;
    private StatusViewController statusViewController;
    private CutoutDetector cutoutDetector;

    /**
     * Stays -1 until init gets a nonzero mode from StatusViewController; 1 means the font was set
     * natively, 2 means the colored fallback view is in use.
     */
    private int statusBarMode = -1;
    private boolean fullScreen = false;
    private boolean darkFont = true;         // true 为黑色字体
    private int statusBarColor = Color.WHITE;             // 状态栏背景色
    private int customHeight = -1;        // 自定义高度
    /**
     * Amount currently added to targetView's top padding; resetPadding sets it to -1 and subtracts
     * it again, so it must always match what was added.
     */
    private int targetPadding;      // 目标 view padding
    private ViewGroup customTargetView; // 自定义 view
    private ViewGroup contentView;     // content view
    private ViewGroup targetView;      // target view
    private Drawable statusBarDrawable;
    /**
     * Window status bar color from before init made it transparent; restored or painted when the
     * status bar is re-enabled.
     */
    private int originalStatusBarColor;
    private boolean navigationEnabled = false;
    private boolean paddingEnabled = true;

    private boolean applied = false; // mode 是否被应用
    private boolean statusBarEnabled = false; // 状态栏是否开启

    private ImmersionBar(Activity activity) {
        this.activity=activity;
        window=activity.getWindow();
        contentView=(ViewGroup) activity.findViewById(android.R.id.content);
        statusViewController=new StatusViewController(activity,window);
        cutoutDetector=new CutoutDetector();
    }



    /**
     * contentView is looked up in the dialog's decor view and stays null when the dialog has no
     * window, in which case applyTargetPadding does nothing.
     */
    private ImmersionBar(Activity activity, Dialog dialog) {
        this.activity=activity;
        this.window=dialog.getWindow();
        if(window!=null&&window.getDecorView()!=null){
            contentView=(ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        }
        statusViewController=new StatusViewController(activity,window);
        cutoutDetector=new CutoutDetector();
    }

    public static ImmersionBar with(Activity activity){
        return  new ImmersionBar(activity);
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return new ImmersionBar(activity, dialog);
    }

    public ImmersionBar setFullScreen(boolean isFullScreen) {
        fullScreen=isFullScreen;
        return this;
    }

    public ImmersionBar setDarkFont(boolean darkFont) {
        this.darkFont=darkFont;
        return this;
    }

    /**
     * An unparsable string makes Color.parseColor throw, which is swallowed, so the previous color
     * (white by default) stays.
     */
    public ImmersionBar setStatusBarColor(String colorStr) {
        try {
            statusBarColor=Color.parseColor(colorStr);
        }catch (Exception e){

        }
        return this;
    }

    public ImmersionBar setCustomView(ViewGroup view){
        customTargetView=view;
        return this;
    }

    public ImmersionBar setNavigationEnabled(boolean navigationEnabled) {
        this.navigationEnabled = navigationEnabled;
        return this;
    }

    /**
     * Order matters: window flags first, then the font mode, then padding. Clearing applied forces
     * applyMode to recompute, and statusBarEnabled is reset until enableStatusBar runs.
     */
    public ImmersionBar init(){
        if(!ImmersionUtil.isImmersionSupported()){
            return this;
        }
        setupWindowFlags();
        int  statusViewMode=getStatusViewMode();
        // A result of 0 means the font mode was already set, so the earlier statusBarMode is kept.
        if( statusViewMode!= 0){
            statusBarMode=statusViewMode;
        }
        applied = false;
        applyMode();
        statusBarEnabled = false;
        return this;
    }

    public  ImmersionBar applyMode(){
        // Removes any earlier padding before adding new padding so amounts never stack. applied is
        // true only if some view actually got positive padding, so a call that padded nothing can
        // be retried.
        if(!applied){
            // In mode 2 the fallback status view is kept; in any other mode it is removed along
            // with the padding.
            boolean resetTopPadding = statusBarMode != 2;
            resetPadding(resetTopPadding);
            applyTargetPadding(statusBarMode);
            applied = targetView != null && targetPadding > 0;
        }
        return this;
    }

    /**
     *  还原到有statusbar的状态(特指改为全屏前状态)
     */
    public boolean restore() {
        // Returns true only if padding had been applied. resetPadding has just cleared targetView,
        // so applied always ends false here.
        if (applied) {
            boolean resetTopPadding = statusBarMode != 2;
            resetPadding(resetTopPadding);
            applied = targetView != null && targetPadding > 0;
            targetView=null;
            return true;
        }
        return false;
    }

    /**
     * applyMode does nothing while padding is still applied, so full-screen padding takes effect
     * only after a restore or before any padding.
     */
    public void applyFullScreen(){
        fullScreen=true;
        applyMode();
        if(isStatusBarEnabled()){
            statusViewController.setColor(originalStatusBarColor);
        }
    }

    public void restoreFullScreen(){
        // Re-pads only by the status bar height, without the full-screen offset, and repaints the
        // original color when the status bar is enabled.
        if (restore()&&isStatusBarEnabled()) {
            targetPadding = ImmersionUtil.getStatusBarHeight(activity);
            targetView=(ViewGroup) contentView.getChildAt(0);
            statusViewController.addPadding(targetView,targetPadding);
            statusViewController.setColor(originalStatusBarColor);
        }
        fullScreen=false;
    }

    public boolean isStatusBarEnabled(){
        return statusBarEnabled;
    }

    public int   getStatusViewMode(){
        return statusViewController.setStatusBarMode(darkFont);
    }

    /**
     * Picks the view to pad and the amount. A custom view gets customHeight or the status bar
     * height; otherwise the content's first child is padded only when full screen or navigation is
     * enabled, by bar height plus any full-screen offset. With a 72px bar, no offset and
     * navigation enabled, that is 72. Mode 1 also paints the status view, and any other mode
     * leaves targetView null, so addPadding does nothing.
     */
    private void applyTargetPadding(int mode){
        if(contentView==null){
            return;
        }
        if (mode == 1) {
            if(customTargetView!=null){
                targetView=customTargetView;
                targetPadding =customHeight>0?customHeight:ImmersionUtil.getStatusBarHeight(activity);
            }else if(fullScreen || navigationEnabled){
                applyBackground();
                targetView=(ViewGroup) contentView.getChildAt(0);
                targetPadding = ImmersionUtil.getStatusBarHeight(activity) + (fullScreen ? ImmersionUtil.getFullScreenOffset(activity) : 0);
            }
        }else  if (mode == 2) {
            if(customTargetView!=null){
                targetView=customTargetView;
                targetPadding =customHeight>0?customHeight:ImmersionUtil.getStatusBarHeight(activity);
            }else if(fullScreen || navigationEnabled){
                targetView=(ViewGroup) contentView.getChildAt(0);
                targetPadding = ImmersionUtil.getStatusBarHeight(activity) + (fullScreen ? ImmersionUtil.getFullScreenOffset(activity) : 0);
            }
        }
        if(paddingEnabled){
            statusViewController.addPadding(targetView,targetPadding);
        }
    }

    /**
     * Must run before new padding is added, or the top padding would grow by targetPadding on
     * every call.
     */
    private ImmersionBar resetPadding(boolean resetTopPadding) {
        if (resetTopPadding) {
            removeStatusView();
        }
        statusViewController.removePadding(targetView, targetPadding);
        targetPadding = -1;
        targetView = null;
        return this;
    }
    /**
     * Precedence is drawable, then a nonzero color, then the white color resource; a color of 0
     * (fully transparent) counts as unset.
     */
    private void applyBackground() {
        if (statusBarDrawable!= null) {
            statusViewController.setBackgroundDrawable(statusBarDrawable);
        } else if (statusBarColor != 0) {
            statusViewController.setColor(statusBarColor);
        }else {
            statusViewController.setColor(activity.getResources().getColor(R.color.immersion_white));
        }
    }
    private void removeStatusView() {
        statusViewController.removeStatusView();
    }

    /**
     * From Android 5.0 the layout extends under a transparent status bar whose earlier color is
     * recorded; older versions only mark the status bar translucent.
     */
    private void setupWindowFlags() {
        if(window==null){
            return;
        }
        if(!ImmersionUtil.isImmersionSupported()){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// Android 5.0
            View decorView = window.getDecorView();
            int flags =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int currentColor = window.getStatusBarColor();
            // A second init on the same window sees the TRANSPARENT set by the first one with the
            // key already present, so the color stored first is kept.
            if (currentColor != Color.TRANSPARENT || !ORIGINAL_COLORS.containsKey(window)) {
                ORIGINAL_COLORS.put(window, currentColor);
            }
            originalStatusBarColor = ORIGINAL_COLORS.get(window);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else{
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
    }

    /**
     * Undoes the immersive look: puts back the window color, resets a mode-1 font to light, and
     * pads the first content child by the bar height if nothing is padded yet.
     */
    public ImmersionBar enableStatusBar() {
        if (!ImmersionUtil.isImmersionSupported()) {
            return this;
        }
        if (!ImmersionUtil.isStatusBarApplicable(activity)) {
            return this;
        }
        restoreStatusBarColor();
        statusViewController.resetMode(statusBarMode);
        boolean fullOrNav = fullScreen || navigationEnabled;
        // Drops the colored view that applyBackground added in mode 1 for full screen or
        // navigation.
        if (statusBarMode == 1 && fullOrNav) {
            removeStatusView();
        }
        if (targetPadding <= 0) {
            targetPadding = ImmersionUtil.getStatusBarHeight(activity);
            targetView=(ViewGroup) contentView.getChildAt(0);
            statusViewController.addPadding(targetView,targetPadding);
            statusViewController.setColor(originalStatusBarColor);
        }
        statusBarEnabled = true;
        return this;
    }

    private void restoreStatusBarColor(){
        if(window==null){
            return;
        }
        if(!ImmersionUtil.isImmersionSupported()){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// Android 5.0
            // 0 is treated as no recorded color, so the window keeps its transparent bar.
            if (originalStatusBarColor != 0) {
                window.setStatusBarColor(originalStatusBarColor);
            }
        }
    }

}

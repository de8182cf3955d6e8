/*
 * Wraps a platform android.webkit.WebSettings and forwards each setter or getter to it, so callers
 * configure the inner view through this package's own type. Most calls pass straight through. A
 * few are gated on the device API level and do nothing on older devices, and one is invoked by
 * reflection. The wrapper holds only the reference, so several wrappers around the same settings
 * object all act on the same settings.
 */
package com.qualerel.webview;

import android.os.Build;

public class WebSettings {
    /**
     * Every method reads or writes this object. It is set once by the constructor and must not be
     * null.
     */
    android.webkit.WebSettings settings;

    public WebSettings(android.webkit.WebSettings settings){
        this.settings = settings;
    }

    public enum RenderPriority {
        NORMAL,
        HIGH,
        LOW
    }

    public enum LayoutAlgorithm {
        NORMAL,
        SINGLE_COLUMN,
        NARROW_COLUMNS,
        TEXT_AUTOSIZING
    }

    public enum ZoomDensity {
        FAR(150),
        MEDIUM(100),
        CLOSE(75);

        int value;
        ZoomDensity(int val) {
            value = val;
        }
    }

    public void setSupportZoom(boolean flag) {
        settings.setSupportZoom(flag);
    }

    /**
     * Below API 17 this returns without effect. Otherwise getDeclaredMethod looks the method up on
     * the runtime class of the settings object, and it finds only methods that class declares
     * itself. Any lookup or invocation failure is caught and only printed, so the setting can stay
     * unchanged without notice.
     */
    public void setMediaPlaybackRequiresUserGesture(boolean flag){
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }
        Class clz = settings.getClass();
        try {
            clz.getDeclaredMethod("setMediaPlaybackRequiresUserGesture", boolean.class).invoke(settings,flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBuiltInZoomControls(boolean val) {
        settings.setBuiltInZoomControls(val);
    }

    public void setDisplayZoomControls(boolean flag){
        settings.setDisplayZoomControls(flag);
    }

    public void setLoadWithOverviewMode(boolean flag){
        settings.setLoadWithOverviewMode(flag);
    }

    public void setUseWideViewPort(boolean flag){
        settings.setUseWideViewPort(flag);
    }

    public void setJavaScriptEnabled(boolean val) {
        settings.setJavaScriptEnabled(val);
    }
    /**
     * Applied only on API 16 and above; on older devices the flag is ignored.
     */
    public void setAllowUniversalAccessFromFileURLs(boolean flag){
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowUniversalAccessFromFileURLs(flag);
        }
    }
    public void setAllowFileAccessFromFileURLs(boolean flag){
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(flag);
        }
    }
    public void setAppCacheEnabled(boolean flag){
        settings.setAppCacheEnabled(flag);
    }
    public void setAppCachePath(String appCachePath) {
        settings.setAppCachePath(appCachePath);
    }

    public void setDatabaseEnabled(boolean flag){
        settings.setDatabaseEnabled(flag);
    }
    public void setDomStorageEnabled(boolean flag){
        settings.setDomStorageEnabled(flag);
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }
    public String getUserAgentString() {
        return settings.getUserAgentString();
    }
    /**
     * The mode is passed through unchanged, so it must be one of the platform WebSettings
     * cache-mode constants.
     */
    public void setCacheMode(int mode){
        settings.setCacheMode(mode);
    }
    public int getCacheMode(){
        return settings.getCacheMode();
    }
    public void setDatabasePath(String databasePath) {
        settings.setDatabasePath(databasePath);
    }

    public void setGeolocationDatabasePath(String databasePath) {
        settings.setGeolocationDatabasePath(databasePath);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        settings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        settings.setLoadsImagesAutomatically(flag);
    }

    public void setAllowContentAccess(boolean allow) {
        settings.setAllowContentAccess(allow);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    /**
     * Applied only on API 26 and above; below that the call does nothing.
     */
    public void setSafeBrowsingEnabled(boolean Enable){
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(Enable);
        }
    }
}

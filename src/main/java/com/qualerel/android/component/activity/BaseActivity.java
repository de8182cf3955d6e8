/*
 * Base activity that gives subclasses network requests, page tracking and runtime-permission
 * handling. onCreate builds the HttpService, shares display metrics through MemoryCache and, on
 * Android 8.0, clears a fixed orientation for translucent or floating windows. Each onResume
 * reports by getTrackPageName and getPageData, which subclasses may override. onPause dismisses
 * loading and onDestroy cancels the HttpService's requests, tying requests sent here to this
 * activity's lifetime.
 */
package com.qualerel.android.component.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.module.network.DialogConfig;
import com.qualerel.android.module.network.HttpService;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.PageAccessMonitor;
import com.qualerel.android.module.trace.monitor.PermissionDenyMonitor;
import com.qualerel.android.module.trace.utils.NetworkTypeUtil;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.permission.PermissionListener;
import com.qualerel.permission.PermissionsDispatcher;
import com.qualerel.track.Track;
import com.qualerel.track.data.PageExtra;
import com.qualerel.utils.ui.UiKit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate; the request helpers, onPause and onDestroy all depend on it.
     */
    private HttpService mHttpService;

    /**
     * Shared by the request, check and result methods, so results reach the dispatcher that made
     * the request.
     */
    private PermissionsDispatcher permissionsDispatcher = new PermissionsDispatcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 throws in Activity.onCreate when a translucent or floating activity declares
        // a fixed orientation, so the orientation is cleared before super.onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        this.mHttpService = new HttpService(this);
        super.onCreate(savedInstanceState);
        MemoryCache.get(savedInstanceState);
        // Metrics are measured once from the default display and then reused from MemoryCache by
        // later activities while the cached value is set.
        dm = MemoryCache.Instance.dm;
        if (dm == null) {
            dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            MemoryCache.Instance.dm = dm;
        }
        layoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reads the internal Window styleable and calls ActivityInfo's hidden isTranslucentOrFloating
     * by reflection; any failure is printed and yields false, leaving orientation untouched.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Sets the private mActivityInfo orientation to unspecified by reflection; returns false if
     * the field cannot be read.
     */
    private boolean fixOrientation(){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 a translucent or floating activity ignores orientation requests, so later
        // calls cannot bring back what onCreate cleared.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()){
            return;
        }
        super.setRequestedOrientation(requestedOrientation);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Counterpart of MemoryCache.get in onCreate, so the cache survives recreation.
        MemoryCache.set(outState);
    }

    /**
     * 根据系统版本，用新的Context的resource配置UiKit
     *
     * @param newBase resource
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Below API 25 UiKit gets only the new resources; from 25 on it gets this activity plus
        // the new configuration.
        if (Build.VERSION.SDK_INT < 25) {
            UiKit.init(newBase.getResources());
        } else {
            UiKit.init(this, newBase.getResources().getConfiguration());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page is tracked again, followed by a separate
        // monitor record.
        Track.getInstance(this.getApplication()).trackPageWithExtra(getTrackPageName(), getPageData());
        addTraceRecord();
    }

    /**
     * 埋点上报
     */
    public void addTraceRecord(){
        PageAccessMonitor monitor = TraceClient.createMonitor(PageAccessMonitor.class);
        monitor.setPageName(getTrackPageName());
        monitor.setType("page-na");
        monitor.setNetworkType(NetworkTypeUtil.getNetworkType(this));
        // getPageData is called twice, so an override should return the same value each time; null
        // skips the resource id.
        if (getPageData() != null) {
            monitor.setResourceId(getPageData().value);
        }
        monitor.recordSysLowMem(this);
        monitor.report();
    }

    /**
     * 获取上报网自定义的pagename
     *
     * @return
     */
    public String getTrackPageName() {
        // A subclass named OrderActivity reports OrderActivity; overriding this renames both the
        // Track page and the monitor record.
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHttpService.dismissLoading(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHttpService.cancelAllRequests();
    }

    /**
     * A null DialogConfig configures no dialog; the returned id can be passed to cancelRequest.
     */
    public String sendRequestWithNoDialog(Requester requester, IRequestListener listener) {
        return mHttpService.sendRequest(requester, null, listener);
    }

    public String sendRequestWithDialog(Requester requester, DialogConfig config, IRequestListener listener) {
        return mHttpService.sendRequest(requester, config, listener);
    }

    /**
     * 取消网络请求
     *
     * @param requestId 网络请求Id
     */
    public void cancelRequest(String requestId) {
        mHttpService.cancelRequest(requestId);
    }

    /**
     * 埋点统计数据
     *
     * @return extra
     */
    protected PageExtra getPageData() {
        return null;
    }

    /**
     * 运行时权限回调方法
     *
     * @param requestCode  请求code
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles the result first, then a new PermissionDenyMonitor records and
        // reports denials from the same arrays.
        permissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionDenyMonitor monitor = new PermissionDenyMonitor();
        monitor.recordDenied(permissions, grantResults);
        monitor.report();
    }

    /**
     * 申请运行时权限
     *
     * @param activity    申请权限的activity
     * @param permissions 权限
     * @param requestCode 请求code
     * @param listener    回调listener
     */
    public void requestPermissions(android.app.Activity activity, String[] permissions, int requestCode, PermissionListener listener) {
        permissionsDispatcher.requestPermissions(activity, permissions, requestCode, listener);
    }

    /**
     * 申请运行时权限
     *
     * @param activity              申请权限的activity
     * @param permissions           权限
     * @param requestCode           请求code
     * @param listener              回调listener
     * @param showWarningDialogOnce 是否只显示一次权限提示。true 只显示一次 false 多次显示。
     */
    public void requestPermissions(android.app.Activity activity, String[] permissions, int requestCode, PermissionListener listener, boolean showWarningDialogOnce) {
        permissionsDispatcher.requestPermissionsWithRationale(activity, permissions, requestCode, listener, showWarningDialogOnce);
    }


    /**
     * 校验权限是否被申请
     *
     * @param activity    申请权限的activity
     * @param permissions 权限
     * @return 返回权限授权状态
     */
    public int[] checkPermissions(android.app.Activity activity, String[] permissions) {
        return permissionsDispatcher.checkPermissionStates(activity, permissions);
    }

    /**
     * Points at the DisplayMetrics object held in MemoryCache.Instance, so other activities share
     * it; null until onCreate.
     */
    @Deprecated
    public DisplayMetrics dm;
    @Deprecated
    public LayoutInflater layoutInflater;
}

/*
 * A base Fragment with helpers for hotel pages. findViewById searches parentView first.
 * onActivityResult passes results whose request codes fall in a registered window on to the child
 * fragments. A stopped flag, set in onStop and read in onStart, calls onTabRestart only when the
 * page comes back. isWindowLocked uses one shared timestamp to drop rapid repeat clicks. The
 * response checks defer to the hosting PluginBaseActivity when there is one.
 */
package com.velralio.hotel.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

/**
 * 酒店页面 Fragment 的基类：
 * <li>parentView 为页面根view，findViewById 在其中查找；</li>
 * <li>listenOnActivityResult 登记一段请求码（prefix 起的 1000 个），收到这些请求码的结果时转给子 Fragment；</li>
 * <li>页面停止后再次显示时回调 onTabRestart；</li>
 * <li>isWindowLocked 防止 500ms 内的重复点击；checkJSONResponse 交给所在的 PluginBaseActivity 检查返回。</li>
 */
public abstract class BaseTransferFragment extends Fragment implements View.OnClickListener {

    /**
     * Width of the forwarded window: a prefix of 3000 covers request codes 3000 through 3999, and
     * 4000 falls outside.
     */
    private static final int REQUEST_CODE_RANGE = 1000;

    protected View parentView;
    /**
     * The value -1 means no window is registered, because isListenedRequestCode rejects any
     * negative prefix.
     */
    private int listenRequestCodePrefix = -1;
    /**
     * This starts as false, so the first onStart after creation does not call onTabRestart.
     */
    private boolean stopped;
    /**
     * The value is 0 until the first accepted click, so that click passes whenever elapsedRealtime
     * is already past 500.
     */
    private long lastClickTime;

    protected abstract void initContentView();

    /** 读取本地数据（参数、缓存），子类需要时重写 */
    protected void initLocalData(Bundle bundle) {
    }

    /** 按本地数据初始化界面，子类需要时重写 */
    protected void initViewByLocalData() {
    }

    /** 页面停止后重新显示 */
    protected abstract void onTabRestart();

    @Override
    public void onClick(View v) {
    }

    public View findViewById(int id) {
        // parentView wins when it is set. getView() is null before the view is created or after it
        // is destroyed, and in that case the method returns null instead of throwing.
        View root = parentView != null ? parentView : getView();
        return root == null ? null : root.findViewById(id);
    }

    protected void listenOnActivityResult(int requestCodePrefix) {
        this.listenRequestCodePrefix = requestCodePrefix;
    }

    boolean isListenedRequestCode(int requestCode) {
        return listenRequestCodePrefix >= 0 && requestCode >= listenRequestCodePrefix
                && requestCode < listenRequestCodePrefix + REQUEST_CODE_RANGE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes outside the window stop at the super call and reach no child.
        if (isListenedRequestCode(requestCode)) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                // Children that are no longer attached are skipped, so only added fragments
                // receive the result.
                if (child.isAdded()) {
                    child.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before the callback, so each stop is followed by exactly one
        // onTabRestart.
        if (stopped) {
            stopped = false;
            onTabRestart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /** 500ms 内的第二次点击视为重复点击，返回 true */
    public boolean isWindowLocked() {
        long current = SystemClock.elapsedRealtime();
        // With lastClickTime 10000, a click at 10400 gives a difference of 400, returns true and
        // leaves the timestamp unchanged. A click at 10600 gives 600, returns false and moves the
        // timestamp. A gap of exactly 500 still counts as locked.
        if (current - lastClickTime > 500) {
            lastClickTime = current;
            return false;
        }
        return true;
    }

    public boolean checkJSONResponse(Object jsonData, Object... exceptArray) {
        Activity activity = getActivity();
        // When the host is not a PluginBaseActivity, this falls back to the no-dialog check below.
        if (activity instanceof PluginBaseActivity) {
            return ((PluginBaseActivity) activity).checkJSONResponse(jsonData, exceptArray);
        }
        return checkJSONResponseNoDialog(jsonData, exceptArray);
    }

    public boolean checkJSONResponseNoDialog(Object jsonData, Object... exceptArray) {
        Activity activity = getActivity();
        if (activity instanceof PluginBaseActivity) {
            return ((PluginBaseActivity) activity).checkJSONResponseNoDialog(jsonData, exceptArray);
        }
        // A non-null jsonData that is not a JSONObject throws ClassCastException, and null returns
        // false. fastjson's getBooleanValue gives false for a missing key, so a response without
        // IsError counts as success.
        JSONObject json = (JSONObject) jsonData;
        return json != null && !json.getBooleanValue("IsError");
    }
}

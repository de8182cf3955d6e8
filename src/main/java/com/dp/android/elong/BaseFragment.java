/*
 * Provides a base for screen fragments: it builds shared loading and timeout dialogs, checks JSON
 * responses from async tasks, formats prices, and stores strings in the hosting activity's
 * preferences. initLocalData must run before myBundle or the dialogs are used. onDestroy calls
 * preFinish, marks the fragment as finishing so isAlive and ignoreTaskResult report it, and
 * unregisters the result receiver. Activity results arrive as a local broadcast and are passed on
 * when the request code shares its upper 16 bits with a code registered through
 * listenOnActivityResult. A session-timeout error opens the login screen once per instance, and
 * later timeouts just return false.
 */
package com.dp.android.elong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.ActivityCrashHandler;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.activity.others.LoginActivity;
import com.velralio.infrastructure.concurrent.AsyncExecutable;
import com.velralio.infrastructure.concurrent.ICustomDialog;
import com.velralio.interfaces.FragmentOnRestartListener;
import com.velralio.interfaces.OnNetworkErrorListener;
import com.velralio.myelong.usermanager.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, CustomDialogBuilder.Observer, AsyncExecutable, FragmentOnRestartListener, OnNetworkErrorListener {

    public static final String DOWNLOADIMAGE_KEY_URL = "url";
    public static final String DOWNLOADIMAGE_KEY_ITEM = "item";
    public static final String DOWNLOADIMAGE_KEY_ADAPTER = "adapter";
    public static final String DOWNLOADIMAGE_KEY_CONVERTER = "converter";
    public static final String DOWNLOADIMAGE_KEY_CACHE = "cache";
    public static final String DOWNLOADIMAGE_KEY_TOKEY = "toKey";
    public static final int EXCEPTION_TYPE_NORMAL = 0;
    public static final int EXCEPTION_TYPE_CRASH = 1;
    /**
     * Each flag is one bit: 1, 2, 4, 8, 16, 32, 64, 128 and 256 for FLAG_CACHE_REFRESHDATA.
     * setFlags combines them with OR and hasFlag tests them with AND.
     */
    public static final int FLAG_NO_BACK = 1;
    public static final int FLAG_NO_TITLE = FLAG_NO_BACK << 1;
    public static final int FLAG_NO_HEADER = FLAG_NO_TITLE << 1;
    public static final int FLAG_NO_PROGRESS = FLAG_NO_HEADER << 1;
    public static final int FLAG_DISABLE_FULLSCREEN = FLAG_NO_PROGRESS << 1;
    public static final int FLAG_ENABLE_REFRESHMENU = FLAG_DISABLE_FULLSCREEN << 1;
    public static final int FLAG_DISABLE_DOWNLOADIMAGE_FILTER = FLAG_ENABLE_REFRESHMENU << 1;
    public static final int FLAG_DISABLE_ACTIVITY_CACHE = FLAG_DISABLE_DOWNLOADIMAGE_FILTER << 1;
    public static final int FLAG_CACHE_REFRESHDATA = FLAG_DISABLE_ACTIVITY_CACHE << 1;
    /**
     * The receiver in listenOnActivityResult reads these two extra keys. They must match the keys
     * used by whatever broadcasts ACTION_ONACTIVITYRESULT, so keep them exactly as written.
     */
    public static final String EXTRA_REQUESTCODE = "requstcode";
    public static final String EXTRA_RESULTCODE = "resultcode";
    public static final int OPTIONSMENU_MARGIN = 0;
    public static final int ASYNCTASK_LOADIMAGE_FROMSD = 101;
    public static final int JSONTASK_REFRESH = 100;
    public static final int JSONTASK_GETVERSION = 102;
    public static final int JSONTASK_ACTIVATOR = 103;
    public static final int JSONTASK_REFRESH_TRAIN = 105;
    /**
     * Request code that loginForSessionTimeout uses to start the login screen, so the result
     * returns to onActivityResult with 1000.
     */
    public static final int ACTIVITY_REFRESH_SESSION = 1000;
    /**
     * Compared against the response's ErrorCode field to detect an expired session.
     */
    public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001";
    public static final int MENUINTERFACE_LAYOUT_MAIN = 0;
    public static final int MENUINTERFACE_LAYOUT_ITEM = 1;
    public static final int MENUINTERFACE_ID_CONTAINER = 2;
    public static final int MENUINTERFACE_ID_ITEMTITLE = 3;
    public static final int MENUINTERFACE_ID_ITEMICON = 4;
    public static final int MENUITEM_UPDATE = 0;
    public static final int MENUITEM_CALL = 1;
    public static final int MENUITEM_EXIT = 2;
    public static final int MENUITEM_FAQ = 3;

    public static final int CONFIRM_BUTTOM_TYPE_TEXT = 0;
    public static final int CONFIRM_BUTTOM_TYPE_IMAGE = 1;
    public static final String TAG = "BaseFragment";

    /**
     * Action that every receiver registered by listenOnActivityResult filters on.
     */
    public static final String ACTION_ONACTIVITYRESULT = "com.dp.android.eong.ACTION_ONACTIVITYRESULT";
    public static Activity s_instance;
    public static final String RMB = "¥";
    public static final String PRICESYMBOL_HKD = "HK$";
    public static final String CURRENCY_HKD = "HKD";
    public static final String CURRENCY_RMB = "RMB";
    /**
     * Static, so all fragment instances share this list. Each listenOnActivityResult call appends
     * to it, and this class removes nothing, so entries stay after a fragment is destroyed.
     */
    private static List<Integer> REGISTONACTIVITYRESULTFRAGMENTID = new ArrayList<Integer>();
    /**
     * Root view used by findViewById and addRefreshBlockView(int). It must be assigned before
     * either is called, or they throw NullPointerException.
     */
    protected View parentView;
    protected View m_progress;
    protected Bundle myBundle;
    protected Vector<View> m_refreshBlockViews;
    protected String m_refreshUrl;
    protected String m_refreshAction;
    protected Object m_refreshParams;
    protected int m_refreshDialogFlags;
    protected boolean m_refreshCompressData;
    protected boolean m_refreshFinished;

    /**
     * Bit set built by setFlags and reset to 0 by preFinish.
     */
    private int m_flags;
    protected boolean m_isFinishing;
    public String m_serviceTelNumber = "4000000000";
    public Handler updateNotificationHandler = null;
    protected boolean m_noneedRefresh = false;
    /**
     * Both dialogs are built in initLocalData and dismissed and dropped in preFinish.
     * getLoadingDialog rebuilds only the loading one, so timeoutDialog stays null after preFinish.
     */
    private CustomDialogBuilder loadingDialog;
    private CustomDialogBuilder timeoutDialog;
    private SharedPreferences prefs;
    private long onRefreshstartTimeBase;
    /**
     * Holds only the most recent receiver. A second listenOnActivityResult call replaces the
     * reference, and onDestroy unregisters whichever receiver is held then.
     */
    private BroadcastReceiver mOnActivityResultReceiver;

    //session过期，提示登陆时使用
    private boolean isSessionTimeoutFirstTime = true;

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    public Context getContextPlugin() {
        return getActivity();
    }

    //register OnActivityResult listener
    public void listenOnActivityResult(final int requestCode) {
        // LocalBroadcastManager delivers only within this app process. The receiver stays
        // registered until onDestroy unregisters it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                mOnActivityResultReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        final int receivedRequestCode = intent.getIntExtra(EXTRA_REQUESTCODE, 0);
                        final int resultCode = intent.getIntExtra(EXTRA_RESULTCODE, 0);
                        //将requestCode高16位进行比较，如果相等则响应消息
                        if (((receivedRequestCode >> 16) ^ (requestCode >> 16)) == 0) {
                            // Only the upper 16 bits are compared. With requestCode 0x00030001, a
                            // broadcast carrying 0x00030005 is delivered, but 0x00040001 is not. A
                            // missing extra reads as 0, which matches registered codes from 0 to
                            // 65535.
                            BaseFragment.this.onActivityResult(receivedRequestCode, resultCode, intent);
                        }
                    }
                },
                new IntentFilter(ACTION_ONACTIVITYRESULT));
        REGISTONACTIVITYRESULTFRAGMENTID.add(requestCode);
    }

    /**
     * Applies the receiver's upper-16-bit test to every code any fragment has registered. For
     * example, 0x20010 matches a registered 0x20000 because both shift to 2, while 0x10000 shifts
     * to 1 and does not match.
     */
    public static boolean hasRequestCodeRegisted(final int requestCode) {
        for (Integer r : REGISTONACTIVITYRESULTFRAGMENTID) {
            if (((r >> 16) ^ (requestCode >> 16)) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * getActivity must be non-null here. A saved state takes priority over the activity's intent
     * extras, and an empty Bundle replaces null so later reads of myBundle need no null check.
     */
    protected void initLocalData(Bundle savedInstanceState) {

        myBundle = (savedInstanceState == null) ? getActivity().getIntent().getExtras() : savedInstanceState;
        if (myBundle == null) {
            myBundle = new Bundle();
        }
        m_isFinishing = false;
        m_refreshFinished = false;
        m_refreshCompressData = true;
        Utils.getDeviceId2(getActivity());

        m_isFinishing = false;
        ElongValidator.initSpecialCharacters(getActivity());
        loadingDialog = new CustomDialogBuilder(getActivity(), CustomDialogBuilder.DIALOG_LAYOUT_AND_CLOSE_IDS, 0);
        loadingDialog.setCancelable(false);
        loadingDialog.setObserver(this);
        timeoutDialog = new CustomDialogBuilder(getActivity(), Utils.dialogViewIds, 1);
        timeoutDialog.setCancelable(false);
        timeoutDialog.setObserver(this);
        ActivityCrashHandler.getInstance().init(getActivity());
    }

    @Override
    public void onClick(View v) {
    }

    protected abstract void initContentView();

    /**
     * Default behaviour only delegates to refresh, so m_noneedRefresh and the refresh action
     * govern it.
     */
    protected void requestServerData() {
        refresh();
    }

    /**
     * True when bit 256 (FLAG_CACHE_REFRESHDATA) is set.
     */
    protected boolean useCachedData() {
        return (m_flags & FLAG_CACHE_REFRESHDATA) != 0;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // preFinish runs before m_isFinishing is set, so dialogs are dismissed and flags cleared
        // first.
        preFinish();
        m_isFinishing = true;
        Utils.popActivity();
        // Any exception from unregistering is swallowed so that destruction continues.
        try {
            if (mOnActivityResultReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mOnActivityResultReceiver);
            }
        } catch (Exception ex) {

        }
    }

    //冷启，热启动时长
    private final long BACKGROUND_DURATION = 30 * 60 * 1000;
    /**
     * Stays -1 until the first onPause, which stores wall-clock milliseconds. onResume compares
     * the gap with BACKGROUND_DURATION, which is 30 × 60 × 1000 = 1,800,000 ms.
     */
    private long mPauseStartTime = -1;

    @Override
    public void onResume() {
        super.onResume();
        Utils.hideSoftInput(getActivity(), getActivity().getWindow().getDecorView());
        // The test needs an earlier onPause (so the value is not -1) and a gap above 1,800,000 ms.
        // For example, a pause at t followed by a resume at t + 1,800,001 passes, and a resume at
        // t + 1,800,000 does not.
        if (mPauseStartTime != -1 && System.currentTimeMillis() - mPauseStartTime > BACKGROUND_DURATION) {
        }
    }

    /**
     * Builds a post request body and puts actionStatus under OpenStatus. A JSONException is logged
     * through LogWriter instead of being thrown.
     */
    private void SendBackGroundStatistics(int actionStatus) {
        JSONObject jObject = JSONInterfaceManager.buildPostRequest();
        try {
            jObject.put("OpenStatus", actionStatus);
        } catch (JSONException e) {
            LogWriter.logException(TAG, -2, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard using the decor view's window token, then records the pause time that
        // onResume reads.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
                .getWindowToken(), 0);
        mPauseStartTime = System.currentTimeMillis();
    }

    /**
     * With clear set to true, all bits are replaced; with false, the bits are added. For example,
     * with m_flags at 1, setFlags(4, false) gives 5 and setFlags(4, true) gives 4.
     */
    protected void setFlags(int flags, boolean clear) {
        if (clear) {
            m_flags = flags;
        } else {
            m_flags |= flags;
        }
    }

    /**
     * The null checks let this run even if initLocalData never ran. After it, getLoadingDialog
     * builds a fresh loading dialog on demand.
     */
    protected void preFinish() {
        m_flags = 0;
        m_progress = null;
        m_refreshAction = null;
        m_refreshParams = null;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (timeoutDialog != null && timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
        if (loadingDialog != null) {
            // Stops the loading animation before the reference is dropped.
            loadingDialog.pauseLoadingAnimation();
            loadingDialog = null;
        }
        timeoutDialog = null;
    }

    /**
     * True if any bit of flag is set. A combined mask such as FLAG_NO_BACK | FLAG_NO_TITLE (3)
     * passes when either flag is on.
     */
    protected boolean hasFlag(int flag) {
        return (m_flags & flag) != 0;
    }

    /**
     * Hook for subclasses; refresh ignores the value it returns.
     */
    protected boolean preRefresh(Object params) {
        return true;
    }

    /**
     * refresh acts only when action is non-null, so passing null here turns refresh off.
     */
    protected void setRefreshData(final String action, final String url, Object params) {
        m_refreshAction = action;
        m_refreshUrl = url;
        m_refreshParams = params;
    }

    /**
     * findViewById may return null, in which case a null entry is added.
     */
    protected void addRefreshBlockView(int viewId) {
        addRefreshBlockView(parentView.findViewById(viewId));
    }

    protected void addRefreshBlockView(View view) {
        // The list is created lazily. contains uses equals, so adding the same view twice keeps
        // only one entry.
        if (m_refreshBlockViews == null) {
            m_refreshBlockViews = new Vector<View>();
        }
        if (!m_refreshBlockViews.contains(view)) {
            m_refreshBlockViews.add(view);
        }
    }

    /**
     * Returns at once when m_noneedRefresh is set. Otherwise it calls preRefresh with the stored
     * params, but only if setRefreshData gave a non-null action.
     */
    protected void refresh() {
        if (m_noneedRefresh) {
            return;
        }
        if (m_refreshAction != null) {
            preRefresh(m_refreshParams);
        }
    }

    protected void onRefresh(Object params) {

        // Records when the refresh started, in wall-clock milliseconds.
        onRefreshstartTimeBase = System.currentTimeMillis();
    }

    /**
     * Called from onRestart whenever the restart listener fires.
     */
    protected abstract void onTabRestart();

    protected void setHeader(String header) {

    }

    protected void setHeader(int id) {

        // An id of -1 means no header, so null goes to the String overload. Any other id is
        // resolved through the activity's resources.
        if (id == -1) {
            setHeader((String) null);
        } else {
            setHeader(getActivity().getString(id));
        }
    }

    protected void setConfirmButton(String msg) {

    }

    protected void setConfirmButton(int id) {

        // The same -1 rule as setHeader(int), but resolved with the fragment's getString.
        if (id == -1) {
            setConfirmButton((String) null);
        } else {
            setConfirmButton(getString(id));
        }
    }

    protected String getHeader() {
        return "";
    }

    private long mLastOnClickTime = 0;

    public boolean isWindowLocked() {
        // Debounces clicks using elapsedRealtime, so wall-clock changes don't affect it. It
        // returns false and records the time only after more than 500 ms. For example, calls at
        // 1000, 1300 and 1600 ms return false, true, false.
        long elapsedTime = SystemClock.elapsedRealtime();
        Log.d("time", "current - mLastOnClickTime: " + (elapsedTime - mLastOnClickTime) + ",current: " + elapsedTime + ",mLastOnClickTime: " + mLastOnClickTime);
        if (elapsedTime - mLastOnClickTime > 500) {
            mLastOnClickTime = elapsedTime;
            return false;
        }
        return true;
    }

    private long mLastOnTouchTime = 0;

    protected boolean isWindowTouchLocked() {
        // Same 500 ms rule with its own timestamp, so click and touch checks don't block each
        // other.
        long elapsedTime = SystemClock.elapsedRealtime();
        if (elapsedTime - mLastOnTouchTime > 500) {
            mLastOnTouchTime = elapsedTime;
            return false;
        }
        return true;
    }

    public View findViewById(int res) {

        // Searches parentView, not the activity's view tree.
        return parentView.findViewById(res);
    }

    public boolean ignoreTaskResult(Object... results) {

        // Once the fragment is finishing, every async result is reported as ignorable.
        return m_isFinishing;
    }

    /**
     * session过期，提示用户重新登陆
     */
    protected void loginForSessionTimeout() {

        // The flag is cleared first so later timeout responses take the isNoLoginForSessionTimeout
        // path instead of opening login again. The user is logged out before the login screen
        // starts.
        isSessionTimeoutFirstTime = false;
        User.getInstance().logout();
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        loginIntent.putExtra("redirect", false);
        startActivityForResult(loginIntent, ACTIVITY_REFRESH_SESSION);
    }

    protected boolean isLoginForSessionTimeout(JSONObject jsonObject) {
        // True only for ErrorCode session_1001 while the login screen has not yet been opened by
        // this instance.
        return jsonObject != null && ERROR_CODE_SESSION_TIMEOUT.equals(jsonObject.getString("ErrorCode")) && isSessionTimeoutFirstTime;
    }

    protected boolean isNoLoginForSessionTimeout(JSONObject jsonObject) {
        // After the first login prompt, matches either the timeout code or the exact expired-login
        // message text, so such failures return false without another login.
        return jsonObject != null && (ERROR_CODE_SESSION_TIMEOUT.equals(jsonObject.getString("ErrorCode")) || "登陆已经过期，请您重新登陆!".equals(jsonObject.getString("ErrorMessage"))) && !isSessionTimeoutFirstTime;
    }

    public ICustomDialog getLoadingDialog() {
        // Rebuilds the dialog when preFinish dropped it or initLocalData never ran.
        if (loadingDialog == null) {
            loadingDialog = new CustomDialogBuilder(getActivity(), CustomDialogBuilder.DIALOG_LAYOUT_AND_CLOSE_IDS, 0);
            loadingDialog.setCancelable(false);
            loadingDialog.setObserver(this);
        }
        return loadingDialog;
    }

    /**
     * Checks the result of the async task, and returns true if it succeeded,
     * false otherwise.
     *
     * @param results The expected value returned from the async task
     * @return true if everything goes right, false otherwise
     */
    public boolean checkJSONResponseNoDialog(Object results, Object... act) {
        // Runs the same checks as checkJSONResponse but shows no toast, and the act arguments are
        // not read. results must be a JSONObject or null; any other type throws ClassCastException
        // at the cast.
        JSONObject jsonObject = (JSONObject) results;
        if (jsonObject != null) {
            // check for interface exception
            if (jsonObject.getBooleanValue("jsonHelperError")) {
                jsonObject.getIntValue("jsonHelperErrorCode");
                return false;
            }
        } else {
            return false;
        }
        // A missing IsError field reads as false, so such a response counts as success.
        boolean success = !jsonObject.getBooleanValue("IsError");
        if (!success) {
            // 会话过期处理
            if (isLoginForSessionTimeout(jsonObject)) {
                loginForSessionTimeout();
                return success;
            }
            if (isNoLoginForSessionTimeout(jsonObject)) {
                return success;
            }
            String errorMsg = jsonObject.getString("ErrorMessage");
            Utils.isEmptyValue(errorMsg);
        }
        return success;
    }

    public boolean checkJSONResponse(Object results, Object... act) {
        // Returns false for null, for a helper error, or when IsError is true. A helper error
        // shows a toast chosen by jsonHelperErrorCode: 0 for connection, 1 for server, 2 for a
        // generic network error, and none for other values.
        JSONObject jsonObject = (JSONObject) results;
        if (jsonObject != null) {
            // check for interface exception
            if (jsonObject.getBooleanValue("jsonHelperError")) {
                int errorType = jsonObject.getIntValue("jsonHelperErrorCode");
                switch (errorType) {
                    case 0:
                        Utils.showToast(getActivity(), "网络连接错误，请检查您的网络设置！",
                                true);
                        break;
                    case 1:
                        Utils.showToast(getActivity(), "服务器错误", true);
                        break;
                    case 2:
                        Utils.showToast(getActivity(), "网络错误，请稍后再试",
                                true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        } else {
            Utils.showToast(getActivity(), "网络连接错误，请检查您的网络设置！",
                    true);
            return false;
        }
        // Session-timeout handling runs before the generic error path, so a timeout either opens
        // login once or returns false silently.
        boolean success = !jsonObject.getBooleanValue("IsError");
        if (!success) {
            // 会话过期处理
            if (isLoginForSessionTimeout(jsonObject)) {
                loginForSessionTimeout();
                return success;
            }
            if (isNoLoginForSessionTimeout(jsonObject)) {
                return success;
            }
            String errorMsg = jsonObject.getString("ErrorMessage");
            Utils.isEmptyValue(errorMsg);
        }
        return success;
    }

    @Override
    public boolean isAlive() {
        return !m_isFinishing;
    }

    public Object getJSONValue(String url, String params) {
        return null;
    }

    @Override
    public Object asyncExecute(Object... params) {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void showAlertDialog(String title, String message) {
        // The single button has no listener, so pressing it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("确定", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * With no args it returns ¥ and the price, e.g. 120 → ¥120. The HKD match is case-sensitive
     * ("HKD" → "HK$ 120"), while RMB is compared after toUpperCase, so "rmb" → ¥120. Any other
     * code is placed before the price with a space ("USD" → "USD 120"). A null currency throws at
     * toUpperCase.
     */
    public String getPriceString(int price, Object... args) {
        String result = "";
        if (args.length > 0) {
            String currency = (String) args[0];
            if (CURRENCY_HKD.equals(currency)) {
                result = PRICESYMBOL_HKD + " " + price;
            } else if (CURRENCY_RMB.equals(currency.toUpperCase())) {
                result = String.format("¥%1$d", price);

            } else {
                result = currency + " " + price;
            }

        } else {
            result = String.format("¥%1$d", price);
        }
        return result;
    }

    /**
     * Same matching as getPriceString: HKD exactly, RMB in any case. Any other code is returned
     * unchanged, and null throws at toUpperCase.
     */
    public String getPriceSymble(String currency) {
        if (CURRENCY_HKD.equals(currency)) {
            currency = PRICESYMBOL_HKD;
        } else if (CURRENCY_RMB.equals(currency.toUpperCase())) {
            currency = RMB;
        }
        return currency;
    }

    private SharedPreferences getSharedPreferences() {
        // Activity.getPreferences uses a file tied to the hosting activity, so values are scoped
        // to that activity and not shared across the app.
        if (prefs == null) {
            prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public String getValueFromSharedPreferences(String key) {
        // Returns null when the key is absent.
        return getSharedPreferences().getString(key, null);
    }

    public void removeValueFromSharedPreferences(String key) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(key);
        // apply writes to disk asynchronously; the in-memory value is visible to readers
        // immediately.
        editor.apply();
    }

    public void saveSharedPreferences(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The whole map is written through one editor with a single apply, so all entries land
     * together.
     */
    public void saveSharedPreferences(HashMap<String, String> valueMap) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        Iterator<String> keys = valueMap.keySet().iterator();
        String key;
        while (keys.hasNext()) {
            key = keys.next();
            editor.putString(key, valueMap.get(key));
        }
        editor.apply();
    }

    // 全局数据保存到internal存储中
    @SuppressWarnings("unused")
    protected void SaveGlobalVariables(String filename, Object obj) {
        // The file sits in the app's cache directory, which the system may clear.
        Utils.writeObjectToFile(getActivity().getCacheDir() + File.separator + filename, obj);
    }

    @SuppressWarnings("unused")
    protected void RestoreGlobalVariables(String filename) {
        Utils.readObjectFromFile(getActivity().getCacheDir() + File.separator + filename);
    }

    @Override
    public void onRestart() {
        // Sends the restart callback to the subclass's onTabRestart.
        onTabRestart();
    }

    @Override
    public void onNetWorkError(Object... results) {
    }

    public View getRootView() {

        return parentView;
    }
}

/*
 * Abstract base activity for hotel screens. onCreate runs a fixed sequence: autofill off,
 * orientation fix, no title bar, project-mark intake, initLocalData, the subclass's
 * initContentView, status-bar styling, then header button wiring. Subclasses supply layout and
 * data through those hooks instead of overriding onCreate. Server replies arrive as JSONObject and
 * pass through the check*Response family, which turns transport, parse and business errors into
 * dialogs and handles an expired session by logging out once and opening the login route. Most
 * start helpers go through the overridden startActivity/startActivityForResult, which attach this
 * screen's project mark and set a slide animation.
 */
package com.velralio.hotel.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.ActivityCrashHandler;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.tchotel.utils.THotelUtils;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.infrastructure.concurrent.AsyncExecutable;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.myelong.usermanager.User;
import com.velralio.nativeh5.imp.URLNativeH5Imp;
import com.velralio.nativeh5.urlbridge.URLbridgeMethod;
import com.velralio.utils.permissions.ElongPermissions;
import com.qualerel.urlroute.URLBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * <P>
 * 应用业务Base基类:
 * <ul>
 * <li>定义了公共方法：backSlideDown/back2HomeActivity/myStartActivityForResult等</li>
 * </ul>
 * <ul>
 * <p>
 * <li>实现了AsyncExecutable接口</li>
 * </ul>
 * </P>
 */
public abstract class PluginBaseActivity extends Activity implements View.OnClickListener, HotelProjecMarktTools.ProjectMarkListener, AsyncExecutable {

    /**
     * Log tag passed to LogWriter when dialing the service number fails in onClick.
     */
    public static final String TAG = "PluginBaseActivity";

    /**
     * 人民币 CNY
     */
    public static final String CURRENCY_RMB = "RMB";

    /**
     * 港币
     */
    public static final String CURRENCY_HKD = "HKD";

    /**
     * 港币符号
     */
    public static final String PRICESYMBOL_HKD = "HK$";

    /**
     * 人民币符号
     */
    public static final String RMB = "¥";

    /**
     * 异常类型:0普通异常
     */
    public static final int EXCEPTION_TYPE_NORMAL = 0;

    /**
     * 事件：网络异常
     */
    public static final int EVENT_NETWORK_ERROR = 0;

    /**
     * 异常类型:1服务器异常
     */
    public static final int EVENT_SERVER_ERROR = 1;

    /**
     * 异常类型:2JSON解析异常
     */
    public static final int EVENT_JSON_ERROR = 2;

    /**
     * JSONHelper错误标识
     */
    public static final String KEY_JSONHELPER_ERROR = "jsonHelperError";

    /**
     * JSONHelper错误标志错误码
     */
    public static final String KEY_JSONHELPER_ERRORCODE = "jsonHelperErrorCode";

    /**
     * 登陆过期
     */
    public final static String ERROR_CODE_SESSION_TIMEOUT = "session_1001";

    // 是否需要登录
    private boolean isSessionTimeoutFirstTime = true;

    /**
     * ErrorCode matched by isNeedVerifyCode; the two checkJSONResponse overloads return false for
     * it without showing any dialog, leaving handling to the caller.
     */
    public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";

    /**
     * Jump code handed to the login route by loginForSessionTimeout.
     */
    public final static int ACTIVITY_REFRESH_SESSION = 1000;

    /**
     * 刷新json串tag，为以后登陆完成统一处理刷新提供支持
     */
    protected String m_refreshUrl;

    /**
     * 每次发送刷新请求请存储请求的参数
     */
    protected Object m_refreshParams;

    /**
     * 标记activity正在进行刷新 <br>
     * true表示刷新数据的请求已成功发出历史,false表示请求未发出
     */
    protected boolean m_refreshFinished;

    /**
     * 当界面处于活动情况，而Finish被调用，应当立即取消内部的刷新请求，此成员为true表示宿主已经被Finish
     */
    protected boolean m_isFinishing;

    protected int m_refreshDialogFlags;

    /**
     * 最后一次点击的事件
     */
    protected long mLastOnClickTime = 0;

    /**
     * Fixed HOTEL mark returned from getProjectMark for the ProjectMarkListener interface; it is
     * final, so every instance reports the same mark.
     */
    final HotelProjecMarktTools.ProjectMark mProjectMark = new HotelProjecMarktTools.ProjectMark(HotelProjecMarktTools.ProjectMark.HOTEL);


    /**
     * Order matters: the window feature and autofill setting are applied before super.onCreate,
     * data is prepared before the layout, and views are looked up only after initContentView has
     * set the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setImportantForAutofill exists only from API 26 (O), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutoFill();
        }

        DeviceInfoUtil.fixActivityOrientation(this);

        // requestWindowFeature must run before any content view is set, which is why it precedes
        // super.onCreate and initContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Reads the project-mark extra from the launching intent with this activity as listener,
        // before any subclass hook runs.
        HotelProjecMarktTools.applyProjectMarkExtra(getIntent(), this);
        initLocalData(savedInstanceState);
        initContentView();
        initFullScreen();
        // Runs after initContentView; if the layout was not set yet, findViewById returns null and
        // the header buttons silently get no listener.
        initViewByLocalData();
    }


    /**
     * 配置Activity的状态样式
     */
    public void initFullScreen() {
        Utils.getTopActivity();
        // Dark status-bar icons over a transparent status bar; needs the window, so it runs after
        // the content view exists.
        StatusBarUtil.setDarkMode(this, true);
        StatusBarUtil.setTransparent(this);

    }

    /**
     * Wires the optional back, home and call header buttons to onClick; layouts without a common
     * header simply skip each null view.
     */
    protected void initViewByLocalData() {
        View backView = findViewById(R.id.common_head_back);
        if (backView != null) {
            backView.setOnClickListener(this);
        }
        View homeView = findViewById(R.id.common_head_home);
        if (homeView != null) {
            homeView.setOnClickListener(this);
        }
        View callBtn = findViewById(R.id.common_head_call);
        if (callBtn != null) {
            callBtn.setOnClickListener(this);
        }
    }

    /**
     * 初始化本地数据
     *
     * @param savedInstanceState
     */
    protected void initLocalData(Bundle savedInstanceState) {
        // Resets the finish and refresh flags and pushes this activity onto the Utils stack;
        // finish pops it with Utils.popActivity, so an override of initLocalData must call super
        // to keep push and pop paired.
        m_isFinishing = false;
        m_refreshFinished = false;
        Utils.pushActivity(this);
        m_isFinishing = false;
        ElongValidator.initSpecialCharacters(this);

        // Registers this activity with the crash handler as soon as local data is initialized.
        ActivityCrashHandler.getInstance().init(this);
    }

    /**
     * Subclasses set their layout here; onCreate calls it after initLocalData and before the
     * header buttons are looked up.
     */
    protected abstract void initContentView();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes through back() so it gets the same slide-out animation as the header
        // back button; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        // The top activity is read before this one is popped; if it is the hotel detail or order
        // screen, the stored last page is cleared once finishing is done.
        Activity context = Utils.getTopActivity();
        boolean isHotelProcudureOver = false;
        if (context instanceof HotelDetailsActivityNew || context instanceof HotelOrderActivity) {
            isHotelProcudureOver = true;
        }

        String name = this.getClass().getSuperclass().getName();
        ActivityStackManager.getInstance().openActivity("com.velralio.android.hotel", name, 9527);
        // preFinish runs first, then m_isFinishing turns isAlive false before running tasks are
        // cancelled, so callbacks checking isAlive stop acting on this screen.
        preFinish();
        m_isFinishing = true;
        cancelRunningTasks(null);
        super.finish();
        // Pairs with Utils.pushActivity in initLocalData.
        Utils.popActivity();
        if (isHotelProcudureOver) {
            HotelLastPagePreferencesUtils.clearLastPage(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any keyboard left open when returning to this screen.
        Utils.hideSoftInput(this, getWindow().getDecorView());
    }

    @Override
    protected void onPause() {
        // Hides the keyboard against the decor view's window token so it does not linger over the
        // next screen.
        super.onPause();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 在finish之前被调用
     */
    protected void preFinish() {
        // Hook called by finish before m_isFinishing is set; overrides should call super so the
        // stored refresh params are dropped.
        m_refreshParams = null;
    }

    /**
     * 设置界面刷新相关参数
     *
     * @param source
     * @param url
     * @param params
     */
    protected void setRefreshData(String source, String url, Object params) {
        // The source argument is not stored; only url and params are kept for a later refresh.
        m_refreshUrl = url;
        m_refreshParams = params;
    }

    public void setHeader(int strId) {

        // -1 means no resource, so the title text is set to null and appears empty.
        if (strId == -1) {
            setHeader(null);
        } else {
            setHeader(getString(strId));
        }
    }

    protected void setHeader(String strId) {
        // No-op when the layout has no common title view.
        if (findViewById(R.id.common_head_title) != null) {
            TextView txt = (TextView) findViewById(R.id.common_head_title);
            txt.setText(strId);
        }
    }

    protected String getHeader() {
        // Requires the common title view in the layout; the returned text is trimmed.
        return ((TextView) findViewById(R.id.common_head_title)).getText().toString().trim();
    }

    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.common_head_back) {
            back();

        } else if (id == R.id.common_head_home) {
            // Home marks the screen as finishing and cancels tasks like finish does, but leaves
            // this activity to back2HomeActivity instead of calling finish itself.
            m_isFinishing = true;
            cancelRunningTasks(null);
            back2HomeActivity();

        } else if (id == R.id.common_head_call) {
            // Dialing happens only when the IConfig flag is not set; any exception from the call
            // is logged with code -2 rather than thrown.
            if (!IConfig.isFlagSet()) {
                try {
                    Utils.callPhone(this, getString(R.string.ih_hotel_customer_service_telephone_cal));
                } catch (Exception e) {
                    LogWriter.logException(TAG, -2, e);
                }
            }
        }

    }

    @Override
    public HotelProjecMarktTools.ProjectMark getProjectMark() {
        return mProjectMark;
    }

    /**
     * Empty hook; finish and the home button call it with null, and subclasses override it to stop
     * their requests.
     */
    protected void cancelRunningTasks(HotelAPI to) {

    }

    /**
     * 检查当前窗口是否锁起
     *
     * @return true表示锁住, false表示没有锁
     */
    public boolean isWindowLocked() {
        // Debounce against double taps: a call more than 500 ms after the last accepted one is
        // accepted and stored. Example: accepted at 1000 ms, a call at 1300 ms (300 ms later)
        // returns true and leaves 1000 stored, and a call at 1501 ms returns false and stores
        // 1501.
        long current = SystemClock.elapsedRealtime();
        if (current - mLastOnClickTime > 500) {
            mLastOnClickTime = current;
            return false;
        }
        return true;
    }

    /**
     * 检查网络响应是否正确，正确返回true，不正确返回false
     *
     * @param jsonData    json串
     * @return 数据是否正确返回
     */
    public boolean checkNetworkResponse(Object jsonData, Object... exceptArray) {
        // The argument must be a JSONObject or null; any other type fails on this cast.
        JSONObject json = (JSONObject) jsonData;
        if (json != null) {
            // 请求或解析异常
            if (json.getBooleanValue(KEY_JSONHELPER_ERROR)) {

                // getIntValue yields 0 for a missing code, which falls into the network-error
                // case.
                int type = json.getIntValue(KEY_JSONHELPER_ERRORCODE);

                // Default for codes outside 0 to 2, so an unknown code still shows the
                // network-error text; for example code 1 switches it to the server-error text.
                int errorText = R.string.ih_network_error;

                switch (type) {
                    case EVENT_NETWORK_ERROR:
                        errorText = R.string.ih_network_error;
                        break;
                    case EVENT_SERVER_ERROR:
                        errorText = R.string.ih_server_error;
                        break;
                    case EVENT_JSON_ERROR:
                        errorText = R.string.ih_unknown_error;
                        break;
                }
                DialogUtils.showResourceDialog(this, -1, errorText);

                return false;
            }

            // A missing IsError reads as false, so a reply without the flag counts as success.
            boolean success = !json.getBooleanValue("IsError");
            if (!success) {
                // Session expiry is handled once: the first expired reply triggers logout and
                // login, and later ones fail silently through isNoLoginForSessionTimeout.
                if (isLoginForSessionTimeout(json)) {
                    loginForSessionTimeout();
                    return success;
                }

                if (isNoLoginForSessionTimeout(json)) {
                    return success;
                }

                // A blank ErrorMessage is replaced by the generic unknown-error text before the
                // dialog is shown.
                String msg = json.getString("ErrorMessage");

                if (HotelUtils.isEmptyValue(msg)) {
                    msg = getString(R.string.ih_unknown_error);
                }
                DialogUtils.showDialog(this, null, msg);
            }
            return success;
        } else {
            DialogUtils.showResourceDialog(this, -1, R.string.ih_network_error);
            return false;
        }

    }

    protected void loginForSessionTimeout() {
        // Clearing this private flag here is the only change it gets after starting true, so each
        // activity instance sends the user to login at most once; later expired replies are
        // treated as silent failures.
        isSessionTimeoutFirstTime = false;
        User.getInstance().logout();
        URLBridge.createInnerRouter("account", "login")
                .withJumpCode(ACTIVITY_REFRESH_SESSION)
                .openContext(PluginBaseActivity.this);
    }

    /**
     * True only for the session-timeout ErrorCode while the first-time flag is still set.
     */
    protected boolean isLoginForSessionTimeout(JSONObject json) {
        return json != null
                && ERROR_CODE_SESSION_TIMEOUT
                .equals(json.getString("ErrorCode")) && isSessionTimeoutFirstTime;
    }

    protected boolean isNoLoginForSessionTimeout(JSONObject json) {
        // Matches the session-timeout code or the fixed Chinese expiry message, but only after the
        // first-time flag was cleared. Example: the first session_1001 reply opens login, and a
        // second one returns false with no dialog.
        return json != null
                && (ERROR_CODE_SESSION_TIMEOUT.equals(json.getString("ErrorCode")) || "登陆已经过期，请您重新登陆!"
                .equals(json.getString("ErrorMessage")))
                && isSessionTimeoutFirstTime == false;
    }

    /**
     * 检查json串是否正常返回，正常继续，不正常提示错误警告
     *
     * @param jsonData json串
     * @return 数据是否正确返回
     */
    public boolean checkJSONResponse(Object jsonData, Object... exceptArray) {

        // Differs from checkNetworkResponse: a network-error code shows the server-error text, a
        // null reply shows the server-error dialog, and an unknown code shows no dialog yet still
        // returns false because the switch has no default.
        JSONObject json = (JSONObject) jsonData;
        if (json != null) {

            // json解析错误
            if (json.getBooleanValue(KEY_JSONHELPER_ERROR)) {
                int type = json.getIntValue(KEY_JSONHELPER_ERRORCODE);
                switch (type) {
                    case EVENT_NETWORK_ERROR:
                        DialogUtils.showResourceDialog(this, -1, R.string.ih_server_error);
                        break;
                    case EVENT_SERVER_ERROR:
                        DialogUtils.showResourceDialog(this, -1, R.string.ih_server_error);
                        break;
                    case EVENT_JSON_ERROR:
                        DialogUtils.showResourceDialog(this, -1, R.string.ih_unknown_error);
                        break;
                }
                return false;
            }

            boolean success = !json.getBooleanValue("IsError");
            if (!success) {

                if (isLoginForSessionTimeout(json)) {
                    loginForSessionTimeout();
                    return success;
                }

                if (isNoLoginForSessionTimeout(json)) {
                    return success;
                }

                // Verification-code replies return false without a dialog, after the session
                // checks.
                if (isNeedVerifyCode(json)) {
                    return success;
                }

                String msg = json.getString("ErrorMessage");
                if (HotelUtils.isEmptyValue(msg)) {
                    msg = getString(R.string.ih_unknown_error);
                }
                DialogUtils.showDialog(this, null, msg);
            }
            return success;
        } else {
            DialogUtils.showResourceDialog(this, -1, R.string.ih_server_error);
        }
        return false;
    }

    /**
     * Same decision path as the Object... overload, but every dialog carries the given listener,
     * and business errors use a confirm dialog with it.
     */
    public boolean checkJSONResponse(Object jsonData, TELongDialogInterface.OnClickListener listener) {
        JSONObject json = (JSONObject) jsonData;
        if (json != null) {

            // json解析错误
            if (json.getBooleanValue(KEY_JSONHELPER_ERROR)) {
                int type = json.getIntValue(KEY_JSONHELPER_ERRORCODE);
                switch (type) {
                    case PluginBaseActivity.EVENT_NETWORK_ERROR:
                        DialogUtils.showResourceDialogWithListener(this, -1, R.string.ih_server_error, listener);
                        break;
                    case PluginBaseActivity.EVENT_SERVER_ERROR:
                        DialogUtils.showResourceDialogWithListener(this, -1, R.string.ih_server_error, listener);
                        break;
                    case PluginBaseActivity.EVENT_JSON_ERROR:
                        DialogUtils.showResourceDialogWithListener(this, -1, R.string.ih_unknown_error, listener);
                        break;
                }
                return false;
            }

            boolean success = !json.getBooleanValue("IsError");
            if (!success) {

                if (isLoginForSessionTimeout(json)) {
                    loginForSessionTimeout();
                    return success;
                }

                if (isNoLoginForSessionTimeout(json)) {
                    return success;
                }

                if (isNeedVerifyCode(json)) {
                    return success;
                }

                String msg = json.getString("ErrorMessage");
                if (HotelUtils.isEmptyValue(msg)) {
                    msg = getString(R.string.ih_unknown_error);
                }
                DialogUtils.showConfirmDialog(this, null, msg, listener);
            }
            return success;
        } else {
            DialogUtils.showResourceDialogWithListener(this, -1, R.string.ih_server_error, listener);
        }
        return false;
    }

    /**
     * Same result as checkJSONResponse without any dialog; the first session timeout still logs
     * out and opens the login route.
     */
    public boolean checkJSONResponseNoDialog(Object jsonData, Object... exceptArray) {
        JSONObject json = (JSONObject) jsonData;
        if (json != null) {
            // json解析错误
            if (json.getBooleanValue(KEY_JSONHELPER_ERROR)) {
                return false;
            }

            boolean success = !json.getBooleanValue("IsError");
            if (!success) {

                if (isLoginForSessionTimeout(json)) {
                    loginForSessionTimeout();
                    return success;
                }

                if (isNoLoginForSessionTimeout(json)) {
                    return success;
                }
            }
            return success;

        }
        return false;
    }

    protected boolean isNeedVerifyCode(JSONObject json) {
        return json != null
                && ERROR_CODE_NEED_VERIFYCODE
                .equals(json.getString("ErrorCode"));
    }

    /**
     * 检查json串是否正常返回，不需要提示错误
     *
     * @param jsonData json串
     * @return 数据是否正确返回
     */
    public boolean checkNoHintJSONResponse(Object jsonData, Object... exceptArray) {
        // Pure flag check: no dialogs and no session handling, so an expired session just returns
        // false.
        JSONObject json = (JSONObject) jsonData;
        if (json != null) {

            // json解析错误
            if (json.getBooleanValue(KEY_JSONHELPER_ERROR)) {
                return false;
            }

            return !json.getBooleanValue("IsError");
        }
        return false;
    }

    /**
     * False from the moment finish or the home button sets m_isFinishing.
     */
    public boolean isAlive() {
        return !m_isFinishing;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        try {
            // Exceptions while saving state are printed and swallowed, so the activity can still
            // go to the background.
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // A ClassCastException while restoring view state closes the screen via back() instead
            // of crashing.
            super.onRestoreInstanceState(savedInstanceState);
        } catch (ClassCastException e) {
            back();
        }
    }

    /**
     * The optional first vararg is the currency and must be a non-null String. Exact "HKD" gives
     * "HK$ 120"; another code such as "USD" gives "USD 120"; "rmb" in any case or no currency uses
     * the ih_price_pattern resource. The HKD match is case-sensitive, so "hkd" yields "hkd 120".
     */
    public String getPriceString(int price, Object... currency) {
        if (!HotelUtils.isEmptyValue(currency) && currency.length > 0) {
            String currencyStr = (String) currency[0];
            if (CURRENCY_HKD.equals(currencyStr)) {
                return PRICESYMBOL_HKD + " " + price;
            }
            if (!(CURRENCY_RMB.equals(currencyStr.toUpperCase()))) {
                return currencyStr + " " + price;
            }
        }
        return String.format(getString(R.string.ih_price_pattern), price);
    }

    public String getFormartPrice(double price, Object... currency) {
        // The double is formatted by MathUtils first, so the result follows the String overload
        // and its ih_price_pattern_s resource.
        String priceStr = MathUtils.formatDouble(price);
        return getPriceString(priceStr, currency);
    }

    /**
     * Same currency rules as the int overload, but the default path formats with the string
     * pattern ih_price_pattern_s.
     */
    public String getPriceString(String price, Object... currency) {
        if (!HotelUtils.isEmptyValue(currency) && currency.length > 0) {
            String currencyStr = (String) currency[0];
            if (CURRENCY_HKD.equals(currencyStr)) {
                return PRICESYMBOL_HKD + " " + price;
            }
            if (!(CURRENCY_RMB.equals(currencyStr.toUpperCase()))) {
                return currencyStr + " " + price;
            }
        }
        return String.format(getString(R.string.ih_price_pattern_s), price);
    }

    public String getPriceString(double price, Object... currency) {
        // Same as getFormartPrice: formats the double, then applies the String overload's currency
        // rules inline.
        String priceStr = MathUtils.formatDouble(price);
        if (!HotelUtils.isEmptyValue(currency) && currency.length > 0) {
            String currencyStr = (String) currency[0];
            if (CURRENCY_HKD.equals(currencyStr)) {
                return PRICESYMBOL_HKD + " " + priceStr;
            }
            if (!(CURRENCY_RMB.equals(currencyStr.toUpperCase()))) {
                return currencyStr + " " + priceStr;
            }
        }
        return String.format(getString(R.string.ih_price_pattern_s), priceStr);
    }

    /**
     * Returns only the symbol or code, not the amount: "HK$" for HKD, the code itself for other
     * non-RMB currencies, and the ih_price_symbol resource otherwise.
     */
    public String getPriceStringSymbol(double price, Object... currency) {
        MathUtils.formatDouble(price);
        if (!HotelUtils.isEmptyValue(currency) && currency.length > 0) {
            String currencyStr = (String) currency[0];
            if (CURRENCY_HKD.equals(currencyStr)) {
                return PRICESYMBOL_HKD;
            }
            if (!(CURRENCY_RMB.equals(currencyStr.toUpperCase()))) {
                return currencyStr;
            }
        }
        return getString(R.string.ih_price_symbol);
    }


    public boolean isRMBPrice(String currency) {
        // Case-insensitive, so "rmb" counts; currency must not be null because toUpperCase is
        // called on it.
        if (CURRENCY_RMB.equals(currency.toUpperCase())) {

            return true;

        }
        return false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to ElongPermissions with this activity so its pending
        // permission callbacks are resolved.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void back() {
        // overridePendingTransition right after finish sets the exit animation; 0 keeps the screen
        // underneath still while this one slides out to the right.
        finish();
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            overridePendingTransition(0, R.anim.ih_push_right_out);
        }
    }

    public void backFadeOut() {
        finish();
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            // Fades this screen out with no enter animation for the one below.
            overridePendingTransition(0, R.anim.ih_fadeout);
        }
    }

    public void backSlideDown() {
        finish();
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            // The screen below fades in while this one slides down.
            overridePendingTransition(R.anim.ih_fadein, R.anim.ih_slide_down_out);
        }
    }

    /**
     * 返回首页并选择指定项
     *
     * @param position 取值0~3，超出范围时按0处理
     */
    public void back2HomeAndChooseWhat(int position) {
        // Positions outside 0 to 3 become 0; for example 5 becomes 0 and 2 stays 2.
        position = (position < 0 || position > 3) ? 0 : position;
        Map<String, String> param = new HashMap<>();
        // The chosen tab travels as a string query parameter on the hotel home URL.
        param.put("BACK_TO_HOME_AND_CHOOSE_WHAT_KEY", position + "");
        // Opens the home URL through the native/H5 router; this activity is not finished here.
        new URLNativeH5Imp().gotoNativeH5Url(this, THotelUtils.fillParams(param, "tctclient://hotel/home?"));
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            overridePendingTransition(0, R.anim.ih_push_right_out);
        }
    }

    public void back2HomeActivity() {
        Activity context = Utils.getTopActivity();
        boolean isHotelProcudureOver = false;
        if (context instanceof HotelDetailsActivityNew || context instanceof HotelOrderActivity) {
            isHotelProcudureOver = true;
        }
        // When the context check passes, the hotel home opens through the URL bridge; otherwise
        // TabHomeActivity is started with CLEAR_TOP and the push-right animation.
        if (HotelUtils.isContextNotNull(this)) {
            new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            new URLbridgeMethod().openHotelHome(this, new Bundle());
            if (isHotelProcudureOver) {
                HotelLastPagePreferencesUtils.clearLastPage(this);
            }
        } else {
            Intent intent = new Intent(this, TabHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
            // 在1.6以上启用
            if (version > 4) {
                overridePendingTransition(0, R.anim.ih_push_right_out);
            }
            if (isHotelProcudureOver) {
                HotelLastPagePreferencesUtils.clearLastPage(this);
            }
        }

    }

    /**
     * Goes through the overridden startActivityForResult, which attaches the project mark and sets
     * the push-left animation before it is set again here.
     */
    public void myStartActivityForResult(Class<? extends Activity> cls, Bundle bundle,
                                         int requestCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            overridePendingTransition(R.anim.ih_push_left_in, R.anim.ih_push_left_out);
        }
    }

    public void myStartActivityNoAnimForResult(Class<? extends Activity> cls, Bundle bundle,
                                               int requestCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
        // This later call replaces the push-left transition set inside the overridden
        // startActivityForResult, so the screen opens with no animation.
        overridePendingTransition(0, 0);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);

        // The animation is set before starting; the overridden startActivity(Intent) then sets it
        // again, and the mark is attached here and once more inside that override.
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            overridePendingTransition(R.anim.ih_push_left_in, R.anim.ih_push_left_out);
        }

        startActivity(HotelProjecMarktTools.putProjectMarkExtra(intent, this, null));
    }

    @Override
    public void startActivity(Intent intent) {
        // Every plain startActivity call from this class or its subclasses carries the current
        // project mark.
        super.startActivity(HotelProjecMarktTools.putProjectMarkExtra(intent, this, null));
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            overridePendingTransition(R.anim.ih_push_left_in, R.anim.ih_push_left_out);
        }
    }

    public void startActivityFadeIn(Intent intent) {
        // Attaches the mark like startActivity but cross-fades instead of sliding.
        super.startActivity(HotelProjecMarktTools.putProjectMarkExtra(intent, this, null));
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            overridePendingTransition(R.anim.ih_fadein, R.anim.ih_fadeout);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every startActivityForResult call carries the project mark, with no explicit mark
        // passed.
        super.startActivityForResult(HotelProjecMarktTools.putProjectMarkExtra(intent, this, null), requestCode);
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            overridePendingTransition(R.anim.ih_push_left_in, R.anim.ih_push_left_out);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, HotelProjecMarktTools.ProjectMark mark) {
        // Same as the two-argument overload, but the given mark is passed to putProjectMarkExtra.
        super.startActivityForResult(HotelProjecMarktTools.putProjectMarkExtra(intent, this, mark), requestCode);
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            overridePendingTransition(R.anim.ih_push_left_in, R.anim.ih_push_left_out);
        }
    }

    public void startActivitySlidUpIn(Intent intent) {
        // Calls super directly, so no project mark is attached; the new screen slides up while
        // this one fades.
        super.startActivity(intent);
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            overridePendingTransition(R.anim.ih_slide_up_in, R.anim.ih_fadeout);
        }
    }

    public void startActivityForResultSlidUpIn(Intent intent, int requestCode) {
        // Also bypasses the override, so no project mark is attached.
        super.startActivityForResult(intent, requestCode);
        int version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        // 在1.6以上启用
        if (version > 4) {
            overridePendingTransition(R.anim.ih_slide_up_in, R.anim.ih_fadeout);
        }
    }

    @Override
    public Object asyncExecute(Object... params) {

        // Default async work does nothing and returns null; subclasses override it.
        return null;
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults before returning, so fontScale goes back
        // to 1 and the system font-size setting does not enlarge the app's text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // 解决切换字体大小后app显示变化的问题
        if (newConfig.fontScale != 1)// 非默认值
            getResources();
        // When the new fontScale is not 1, the getResources call above re-applies the default
        // configuration before the framework handles the change.
        super.onConfigurationChanged(newConfig);
    }

    private void disableAutoFill() {
        // Excludes the whole decor view and all its descendants from autofill; onCreate calls this
        // only on API 26 and above, where the method exists.
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

}

/*
 * Runs the launch screen. A privacy consent dialog comes first, with a second dialog on refusal,
 * then a location tips prompt and a permission request. After that it records version state in
 * shared preferences and starts background initialization on a worker thread. It then either
 * routes by a link carried in the launching intent, or waits until at least 1200 ms of loading
 * have passed before opening the main screen or a first-intro screen. The nested LoadingHandler
 * carries the timed navigation messages. mHandler is shared with the worker thread and guarded by
 * mLock, so teardown in onDestroy drops pending work.
 */
package com.qualerel.android;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.qualerel.abtest.ABTest;
import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.config.Config;
import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.global.sp.GlobalSharedPrefsUtils;
import com.qualerel.android.initializer.app.monitor.CollectorBasicInfo;
import com.qualerel.android.initializer.load.LoadingInitializer;
import com.qualerel.android.module.clientid.ClientIdManager;
import com.qualerel.android.module.launch.LaunchLocationHelper;
import com.qualerel.android.module.launch.LaunchPrivacyHelper;
import com.qualerel.android.module.launch.LaunchPrivacyHelper2;
import com.qualerel.android.module.launch.parser.IntentHandler;
import com.qualerel.android.module.launch.parser.ParserInfo;
import com.qualerel.android.module.launch.util.FirstIntroChecker;
import com.qualerel.android.module.trace.Reporter;
import com.qualerel.collector.Collector;
import com.qualerel.dnsclient.DnsClient;
import com.qualerel.immersion.ImmersionBar;
import com.qualerel.immersion.ImmersionUtil;
import com.qualerel.location.LocationCallback;
import com.qualerel.location.LocationClient;
import com.qualerel.location.entity.FailInfo;
import com.qualerel.location.entity.PlaceInfo;
import com.qualerel.permission.PermissionListener;
import com.qualerel.track.Track;
import com.qualerel.url3.UrlMapping;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.storage.SharedPreferencesHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoadingActivity extends BaseActivity {

    /**
     * Equals 0x10 | 0x20, but handleMessage compares values in a switch, so it is simply its own
     * code and navigates like FLAG_GOTO_MAIN.
     */
    private static final int FLAG_DEFAULT_LOADING_OVER = 0x00000030;

    private static final int FLAG_GOTO_FIRST_INTRO = 0x00000010;
    private static final int FLAG_GOTO_MAIN = 0x00000020;
    /**
     * Minimum loading time in milliseconds; loadDataOver delays the navigation message by whatever
     * part of it the worker thread did not use.
     */
    private static final int TIME_DEFAULT_LOADING = 1200;
    /**
     * Created in initLoading and nulled in removeTasks under mLock. The worker thread reaches it
     * through post, so it must exist before loadData runs or loadDataOver is never scheduled.
     */
    private LoadingHandler mHandler = null;
    /**
     * A zero-length array used only as a monitor around mHandler between the worker thread and
     * teardown.
     */
    private final byte[] mLock = new byte[0];
    private LocationCallBackImpl locationCallBack;

    /**
     * isNewUser is true only when the newUser preference was never written; isFirst is true when
     * the stored launch version is empty or differs from Config.version.
     */
    private boolean isNewUser;
    private boolean isFirst;
    /**
     * Worker-thread time in milliseconds for cache clearing plus LoadingInitializer.init, read
     * afterwards by loadDataOver.
     */
    private long loadTime;

    /**
     * Requested together in checkLocationHelper; loading starts whatever the user grants.
     */
    String[] permissions = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch that only brought an existing task to the front is closed unless its intent
        // parses to a link with a parser type.
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            ParserInfo parserInfo = getUrlFromIntent(getIntent());

            if (parserInfo == null || !parserInfo.hasParserType()) {
                finish();
                return;
            }
        }

        ImmersionBar.with(this)
                .setDarkFont(false)
                .init();

        //提前启动定位
        LocationClient.getInstance().requestLocation();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LaunchPrivacyHelper privacyHelper = new LaunchPrivacyHelper(this);
        // Both answers replace the layout first; a refusal gets a second dialog, and only a second
        // refusal closes the screen without initializing anything.
        privacyHelper.showPrivacyDialog(new LaunchPrivacyHelper.OnEnsurePrivacyCallback() {
            @Override
            public void onEnsure(boolean isAgree) {
                setContentView(R.layout.launch_empty_layout);
                if (isAgree) {
                    policyAgreed();
                } else {
                    LaunchPrivacyHelper2 helper = new LaunchPrivacyHelper2(LoadingActivity.this);
                    helper.showPrivacyDialog(new LaunchPrivacyHelper2.OnEnsurePrivacyCallback() {
                        @Override
                        public void onEnsure(boolean isAgree) {
                            if (isAgree) {
                                policyAgreed();
                            } else {
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }

    private void policyAgreed() {
        // The hotfix route is opened with the application context, while the other routes use this
        // activity.
        URLBridge.createInnerRouter("hotfix", "pull").openContext(TongChengApplication.getApplication().getApplicationContext());
        URLBridge.createInnerRouter("initializer", "privacy").withInterceptor("init").openContext(this);
        URLBridge.createInnerRouter("home", "preload").openContext(this);
        Track.getInstance(this).trackActivityEvent(this, "open", "launch", "activate", "");
        trackFirstLaunch();
        checkLocationHelper();
        URLBridge.createInnerRouter("barrier", "setting").openContext(this);
    }

    private void checkLocationHelper() {
        LaunchLocationHelper helper = new LaunchLocationHelper(this);
        helper.showLocationTips(new LaunchLocationHelper.OnEnsureCallback() {
            @Override
            public void onEnsure(boolean isOpenConfig) {
                setContentView(R.layout.launch_empty_transparent_layout);
                System.currentTimeMillis();
                // The callback runs initLoading without reading grantResults; the last argument is
                // the negation of the tips callback's flag.
                requestPermissions(LoadingActivity.this, permissions, 0, new PermissionListener() {
                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        initLoading();
                    }
                }, !isOpenConfig);
            }
        });
    }

    private void initLoading() {
        mHandler = new LoadingHandler(this);
        SharedPreferencesHelper sp = GlobalSharedPrefsUtils.getGlobalSharedPrefs(this);
        // Old values are read before the new ones are written. Example: a launch after an upgrade
        // finds newUser already false and a differing launchVersion, so isNewUser is false and
        // isFirst true.
        String versionName = sp.getString("launchVersion", "");
        isNewUser = sp.getBoolean("newUser", true);
        sp.putString("launchVersion", Config.version);
        sp.putBoolean("newUser", false);
        sp.commit();
        isFirst = TextUtils.isEmpty(versionName) || !versionName.equals(Config.version);
        LogCat.infoFormatted("LoadingActivity ", "isNew:%s , isFir:%s", isNewUser, isFirst);
        if (BuildConfigHelper.isReleaseBuild()) {
            DnsClient.getInstance().processDns();//dns解析
        }
        ClientIdManager.fetchClientId(this);
        location();
        loadData();
        UrlMapping.getInstance().refresh();
        Reporter.getInstance().handleCommand(ABTest.getAbValue(this, "20171108_appdevops0940"));

        initVirtualView(this);

        Collector.getInstance();
        CollectorBasicInfo basicInfo = new CollectorBasicInfo();
        Collector.init(basicInfo, getApplicationContext());
    }

    private void initVirtualView(Context loadingActivity) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogCat.infoFormatted(LoadingActivity.class.getSimpleName(), "onDestroy !!!");

        if (locationCallBack != null) {
            LocationClient.getInstance().removeCallback(locationCallBack);
        }
        removeTasks();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    protected void removeTasks() {
        // Holding mLock here and around the worker thread's post means that post either lands
        // before removal and is cleared, or finds mHandler null and does nothing.
        synchronized (mLock) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        LogCat.infoFormatted(LoadingActivity.class.getSimpleName(), "finalize !!!");
    }

    void post(Runnable runnable, long delay) {
        // Reads mHandler once so a concurrent removeTasks cannot null it between the check and the
        // call; with no handler the runnable is dropped.
        LoadingHandler handler = mHandler;
        if (handler != null) {
            handler.postDelayed(runnable, delay);
        }
    }

    void send(int what, long delay) {
        // Same single read as post; a null handler drops the message.
        LoadingHandler handler = mHandler;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delay);
        }
    }

    void loadData() {
        // Runs initialization off the calling thread; loadDataOver is then posted to the thread
        // whose looper mHandler uses.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                Context context = getApplicationContext();
                LoadingInitializer.clearWebappCacheOnVersionChange(context);
                LogCat.infoFormatted(LoadingActivity.class.getSimpleName(), "DataLoader clearWebViewCache spend %s", System.currentTimeMillis() - start);
                // The progress listener is passed only for an existing user on a new version
                // (isNewUser false, isFirst true); a fresh install or a repeat launch of the same
                // version passes null.
                LoadingInitializer.init(context, (isNewUser || !isFirst) ? null : loadListener);
                // Measured from start, so cache clearing counts toward the 1200 ms minimum.
                loadTime = System.currentTimeMillis() - start;
                LogCat.infoFormatted(LoadingActivity.class.getSimpleName(), "DataLoader spend %s", loadTime);
                synchronized (mLock) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            loadDataOver();
                        }
                    }, 0);
                }
            }
        }).start();
    }

    private final LoadingInitializer.LoadListener loadListener = new LoadingInitializer.LoadListener() {
        @Override
        public void onProgressChanged(int progress) {
            updateProgress(progress);
        }
    };

    void updateProgress(int progress) {
    }

    void loadDataOver() {
        loadABTestConfig();
        // A consumed intent has already navigated and finished, so no timed message is sent.
        if (!handleIntent(getIntent())) {
            long spend = loadTime;
            long time = 0;
            // Example: loadTime 450 gives a delay of 750 ms; loadTime 1500 skips the branch and
            // the message goes out with delay 0.
            if (spend < TIME_DEFAULT_LOADING) {
                time = TIME_DEFAULT_LOADING - spend;

            }
            // The first launch of a version goes through the intro check; any other launch goes
            // straight to main.
            int flag = isFirst ? FLAG_GOTO_FIRST_INTRO : FLAG_DEFAULT_LOADING_OVER;
            send(flag, time);
        }
    }

    void location() {
        // The single instance is kept so onDestroy can remove exactly the callback that was
        // registered.
        if (locationCallBack == null) {
            locationCallBack = new LocationCallBackImpl();
        }
        LocationClient.getInstance().locate(locationCallBack);
    }

    private class LocationCallBackImpl implements LocationCallback {

        @Override
        public void onSuccess(PlaceInfo placeInfo) {
            // Tracks only when both the display name and the city id are non-empty; failures and
            // timeouts do nothing.
            if (!TextUtils.isEmpty(placeInfo.getShowName()) && !TextUtils.isEmpty(placeInfo.getCityId())) {
                Track.getInstance(getApplication()).trackNamedEvent(LoadingActivity.class.getSimpleName(), "", "", "a_1087",
                        Track.joinParams(new String[]{"1028", placeInfo.getCityId()}));
            }
        }

        @Override
        public void onFail(FailInfo failInfo) {
        }

        @Override
        public void onTimeOut() {
        }
    }

    /**
     * Static and holding only a weak reference, so delayed messages do not keep a finished
     * activity alive; messages that arrive after it is collected are dropped.
     */
    static class LoadingHandler extends Handler {
        final WeakReference<LoadingActivity> activityRef;

        private LoadingHandler(LoadingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingActivity activity = activityRef.get();
            if (activity != null) {
                // Values other than the three flags match no case and are ignored.
                switch (msg.what) {
                    case FLAG_DEFAULT_LOADING_OVER:
                    case FLAG_GOTO_MAIN:
                        openMainAndFinish(activity);
                        break;
                    case FLAG_GOTO_FIRST_INTRO:
                        // When the checker reports no intro, the intro flag falls back to opening
                        // main.
                        if (needsFirstIntro(activity)) {
                            showFirstIntroAndFinish(activity);
                        } else {
                            openMainAndFinish(activity);
                        }
                        break;
                }
            }
        }

        private void openMainAndFinish(LoadingActivity activity) {
            URLBridge.createInnerRouter("home", "main").openContext(activity);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            activity.finish();
        }

        private void showFirstIntroAndFinish(LoadingActivity activity) {
            // The event pair is chosen by isNewUser, separating fresh installs from upgrades on
            // this path.
            Track.getInstance(activity).trackActivity(activity, activity.isNewUser ? "a_1077" : "a_1076", activity.isNewUser ? "tips-anzhuang" : "tips-shengji");
            FirstIntroChecker.INSTANCE.goToFirstIntro(activity, new Bundle());
            activity.finish();
        }

        private boolean needsFirstIntro(LoadingActivity activity) {
            return FirstIntroChecker.INSTANCE.hasFirstIntro(activity);
        }
    }


    boolean handleIntent(Intent intent) {
        // A null intent leaves routing to the timed message.
        if (intent == null) {
            return false;
        }

        ParserInfo parserInfo = getUrlFromIntent(intent);
        if (parserInfo != null && parserInfo.hasParserType()) {
            //获取是否从后台被唤醒的标识
            String strWakeFromBackground = intent.getStringExtra("wakeFromBackground");

            String strRedirectUrl = parserInfo.url;
            // jumpType "1" always goes through jump, whether or not the main activity is running.
            if ("1".equals(parserInfo.jumpType)) {
                return jump(strRedirectUrl, parserInfo.parserType, strWakeFromBackground);
            }
            // Whether TCLiteMainActivity is the base of a running task decides between opening the
            // link directly and routing it through home/main.
            boolean launched = isLaunchedActivity(this, TCLiteMainActivity.class);

            // With a link, both branches return true; without one, the intent is consumed only if
            // main is already running, and then this screen just closes.
            if (!TextUtils.isEmpty(strRedirectUrl)) {
                if (launched) {
                    URLBridge.createOuterRouter(strRedirectUrl).openContext(this);
                    this.finish();
                } else {
                    jump(strRedirectUrl, parserInfo.parserType, strWakeFromBackground);
                }
                return true;
            } else if (launched) { // url为空，主页面已经启动
                this.finish();
                return true;
            }

        }
        return false;
    }

    private ParserInfo getUrlFromIntent(Intent intent) {
        return IntentHandler.parseIntent(this, intent);
    }

    public boolean isLaunchedActivity(Context context, Class<?> clazz) {
        boolean isRunning = false;
        try {
            // Returns false when the class resolves to no activity, when none of the first 10
            // running tasks has it as base, or when any exception is thrown.
            Intent intent = new Intent(context, clazz);
            ComponentName cmpNameTemp = intent.resolveActivity(context.getPackageManager());
            if (cmpNameTemp != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                    if (taskInfo.baseActivity.equals(cmpNameTemp)) {
                        isRunning = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {}
        return isRunning;
    }

    private boolean jump(String strRedirectUrl, int parserType, String strWakeFromBackground) {
        Bundle bundle = new Bundle();
        // The link, the parser type as a decimal string and the wakeFromBackground extra, which
        // may be null, go to the home/main route in one bundle; the method always returns true.
        bundle.putString("redirectUrl", strRedirectUrl);
        bundle.putString("wakeUrlFrom", String.valueOf(parserType));
        //添加是否从后台被唤醒的标识
        bundle.putString("wakeFromBackground", strWakeFromBackground);
        URLBridge.createInnerRouter("home", "main").withExtras(bundle).openContext(this);
        this.finish();
        return true;
    }


    /**
     * 加载AB实验配置信息
     */
    private void loadABTestConfig() {
        ABTest.fetchResults(getApplicationContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it cannot close the launch screen; other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ImmersionUtil.onAttachedToWindow(this);
    }

    private void trackFirstLaunch() {
        SharedPreferencesHelper sp = GlobalSharedPrefsUtils.getGlobalSharedPrefs(this);
        // Read before the new code is stored, so the comparison below sees the previous launch's
        // value.
        String localVersionCode = sp.getString("versionCode", "");

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info != null) {
                String versionCode = String.valueOf(info.versionCode);
                // Stored and committed before tracking, so if a later step throws, the install
                // events are not retried on the next launch.
                sp.putString("versionCode", versionCode);
                sp.commit();

                if (!TextUtils.equals(versionCode, localVersionCode)) {
                    String firstInstallTime = String.valueOf(info.firstInstallTime);
                    // The third field is "0" when no code was stored before, as on a fresh
                    // install, and "1" when one was, as after an upgrade.
                    Track.getInstance(this)
                            .trackActivity(this, "install",
                                    Track.joinParams(new String[]{firstInstallTime, versionCode, TextUtils.isEmpty(localVersionCode) ? "0" : "1"}));

                    URLBridge.createInnerRouter("hwTrack", "pps").openContext(this);
                    URLBridge.createInnerRouter("hwTrack", "splitPackage").openContext(this);
                    //手机信息收集打点
                    String brand = Build.BRAND;
                    String androidVersion = Build.VERSION.RELEASE;
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    Display display = wm.getDefaultDisplay();
                    display.getRealMetrics(dm);
                    int width = dm.widthPixels;
                    int height = dm.heightPixels;
                    float density = dm.density;
                    float densityDPI = dm.densityDpi;
                    // Width in density-independent pixels, truncated; e.g. 1080 px at density 2.75
                    // gives 392.7, sent as 392.
                    int px = (int) (dm.widthPixels / dm.density);
                    // Fields are joined with ^ in this order: brand, Android release, width,
                    // height, density, densityDpi, and width in dp.
                    Track.getInstance(this).trackActivity(this, "a_1033",
                            brand + "^" + androidVersion + "^" + width + "^" + height + "^" + density + "^" + densityDPI + "^" + px
                    );

                }
            }
        } catch (Exception e) {
            // Any failure, including a missing package entry, is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}

/*
 * Bootstraps shared application services. The constructor stores the context in a static field
 * that PConfig and the support callbacks read later. initApp then runs the startup sequence: debug
 * flag, API base URL, globals, network, location, user, header report, routing, Savior, optional
 * debug tools and A/B testing. Later steps read state set by earlier ones, so the order inside
 * initApp must be kept and the constructor must run first.
 */
package com.android.te.proxy.impl;

import android.app.Application;
import android.content.Context;

import com.dp.android.elong.ABTConfigListener;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.Utils;
import com.velralio.abtest.ABTUtils;
import com.velralio.abtest.utils.ABTConfig;
import com.velralio.abtest.utils.IABTSupport;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.support.SaviorSupport;
import com.velralio.base.utils.LogUtil;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.common.utils.DebugManger;
import com.velralio.comp_service.router.Router;
import com.velralio.myelong.usermanager.User;
import com.velralio.packer.helper.PackerNg;
import com.velralio.utils.ApplicationUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.DebugFuntionImp;
import com.qualerel.android.global.BuildConfigHelper;

import java.lang.reflect.Method;

public class GlobalsInit {
    Context context;

    public GlobalsInit(Context context) {
        this.context = context;
        setAppContext(context);
        AppConstants.wechatAppId = "YOUR_WECHAT_APP_ID";
    }

    /**
     * Process-wide context, null until the constructor or setAppContext runs;
     * PConfig.getPackageName2 dereferences it.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        GlobalsInit.appContext = appContext;
    }

    public void initApp() {
        IConfig.setDebugEnabled(!BuildConfigHelper.isReleaseBuild());
        // PConfig's URL must be copied before any step reads AppConstants.apiBaseUrl; initAbTest,
        // at the end of this method, builds its shunt URL from it.
        AppConstants.apiBaseUrl = PConfig.apiBaseUrl;
        // Globals must be set up before reportHeader and initSavior, which both pass
        // Globals.getContext().
        Globals.init(context);
        ApplicationUtils.initNetwork(appContext);
        //定位：
        BDLocationManager.getInstance().start(getAppContext());
        User.init();

        ApplicationUtils.reportHeader(Globals.getContext());

        initRouter();
        initSavior();
        // Debug tools are set up only when this is not a release build.
        if (IConfig.isDebugEnabled()) {
            initDebugTools(appContext);
        }
        initAbTest(appContext);
    }

    /**
     * 初始化路由
     *
     * @see Router#loadApplicationLike(java.lang.String)
     */
    private static void initRouter() {
        //初始化酒店共用业务线
        Router.loadApplicationLike("com.velralio.android.minsu.applike.ApplicationLike");
        // Business-line modules are loaded by fully qualified class name, one call each, in this
        // order.
        Router.loadApplicationLike("com.velralio.android.hotel.applike.ApplicationLike");
        Router.loadApplicationLike("com.velralio.android.globalhotel.applike.ApplicationLike");
        Router.loadApplicationLike("com.velralio.android.flutter.applike.ApplicationLike");
    }

    private static void initSavior() {
        LogUtil.logInfo("------------- initSavior");
        // Savior gets a fixed numeric id, the app version, the client id and a support object
        // whose coordinates fall back to 0.0 when BDLocationManager has no location.
        Savior.init(Globals.getContext(), 102001L, AppInfoUtil.getAppVersion(), Utils.getClientId(GlobalsInit.getAppContext()), new SaviorSupport() {
            @Override
            public double getLatitude() {
                if (BDLocationManager.getInstance().hasLocation()) {
                    return BDLocationManager.getInstance().location.getLatitude();
                } else {
                    return 0D;
                }
            }

            @Override
            public double getLongitude() {
                if (BDLocationManager.getInstance().hasLocation()) {
                    return BDLocationManager.getInstance().location.getLongitude();
                } else {
                    return 0D;
                }
            }

            @Override
            public boolean isLogin() {
                return User.getInstance().isLogin();
            }
        });
    }

    /**
     * Installs a DebugFuntionImp, then calls init(Application) on the float-window class by
     * reflection. The declared parameter is Application, so a context that is not one makes invoke
     * throw. That, a class absent at runtime, or any other exception is caught and only printed,
     * so startup continues.
     */
    public static void initDebugTools(Context context) {
        try {
            DebugManger.getInstance().setDebugInterface(
                    new DebugFuntionImp(context));
            Class<?> elongFloatWindow = Class
                    .forName("com.velralio.android_tedebug.floatwindow.ElongFloatWindow");
            Method method = elongFloatWindow.getDeclaredMethod("init",
                    Application.class);
            method.invoke(elongFloatWindow, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initAbTest(Context context) {

        // The shunt URL is AppConstants.apiBaseUrl, read once here, plus the fixed path
        // mtools/abtesting/elong/shunt/, so a later change to the base URL does not reach this
        // config.
        ABTConfig abTestConfig = new ABTConfig(context, AppConstants.apiBaseUrl + "mtools/abtesting/elong/shunt/", new IABTSupport() {

            @Override
            public String getDeviceId() {
                return Utils.getClientId(Globals.getContext());
            }

            @Override
            public String getArea() {
                // Each part becomes empty when there is no location, so with no location the area
                // is "||"; otherwise it reads province|city|district.
                String province = BDLocationManager.getInstance().location != null ? BDLocationManager.getInstance().getProvinceName() : "";
                String city = BDLocationManager.getInstance().location != null ? BDLocationManager.getInstance().getCity() : "";
                String region = BDLocationManager.getInstance().location != null ? BDLocationManager.getInstance().districtName : "";
                return province + "|" + city + "|" + region;
            }

            @Override
            public String getRefId() {
                return PackerNg.getAppName();
            }

            @Override
            public String getVersion() {
                // The version reported here is a fixed string, unlike Savior, which gets
                // AppInfoUtil.getAppVersion().
                return "9.72.1";
            }
        }, new ABTConfigListener());
        ABTUtils.setConfig(abTestConfig);
    }
}

/*
 * Sets up the app's shared services in two phases. init configures logging, routing, cache,
 * settings, service config, preferences, UI, the channel refId, the network chain, DNS, the preset
 * database and Track. It also registers the lifecycle callbacks and opens several startup routes.
 * initAfterPrivacy then starts Bugly, location, TeProxy and gateway config, and sets the static
 * initialized flag that InitializerInterceptor reads.
 */
package com.qualerel.android.initializer.app;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.qualerel.android.gateway.GatewayController;
import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.initializer.app.channel.ChannelInitializer;
import com.qualerel.android.initializer.app.database.DBOpenHelperBuilder;
import com.qualerel.android.initializer.app.lbs.LbsInitializer;
import com.qualerel.android.initializer.app.network.WrapperConfigFactory;
import com.qualerel.android.initializer.app.network.WrapperControllerFactory;
import com.qualerel.android.initializer.app.route.TCTErrorListener;
import com.qualerel.android.initializer.app.route.TCTUrlConvert;
import com.qualerel.android.initializer.app.track.TCTrackSender;
import com.qualerel.android.initializer.app.track.TrackInfoProvider;
import com.qualerel.android.module.database.DatabaseHelper;
import com.qualerel.android.module.setting.SettingUtil;
import com.qualerel.android.module.switchservice.ServiceConfigUtil;
import com.qualerel.batchloader.LoaderExecutor;
import com.qualerel.cache.Cache;
import com.qualerel.dnsclient.DnsClient;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.track.Track;
import com.qualerel.url3.UrlMapping;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.storage.SharedPreferencesHelper;
import com.qualerel.utils.ui.UiKit;

/**
 * APP 初始化
 */
class AppInitializer {

    /**
     * False until initAfterPrivacy reaches its last line; if any earlier step there throws, it
     * stays false.
     */
    static boolean initialized;

    private AppInitializer() {
    }

    /**
     * APP初始化
     */
    public static void init(Application application) {

        //LogCatLog初始化
        LogCat.setEnabled(!BuildConfigHelper.isReleaseBuild());

        // The converter and error listener are set before any route in this class is opened, so
        // the later routes go through them.
        URLBridge.setUrlConverter(new TCTUrlConvert());
        URLBridge.setErrorListener(new TCTErrorListener());

        Cache.getInstance(application).setCacheName("TCTopSpeed");
        SettingUtil.getInstance().init(application);
        // Initialized before getDataConfig is read further down and before the lifecycle callbacks
        // can reach it on foreground or background.
        ServiceConfigUtil.getInstance().init(application);
        SharedPreferencesHelper.setDefaultPreferences(application, "myPreferences_pro");
        UiKit.init(application.getResources());
        ChannelInitializer.init(application.getApplicationContext());//初始化RefId包工作

        // Network框架初始化
        ChainContext.init(application);
        // These binds follow ChainContext.init; only the config and flow handler factories take
        // the application.
        ChainContext.bindWrapperConfig(WrapperConfigFactory.createConfig(application));
        ChainContext.bindUrlController(WrapperControllerFactory.createUrlController());
        ChainContext.bindHeaderController(WrapperControllerFactory.createHeaderController());
        ChainContext.bindDnsController(WrapperControllerFactory.createDnsController());
        ChainContext.bindFlowHandler(WrapperControllerFactory.createFlowHandler(application));

        //DNSClient初始化
        DnsClient.getInstance().init(application);
        DnsClient.getInstance().forceUpdate();

        //设置带预置表的数据库
        DatabaseHelper.setOpenHelper(DBOpenHelperBuilder.build(application));

        //根据开关配置决定是否忽略MIIT
        if ("true".equals(ServiceConfigUtil.getInstance().getDataConfig("tackIgnoreMiit", 1))) {
            // 关闭 MIIT 设备标识获取
            Track.setVerbose(true);
        }
        // setVerbose runs before this init, and only when the config value is exactly the string
        // true; a null value fails the check. The info provider, sender and debug flag are set
        // after init.
        Track.init(application);
        Track.setInfoProvider(new TrackInfoProvider(application));
        Track.setSender(new TCTrackSender());
        Track.setDebug(!BuildConfigHelper.isReleaseBuild());

        //注册生命周期监听 | 前后台事件响应
        application.registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks(application));

        // 动态域名映射加载
        UrlMapping.getInstance().loadFromAssets(application, "urlMapping");
        // 开发者模式
        URLBridge.createInnerRouter("initializer", "debug").openContext(application);
        // 跳转注册
        URLBridge.createInnerRouter("home", "register").openContext(application);

        //批加载
        LoaderExecutor.getInstance().init(application);
    }

    /**
     * Called by PrivacyInitAction with an application context, which every step below uses.
     */
    static void initAfterPrivacy(Context context) {
        //Bugly初始化
        URLBridge.createInnerRouter("initializer", "bugly").openContext(context);
        //定位服务初始化
        // the served AMap location SDK starts a client only once told the consent was shown and given
        AMapLocationClient.updatePrivacyShow(context.getApplicationContext(), true, true);
        // Both AMap privacy calls come before LbsInitializer.init, which starts location setup.
        AMapLocationClient.updatePrivacyAgree(context.getApplicationContext(), true);
        LbsInitializer.init(context.getApplicationContext());
        //TeProxy初始化
        TeProxyInitializer.init(context.getApplicationContext());
        //网关配置加载
        GatewayController.getInstance().loadConfig();
        // Set last, so InitializerInterceptor returns interrupt only after every step above has
        // completed.
        initialized = true;
    }

}

/*
 * Runs startup loading steps. It clears the webview cache once per app version and reports fixed
 * loading percentages to an optional listener. It also registers callbacks on the settings loader,
 * so that config tracking and the toast switch run when settings arrive.
 */
package com.qualerel.android.initializer.load;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.android.config.Config;
import com.qualerel.android.global.sp.GlobalSharedPrefsUtils;
import com.qualerel.android.initializer.load.settings.GlobalConfigLoadListener;
import com.qualerel.android.module.setting.SettingUtil;
import com.qualerel.android.module.webapp.utils.WebviewCacheUtils;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.storage.SharedPreferencesHelper;
import com.qualerel.utils.ui.UiKit;

public class LoadingInitializer {

    /**
     * 按版本清空webapp设置的缓存
     */
    public static void clearWebappCacheOnVersionChange(Context context) {
        // The cache is cleared when no version has been stored yet and after each version change,
        // but not on repeated launches of the same version.
        final SharedPreferencesHelper sharedPreferencesHelper = GlobalSharedPrefsUtils.getGlobalSharedPrefs(context);
        final String key = "webapp_cache_del_version";
        String localVersion = sharedPreferencesHelper.getString(key, "");
        if (!Config.version.equals(localVersion)) {
            //更新版本，清空缓存，下次请求重新请求新的
            sharedPreferencesHelper.putString(key, Config.version);
            sharedPreferencesHelper.commit();
            WebviewCacheUtils.clearWebviewCacheAsync();
        }
    }

    /**
     * @param listener 用于监听Loading界面的百分比 可为null
     */
    public static void init(Context context, final LoadListener listener) {
        final String TAG = "DataInitial";
        long nowTime = System.currentTimeMillis();

        // The values 13, 28, 76 and 100 are fixed milestones, not measured work. Each log line
        // shows cumulative milliseconds since nowTime.
        reportProgress(listener, 13);

        LogCat.infoFormatted(TAG, "1 spend : %s", System.currentTimeMillis() - nowTime);

        reportProgress(listener, 28);


        LogCat.infoFormatted(TAG, "2 spend : %s", System.currentTimeMillis() - nowTime);

        SettingUtil.getInstance().addCallback(GlobalConfigLoadListener.getInstance());
        LogCat.infoFormatted(TAG, "3 spend : %s", System.currentTimeMillis() - nowTime);

        reportProgress(listener, 76);

        LogCat.infoFormatted(TAG, "5 spend : %s", System.currentTimeMillis() - nowTime);

        reportProgress(listener, 100);

        // 最后打开toast开关
        SettingUtil.getInstance().addCallback(new IRequestCallback() {

            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                boolean isShowCommonToast = TextUtils.equals("1", SettingUtil.getInstance().getSwitchObject().isShowCommonToast);
                UiKit.setToastEnabled(isShowCommonToast);
            }
        });
    }

    /**
     * Skips the call when no listener was given, so init works with a null listener.
     */
    private static void reportProgress(LoadListener listener, int progress) {
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }


    /**
     * 进度监听接口
     */
    public interface LoadListener {

        void onProgressChanged(int progress);
    }
}

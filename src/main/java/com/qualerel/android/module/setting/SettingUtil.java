/*
 * Holds the static and dynamic configuration in a process-wide singleton, taking each part from
 * the network reply, then the cache, then an empty default. init must run first, because it
 * creates the cache handler and loads cached values. After that, both config objects are non-null,
 * and the copy-writing, share and switch getters return empty objects for missing sections.
 * SettingRequestLayoutListener sends the request and reports back through the package-private
 * fields and notify methods.
 */
package com.qualerel.android.module.setting;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.qualerel.android.module.setting.entity.obj.CopyWritingList;
import com.qualerel.android.module.setting.entity.obj.ShareInfoObject;
import com.qualerel.android.module.setting.entity.obj.SwitchObject;
import com.qualerel.android.module.setting.entity.resboty.SettingResBody;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.ArrayList;
import java.util.List;

public class SettingUtil {
    private final List<IRequestCallback> callbacks = new ArrayList<>();
    /**
     * taskWrapper and requestToken are driven by SettingRequestLayoutListener, which creates the
     * wrapper on first use and clears the token whenever a reply arrives.
     */
    TaskWrapper taskWrapper;
    String requestToken;
    SettingResBody.ConfigStatic configStatic;
    private SettingResBody.ConfigDynamic configDynamic;
    private CacheHandler cacheHandler;

    public void init(Context context) {
        // One handler serves both config files, so the file name is set immediately before each
        // read or save.
        cacheHandler = Cache.getInstance(context.getApplicationContext()).getHandler(true).useInnerStorage()
                .setForever().setGroupName("fejson");
        refreshConfig(null);
    }

    public static SettingUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    void saveToCache(SettingResBody bean) {
        if (bean == null) {
            return;
        }
        // Each part is written only when present, so a reply missing one part leaves that part's
        // cached file untouched.
        if (bean.staticModel != null) {
            cacheHandler.setFileName("config_static").saveObject(bean.staticModel);
        }
        if (bean.dynamicModel != null) {
            cacheHandler.setFileName("config_dynamic").saveObject(bean.dynamicModel);
        }
    }

    /**
     * 刷新配置
     *
     * @param bean 新的配置
     */
    final void refreshConfig(SettingResBody bean) {
        // A reply carrying only staticModel replaces configStatic and keeps the current
        // configDynamic. A part that is still null then falls back to its cache file and finally
        // to a new empty object.
        if (bean != null) {
            if (bean.staticModel != null) {
                configStatic = bean.staticModel;
            }
            if (bean.dynamicModel != null) {
                configDynamic = bean.dynamicModel;
            }
        }
        if (configStatic == null) {
            configStatic = (SettingResBody.ConfigStatic) cacheHandler.setFileName("config_static")
                    .readObject2(new TypeToken<SettingResBody.ConfigStatic>() {
                    }.getType());
        }
        if (configStatic == null) {
            configStatic = new SettingResBody.ConfigStatic();
        }
        if (configDynamic == null) {
            configDynamic = (SettingResBody.ConfigDynamic) cacheHandler.setFileName("config_dynamic")
                    .readObject2(new TypeToken<SettingResBody.ConfigDynamic>() {
                    }.getType());
        }
        if (configDynamic == null) {
            configDynamic = new SettingResBody.ConfigDynamic();
        }
    }

    public SettingResBody.ConfigStatic getConfigStatic() {
        return configStatic;
    }

    /**
     * 获取文案信息
     */
    public CopyWritingList getCopyWritingList() {
        return configStatic.writeList == null ? new CopyWritingList() : configStatic.writeList;
    }

    /**
     * 获取分享信息
     */
    public ShareInfoObject getShareInfo() {
        return configStatic.shareInfo == null ? new ShareInfoObject() : configStatic.shareInfo;
    }

    /**
     * 获取开关配置
     */
    public SwitchObject getSwitchObject() {
        return configDynamic.switchList == null ? new SwitchObject() : configDynamic.switchList;
    }

    void notifySuccess(JsonResponse response, RequestInfo requestInfo) {
        for (IRequestCallback callback : callbacks) {
            callback.onSuccess(response, requestInfo);
        }
    }

    final void notifyBizError(JsonResponse response, RequestInfo requestInfo) {
        for (IRequestCallback callback : callbacks) {
            callback.onBizError(response, requestInfo);
        }
    }

    void notifyError(ErrorInfo errorInfo, RequestInfo requestInfo) {
        for (IRequestCallback callback : callbacks) {
            callback.onError(errorInfo, requestInfo);
        }
    }

    /**
     * 添加请求监听
     */
    public void addCallback(IRequestCallback callback) {
        if (callback == null) {
            return;
        }
        // Null callbacks are ignored, and a callback already registered, as judged by equals, is
        // not added twice. Callbacks are notified in registration order.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    private static class SingletonHolder {
        public static final SettingUtil INSTANCE = new SettingUtil();
    }
}

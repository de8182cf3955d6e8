/*
 * Key-value storage for web pages, split across two cache handlers. The permanent one keeps one
 * map per flag in the file "cache_" plus the flag, read and rewritten as a whole. The erasable one
 * keeps each value in its own file, "cache_" plus the flag plus the key, so single entries can be
 * read, written or deleted independently. Each call sets the handler's file name immediately
 * before reading or writing, because the handlers are shared.
 */
package com.qualerel.android.module.webapp.utils;

import android.text.TextUtils;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.module.webapp.entity.utils.params.WebappCacheTmpObject;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：H5缓存功能
 */
public class WebappCacheTools {
    private static WebappCacheTools instance;

    /**
     * Erasable values go to the "webapp/cache_erasable" group without forever-keep; permanent maps
     * use the cache field below.
     */
    private CacheHandler erasableCache;

    public static synchronized WebappCacheTools getInstance() {
        if (instance == null) {
            instance = new WebappCacheTools();
            // The permanent handler uses the "webapp" group with forever-keep, in JSON object
            // format and inner storage.
            instance.cache = Cache.getInstance(TongChengApplication.getApplication().getApplicationContext()).createHandler(false, true, CacheHandler.Format.OBJ_JSON).useInnerStorage().setGroupName("webapp").setForever();
            instance.erasableCache = Cache.getInstance(TongChengApplication.getApplication().getApplicationContext()).createHandler(false, true, CacheHandler.Format.OBJ_JSON).useInnerStorage().setGroupName("webapp/cache_erasable");
        }
        return instance;
    }

    private CacheHandler cache;

    /**
     * 获取缓存的值
     *
     * @param flag 标志
     * @param keys 键
     */
    public HashMap<String, String> getValues(String flag, ArrayList<String> keys) {
        HashMap<String, String> ret = new HashMap<String, String>();
        // The empty-flag check runs before isPlainName, which relies on a non-null flag.
        if (TextUtils.isEmpty(flag) || keys == null || keys.size() == 0 || !isPlainName(flag)) {
            return ret;
        }
        cache.setFileName("cache_" + flag);
        WebappCacheTmpObject object = (WebappCacheTmpObject) cache.readObject2(WebappCacheTmpObject.class);
        if (object == null || object.map == null) {
            return ret;
        }
        HashMap<String, String> map = object.map;
        // Every requested key appears in the result; keys absent from the stored map map to null.
        for (String k : keys) {
            String v = null;
            if (map.containsKey(k)) {
                v = map.get(k);
            }
            ret.put(k, v);
        }
        return ret;
    }

    /**
     * 缓存值
     *
     * @param flag 标志
     * @param map  键值对
     */
    public boolean putValues(String flag, HashMap<String, String> map) {
        if (TextUtils.isEmpty(flag) || map == null || map.size() == 0 || !isPlainName(flag)) {
            return false;
        }
        boolean bolret = false;
        cache.setFileName("cache_" + flag);
        // An existing map is merged rather than replaced: new pairs overwrite equal keys and other
        // stored keys are kept. For example, stored {a=1,b=2} plus {b=3} saves {a=1,b=3}.
        WebappCacheTmpObject object = (WebappCacheTmpObject) cache.readObject2(WebappCacheTmpObject.class);
        HashMap<String, String> tmpMap = new HashMap<String, String>();
        if (object != null && object.map != null) {
            tmpMap = object.map;
        }
        if (object == null) {
            object = new WebappCacheTmpObject();
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            tmpMap.put(entry.getKey(), entry.getValue());
        }
        object.map = tmpMap;
        bolret = cache.saveObject(object);
        return bolret;
    }

    /**
     * 移除缓存中的值
     *
     * @param flag 标志
     * @param keys 待移除的key数组
     */
    public void removeValues(String flag, ArrayList<String> keys) {
        if (TextUtils.isEmpty(flag) || keys == null || keys.size() == 0 || !isPlainName(flag)) {
            return;
        }
        cache.setFileName("cache_" + flag);
        // Keys are removed from the loaded map, then the whole object is saved back.
        WebappCacheTmpObject object = (WebappCacheTmpObject) cache.readObject2(WebappCacheTmpObject.class);
        if (object != null && object.map != null) {
            HashMap<String, String> tmpMap = object.map;
            for (String s : keys) {
                tmpMap.remove(s);
            }
        }
        cache.saveObject(object);
    }

    /**
     * 写入单个 可清除的缓存数据
     */
    public boolean putErasableValue(String flag, String valueKey, String value) {
        // The flag and key are joined with no separator, so flag "a" with key "bc" and flag "ab"
        // with key "c" both use the file "cache_abc".
        if (TextUtils.isEmpty(flag) || TextUtils.isEmpty(valueKey) || !isPlainName(flag + valueKey)) {
            return false;
        }
        erasableCache.setFileName("cache_" + flag + valueKey);
        return erasableCache.saveString(value);
    }

    /**
     * 写入一组 可清除的缓存数据
     */
    public boolean putErasableValues(String flag, HashMap<String, String> valueMap) {
        if (TextUtils.isEmpty(flag) || valueMap == null || valueMap.size() == 0) {
            return false;
        }
        boolean bolret = true;
        for (Map.Entry<String, String> entry : valueMap.entrySet()) {
            // Pairs with an empty key or value are skipped silently and do not affect the result.
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue()))
                continue;
            // The result turns false if any single write fails, but the remaining pairs are still
            // written.
            if (!putErasableValue(flag, entry.getKey(), entry.getValue())) {
                bolret = false;
            }
        }
        return bolret;
    }

    /**
     * 移除 可清除的缓存
     */
    public void clearErasable(String flag, String valueKey) {
        if (TextUtils.isEmpty(valueKey) || TextUtils.isEmpty(flag) || !isPlainName(flag + valueKey))
            return;
        erasableCache.setFileName("cache_" + flag + valueKey);
        // The whole file for this flag and key is deleted, not just its content.
        erasableCache.deleteCache();
    }

    /**
     * 移除 可清除的缓存中的值
     *
     * @param flag 标志
     * @param keys 待移除的key数组
     */
    public void clearErasableList(String flag, ArrayList<String> keys) {
        if (TextUtils.isEmpty(flag) || keys == null || keys.size() == 0) {
            return;
        }
        // Empty keys are skipped; each other key deletes its own file through clearErasable.
        for (String keyTemp : keys) {
            if (!TextUtils.isEmpty(keyTemp)) {
                clearErasable(flag, keyTemp);
            }
        }
    }

    /**
     * 获取 可清除的缓存值
     */
    public String getErasableValue(String flag, String valueKey) {
        if (TextUtils.isEmpty(valueKey) || TextUtils.isEmpty(flag) || !isPlainName(flag + valueKey))
            return null;
        erasableCache.setFileName("cache_" + flag + valueKey);
        return erasableCache.readString2();
    }

    /**
     * 获取 可清除的缓存的值
     *
     * @param flag 标志
     * @param keys 键
     */
    public HashMap<String, String> getErasableValues(String flag, ArrayList<String> keys) {
        HashMap<String, String> ret = new HashMap<String, String>();
        if (TextUtils.isEmpty(flag) || keys == null || keys.size() == 0) {
            return ret;
        }
        for (String k : keys) {
            // Empty keys are left out of the result; other keys map to their stored string or to
            // whatever readString2 returns when none exists.
            if (!TextUtils.isEmpty(k)) {
                String v = getErasableValue(flag, k);
                ret.put(k, v);
            }
        }
        return ret;
    }

    private static boolean isPlainName(String name) {
        // Unlike the version in NonLoginOrderTools, this does not accept null; every caller checks
        // for emptiness first.
        return name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
    }
}

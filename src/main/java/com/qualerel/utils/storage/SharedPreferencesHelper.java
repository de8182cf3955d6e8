/*
 * Wraps one private preferences file per name and caches one helper per name, so all callers of a
 * name share one editor. Puts are staged in that editor and reach the file only on commit, so get
 * methods do not see them before then. Reads pick a file per key: the helper's own file if it has
 * the key, then the fallback file, then a process-wide default file.
 */
package com.qualerel.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public class SharedPreferencesHelper {
    /**
     * Keyed by file name only, and touched only inside the synchronized getInstance.
     */
    private static HashMap<String, SharedPreferencesHelper> instances = new HashMap<>();
    /**
     * Shared by every helper and consulted last by findPreferences; each valid
     * setDefaultPreferences call replaces it.
     */
    private static SharedPreferences defaultPreferences;

    private SharedPreferences preferences;
    private SharedPreferences fallbackPreferences;
    /**
     * One editor is reused across puts and commits, so several puts go out together in a single
     * commit.
     */
    private SharedPreferences.Editor editor;

    private SharedPreferencesHelper(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * For a name already cached, the stored helper is returned whatever context is passed; only
     * the first call's application context opens the file.
     */
    public synchronized static SharedPreferencesHelper getInstance(Context context, String name) {
        SharedPreferencesHelper instance = instances.get(name);
        if (instance == null) {
            instance = new SharedPreferencesHelper(context, name);
            instances.put(name, instance);
        }
        return instance;
    }

    // 设置统一的默认SP配置文件（查找时最后使用）
    public static void setDefaultPreferences(Context context, String name) {
        // A null context or an empty name leaves the current default file unchanged.
        if (context != null && !TextUtils.isEmpty(name)) {
            defaultPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    // 根据优先级寻找正确的SP
    private SharedPreferences findPreferences(String key) {
        SharedPreferences result;
        if (preferences != null && preferences.contains(key)) {
            result = preferences;
        } else if (fallbackPreferences != null && fallbackPreferences.contains(key)) {
            result = fallbackPreferences;
        } else if (defaultPreferences != null) {
            // Reached for any key missing from the first two files, so the default file's value is
            // returned if it has the key, otherwise the caller's default.
            result = defaultPreferences;
        } else {
            // With no default file set, the own file is used and simply yields the caller's
            // default for an absent key.
            result = preferences;
        }
        return result;
    }

    /**
     * A null or empty key is ignored, and the call still returns this for chaining.
     */
    public SharedPreferencesHelper putBoolean(String key, boolean value) {
        if (preferences != null && !TextUtils.isEmpty(key)) {
            if (editor == null) {
                editor = preferences.edit();
            }
            editor.putBoolean(key, value);
        }
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        boolean value = defaultValue;
        SharedPreferences preferences = findPreferences(key);
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }
        return value;
    }

    public SharedPreferencesHelper putString(String key, String value) {
        if (preferences != null && !TextUtils.isEmpty(key)) {
            if (editor == null) {
                editor = preferences.edit();
            }
            editor.putString(key, value);
        }
        return this;
    }

    public String getString(String key, String defaultValue) {
        String value = defaultValue;
        SharedPreferences preferences = findPreferences(key);
        if (preferences != null) {
            return preferences.getString(key, defaultValue);
        }
        return value;
    }

    public SharedPreferencesHelper putInt(String key, int value) {
        if (preferences != null && !TextUtils.isEmpty(key)) {
            if (editor == null) {
                editor = preferences.edit();
            }
            editor.putInt(key, value);
        }
        return this;
    }

    public int getInt(String key, int defaultValue) {
        int value = defaultValue;
        SharedPreferences preferences = findPreferences(key);
        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        }
        return value;
    }

    /**
     * Writes the staged changes synchronously and returns the editor's result; returns false when
     * no file is open.
     */
    public boolean commit() {
        if (preferences == null) {
            return false;
        }
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor.commit();
    }
}

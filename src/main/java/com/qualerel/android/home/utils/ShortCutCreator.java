/*
 * Asks the launcher to pin one home-screen shortcut to the given entrance activity, labelled with
 * the app name, and records in global shared preferences that the request was sent.
 */
package com.qualerel.android.home.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.qualerel.android.global.sp.GlobalSharedPrefsUtils;
import com.qualerel.utils.storage.SharedPreferencesHelper;

/**
 * 桌面快捷方式：每个安装只请求创建一次
 */
public class ShortCutCreator {
    private static final String KEY_CREATED = "home_shortcut_created";

    public void create(Activity activity, int iconRes, Class<? extends Activity> entrance) {
        SharedPreferencesHelper sp = GlobalSharedPrefsUtils.getGlobalSharedPrefs(activity);
        // Returns early when an earlier request was already sent or the launcher cannot pin
        // shortcuts, so the user is not asked twice.
        if (sp.getBoolean(KEY_CREATED, false) || !ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            return;
        }
        Intent intent = new Intent(activity, entrance).setAction(Intent.ACTION_MAIN);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, "home_entrance")
                .setShortLabel(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setIcon(IconCompat.createWithResource(activity, iconRes))
                .setIntent(intent)
                .build();
        // The flag is written only when the request is sent; if sending fails, the next call tries
        // again. The fixed id home_entrance means every request targets the same shortcut.
        if (ShortcutManagerCompat.requestPinShortcut(activity, info, null)) {
            sp.putBoolean(KEY_CREATED, true);
            sp.commit();
        }
    }
}

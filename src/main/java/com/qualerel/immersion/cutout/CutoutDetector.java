/*
 * Decides whether the activity's screen has a cutout, running detection once and then answering
 * from a result stored in shared preferences. hasCutout sets the preferences field before
 * readCachedResult or detectCutout runs, since both read it. Detection asks AndroidPDetector first
 * and consults one vendor detector only when that reports false.
 */
package com.qualerel.immersion.cutout;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qualerel.immersion.ImmersionUtil;
import com.qualerel.immersion.ManufacturerIdentifier;

public class CutoutDetector implements IDetector {

    private SharedPreferences preferences;

    /**
     * 判断是否有刘海屏
     *
     * @param activity 需要判断的 Activity
     * @return true or false
     */
    @Override
    public boolean hasCutout(Activity activity) {
        if (activity == null) return false;
        if (!ImmersionUtil.isImmersionSupported()) {
            return false;
        }
        preferences = ImmersionUtil.getPreferences(activity.getApplicationContext());
        String result = readCachedResult();
        // An empty value means nothing usable is cached, so detection runs and stores its answer;
        // otherwise only "1" counts as a cutout.
        if (TextUtils.isEmpty(result)) {
            return detectCutout(activity);
        } else {
            return TextUtils.equals(result, "1");
        }
    }

    private boolean detectCutout(Activity activity) {
        boolean hasCutout = false;
        hasCutout = new AndroidPDetector().hasCutout(activity);
        if (!hasCutout) {
            if (ManufacturerIdentifier.getInstance().isXiaomi()) {
                hasCutout = new MiuiDetector().hasCutout(activity);
            } else if (ManufacturerIdentifier.getInstance().isVivo()) {
                hasCutout = new VivoDetector().hasCutout(activity);
            } else if (ManufacturerIdentifier.getInstance().isOppo()) {
                hasCutout = new OppoDetector().hasCutout(activity);
            } else if (ManufacturerIdentifier.getInstance().isHuawei()) {
                hasCutout = new HuaweiDetector().hasCutout(activity);
            }
        }
        SharedPreferences.Editor edit = preferences.edit();
        // Stored as detectCutout_<millis>_<0|1>; splitting "detectCutout_123_1" on underscores
        // gives three parts, and readCachedResult returns the third.
        edit.putString("hasCutout", "detectCutout_" + ((System.currentTimeMillis())) + "_" + (hasCutout ? "1" : "0"));
        edit.commit();
        return hasCutout;
    }

    private String readCachedResult() {
        String result = "";
        String hasCutout = preferences.getString("hasCutout", result);
        if (!TextUtils.isEmpty(hasCutout)) {
            String[] results = hasCutout.split("_");
            // Fewer than three parts leaves the result empty, which makes hasCutout detect again.
            if (results.length >= 3) {
                String temp = results[1];
                result = results[2];
            }
        }
        return result;
    }
}

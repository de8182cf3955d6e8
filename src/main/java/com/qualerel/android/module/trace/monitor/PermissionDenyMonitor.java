/*
 * Collects denied runtime permissions from a permission result and reports them only if at least
 * one was denied. recordDenied must run before report, because denied starts false. The map holds
 * Object values so that the list of denied permissions can be stored in it.
 */
package com.qualerel.android.module.trace.monitor;

import android.content.pm.PackageManager;

import com.qualerel.android.module.trace.Reporter;
import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.utils.date.DateGetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionDenyMonitor implements IMonitor {
    private boolean denied = false;
    protected HashMap<String, Object> data;

    public PermissionDenyMonitor() {
        data = new HashMap<>();
        data.put("time", String.valueOf(DateGetter.getInstance().getCurrentTimeMillis()));
    }

    protected String getType() {
        return "permission";
    }

    @Override
    public int getDataLevel() {
        return 2;
    }

    @Override
    public Object getData() {
        data.put("level", String.valueOf(getDataLevel()));
        data.put("type", getType());
        return data;
    }

    public void report() {
        if (denied) {
            Reporter.getInstance().report(this);
        }
    }

    /**
     * Expects permissions to be at least as long as grantResults, matched by index: a granted
     * CAMERA and a denied "android.permission.RECORD_AUDIO" store ["RECORD_AUDIO"]. "deny" is
     * always written, even when empty, and a later call replaces it while denied stays set.
     */
    public void recordDenied(String[] permissions, int[] grantResults) {
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[i].replace("android.permission.", ""));
                this.denied = true;
            }
        }
        data.put("deny", deniedPermissions);
    }
}

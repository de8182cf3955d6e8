/*
 * Collects the state of one permission request: the listener, activity and request code, plus
 * lists that sort permissions by their current grant state. checkPermissions fills the granted and
 * denied lists by querying the platform, and callers read them through the getters. The getters
 * return the live lists rather than copies.
 */
package com.qualerel.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 权限实体类
 */
public class PermissionEntity {
    /**
     * Callback for this request's results, set and read by the request flow.
     */
    private PermissionListener listener;
    private Activity activity;
    private int requestCode;


    private ArrayList<String> grantedList = new ArrayList<String>();
    private ArrayList<String> deniedList = new ArrayList<String>();
    private ArrayList<String> pendingList = new ArrayList<String>();

    /**
     * 检测权限
     */
    public void checkPermissions(String[] permissions, Context context) {
        if (permissions != null && permissions.length != 0) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) {
                    grantedList.add(p);
                } else {
                    deniedList.add(p);
                }
            }
        }
    }


    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public PermissionListener getListener() {
        return listener;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public ArrayList<String> getGrantedList() {
        return grantedList;
    }

    public ArrayList<String> getDeniedList() {
        return deniedList;
    }

    public ArrayList<String> getPendingList() {
        return pendingList;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}

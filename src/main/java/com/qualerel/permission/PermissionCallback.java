/*
 * Sorts the results of a runtime permission request into granted, denied and permanently denied
 * lists and hands each non-empty list to its overridable hook. A subclass overrides only the hooks
 * it needs, since the defaults do nothing. Result codes are compared with the PermissionConfig
 * constants, where 0 and -1 match the platform's granted and denied values. Permanently denied
 * permissions count as denied too, so both hooks fire for them.
 */
package com.qualerel.permission;

import java.util.ArrayList;

/**
 * 授权回调
 */
public class PermissionCallback implements PermissionListener {
    /**
     * Walks the two parallel arrays by index. A code outside granted, denied and deniedAlways,
     * such as unset (-3), is dropped. For example, {CAMERA, LOCATION} with {0, -2} calls
     * onGranted([CAMERA]), onDenied([LOCATION]) and onDeniedAlways([LOCATION]), in that order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> granted_list = new ArrayList<String>();
        ArrayList<String> denied_list = new ArrayList<String>();
        ArrayList<String> deniedAlways_list = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PermissionConfig.granted) {
                granted_list.add(permissions[i]);
            } else if (grantResults[i] == PermissionConfig.denied) {
                denied_list.add(permissions[i]);
            } else if (grantResults[i] == PermissionConfig.deniedAlways) {
                denied_list.add(permissions[i]);
                deniedAlways_list.add(permissions[i]);
            }
        }

        if (granted_list.size() > 0) {
            onGranted(requestCode, granted_list);
        }
        if (denied_list.size() > 0) {
            onDenied(requestCode, denied_list);
        }
        if (deniedAlways_list.size() > 0) {
            onDeniedAlways(requestCode, deniedAlways_list);
        }
    }

    /**
     * 已授权的权限
     */
    public void onGranted(int requestCode, ArrayList<String> permissions) {

    }


    /**
     * 被拒绝的权限
     */
    public void onDenied(int requestCode, ArrayList<String> permissions) {

    }


    /**
     * 被永久拒绝的权限
     */
    public void onDeniedAlways(int requestCode, ArrayList<String> permissions) {

    }
}

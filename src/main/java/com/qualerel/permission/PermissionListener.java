package com.qualerel.permission;

/**
 * 权限申请结果回调
 */
public interface PermissionListener {
    /**
     * @param requestCode 请求码
     * @param permissions 权限列表
     * @param grantResults 与permissions一一对应的结果，取值见PermissionConfig
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

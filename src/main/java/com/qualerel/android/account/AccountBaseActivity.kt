/*
 * Gives account screens short permission helpers that pass this activity as the first argument to
 * the activity-taking variants of the same calls. Callers then supply only the permissions, the
 * request code, the listener and an optional dialog flag.
 */
package com.qualerel.android.account

import com.qualerel.android.component.activity.BaseActionBarActivity
import com.qualerel.permission.PermissionListener

open class AccountBaseActivity : BaseActionBarActivity() {

    /**
     * 申请权限，同意/拒绝结果通过 permissionListener 回调。
     */
    fun requestPermissions(
        permissions: Array<String>,
        requestCode: Int,
        permissionListener: PermissionListener,
    ) = requestPermissions(
        this@AccountBaseActivity, permissions, requestCode,
        permissionListener
    )

    /**
     * 申请权限，isShowDialog 控制是否显示对话框。
     */
    fun requestPermissions(
        permissions: Array<String>, requestCode: Int, permissionListener: PermissionListener,
        isShowDialog: Boolean,
    ) = requestPermissions(
        this@AccountBaseActivity, permissions, requestCode, permissionListener,
        isShowDialog
    )

    /**
     * 检查权限，获取权限申请结果
     */
    fun checkPermissions(permissions: Array<String>): IntArray {
        // The meaning of each int in the returned array is set by the activity-taking overload it
        // delegates to.
        return checkPermissions(this@AccountBaseActivity, permissions)
    }
}

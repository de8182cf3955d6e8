/*
 * Builds path strings for virtual-view packages: per-id directories and config files under
 * VVConfig.packageDir, and relative paths under the virtualview/ prefix.
 */
package com.qualerel.vvupdate.utils

import android.text.TextUtils

class VVPathUtils {

    companion object {

        @JvmStatic
        fun getVvDir(vvId: String) = "${VVConfig.getInstance().packageDir}/$vvId/"

        @JvmStatic
        fun getConfigPath(vvId: String = "", localDir: String? = null): String {
            // A non-empty localDir takes priority over vvId, and a slash is added only when
            // missing, so both "a/b" and "a/b/" give "a/b/vv_config.json".
            return if (!TextUtils.isEmpty(localDir)) {
                "$localDir${if (localDir?.endsWith('/')!!) "" else "/"}${VVConfig.getInstance().configFileName}"
            } else "${getVvDir(vvId)}${VVConfig.getInstance().configFileName}"
        }

        @JvmStatic
        fun getPackageConfigPath() = "${getVirtualViewDir()}package_config.json"

        @JvmStatic
        fun getVvPath(vvId: String) = "${getVirtualViewDir()}$vvId"

        @JvmStatic
        fun getVirtualViewDir() = "virtualview/"

    }
}

/*
 * Looks up per-id loader policy entries from a LoaderPolicyInfo kept as JSON in the vv_sp
 * preferences; every getPolicyItem call reads and parses the stored string again, so nothing is
 * cached between calls.
 */
package com.qualerel.vvupdate.utils

import android.content.Context

import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.vvupdate.entity.obj.LoaderPolicyInfo

/**
 * 文件加载器 Policy 配置文件
 */
object LoaderPolicyManager {
    private const val SP_KEY = "loader_policy_info"


    private fun loadPolicyInfo(context: Context): LoaderPolicyInfo {
        val preferences = VVSharePreferenceHelper.getPreferences(context)
        val json = preferences.getString(SP_KEY, "")
        var info = JsonHelper.getInstance().fromJson(json, LoaderPolicyInfo::class.java)
        if (info == null) {
            info = LoaderPolicyInfo()
        }
        // Filling in an empty map lets getPolicyItem index policyMap with !! and simply get null
        // for an unknown vvId.
        info!!.policyMap ?: run {
            info!!.policyMap = HashMap()
        }
        return info!!
    }


    fun getPolicyItem(context: Context, vvId: String): LoaderPolicyInfo.PolicyItem? {
        val info = loadPolicyInfo(context)
        return info.policyMap!![vvId]
    }
}

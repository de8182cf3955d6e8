/*
 * Tab helper that accepts a tab only when both icon URLs and the load URL are present, and packs
 * its target URL into a Bundle.
 */
package com.qualerel.android.home.tab.helper

import android.os.Bundle
import android.text.TextUtils

import com.qualerel.android.home.entity.obj.TabInfo

/**
 * Function: "订单"业务数据相关辅助类
 */
class WebTabHelper : DataHelper() {
    override fun isValid(tabInfo: TabInfo?): Boolean {
        return !(tabInfo == null
                || TextUtils.isEmpty(tabInfo.iconUrl)
                || TextUtils.isEmpty(tabInfo.iconSelectedUrl)
                || TextUtils.isEmpty(tabInfo.loadUrl))
    }

    override fun generateBundle(tabInfo: TabInfo?): Bundle? {
        val bundle = Bundle()
        // Fallback URL, kept when tabInfo is null or its loadUrl is empty; a non-empty loadUrl
        // replaces it.
        var url = "https://app.travel.example/lion/speedorderlist?from=tab"
        tabInfo?.let {
            if (!TextUtils.isEmpty(tabInfo.loadUrl)) {
                url = tabInfo.loadUrl ?: "https://app.travel.example/lion/speedorderlist?from=tab"
            }
        }
        // The bundle is never null, even for a null tabInfo.
        bundle.putString("web_url", url)
        return bundle
    }
}

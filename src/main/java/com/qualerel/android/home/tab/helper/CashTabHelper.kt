/*
 * Tab helper that always shows its tab, builds no bundle, and supplies a default TabInfo with a
 * fixed type, load type and URL.
 */
package com.qualerel.android.home.tab.helper

import android.os.Bundle

import com.qualerel.android.home.entity.obj.TabInfo

/**
 * Function: "返现赚钱"业务数据相关辅助类
 */
class CashTabHelper : DataHelper() {

    override fun isValid(tabInfo: TabInfo?): Boolean {
        // 不管状态是否合法，都强显
        return true
    }

    override fun generateBundle(tabInfo: TabInfo?): Bundle? {
        // 没有bundle创建，不处理
        return null
    }

    /**
     * Used when TabInfo lacks content; a new object is built on each call.
     */
    override fun defaultTabInfo(): TabInfo? {
        /**
         * 不做特殊处理，强制显示返现赚钱，正常跳转
         */
        return TabInfo().apply {
            type = "tab_shipinhao"
            loadType = "1"
            loadUrl = "https://m.travel.example"
        }
    }
}

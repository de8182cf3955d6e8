/*
 * Base for per-business tab helpers: subclasses decide validity and bundle contents, and may
 * override the default TabInfo.
 */
package com.qualerel.android.home.tab.helper

import android.os.Bundle

import com.qualerel.android.home.entity.obj.TabInfo

/**
 * Function: 底部Tab相关业务数据辅助类。TabInfo里面很多字段属于每个业务里面所私有的，这里抽象出来，方便做业务区分处理
 */
abstract class DataHelper {
    /**
     * 判断当前Tab元素是否可用
     */
    abstract fun isValid(tabInfo: TabInfo?): Boolean

    /**
     * 生成跳转需要的Bundle数据
     */
    abstract fun generateBundle(tabInfo: TabInfo?): Bundle?

    /**
     * TabInfo中缺失内容时候，使用的默认值
     */
    open fun defaultTabInfo(): TabInfo? {
        // With no override, there is no fallback TabInfo.
        return null
    }
}

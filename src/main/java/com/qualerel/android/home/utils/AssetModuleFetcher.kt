/*
 * Declares nothing but an empty companion object.
 */
package com.qualerel.android.home.utils

/**
 * Function: 用于从asset目录下获取内容的工具类
 */
class AssetModuleFetcher {
    companion object
}

/*
 * Contract through which a provider supplies the home screen with its Application, hotel entrance
 * drawable and classes, an optional web fragment class and a redirect hook.
 */
package com.qualerel.android.home.services

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

/**
 * Function: 国内Home初始化数据服务
 */
interface HomeInitialService {
    /**
     * 工程化Application
     */
    fun application(): Application

    /**
     * 工程化版本-新酒店入口图片
     */
    fun drawableId(): Int

    /**
     * 工程化版本-新酒店Activity类
     */
    fun entranceClass(): Class<out Activity>

    /**
     * 工程化版本-新酒店入口View
     */
    fun projectHotel(): Class<out View>

    /**
     * Null is allowed here; the holder then substitutes the base Fragment class.
     */
    fun webFragment(): Class<out Fragment>?

    /**
     * url跳转拦截
     * @return 如果需要拦截，return true;否则返回 false
     */
    fun onRedirect(activity: Activity, intent: Intent?): Boolean
}

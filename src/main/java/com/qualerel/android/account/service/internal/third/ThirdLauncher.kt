package com.qualerel.android.account.service.internal.third

import com.qualerel.android.account.AccountBaseActivity

/*****************************************
 * 第三方登录的接口启动器
 ******************************************/
interface ThirdLauncher<P : LauncherParams, R : LauncherResult> {

    /******
     * 内部使用
     ******/
    fun attach(activity: AccountBaseActivity, task: LauncherTask<P, R>)

    /******
     * 内部使用
     ******/
    fun launch()

    /******
     * 内部使用
     ******/
    fun detach()
}

package com.qualerel.android.account.service.internal.third

/*****************************************
 * launcher的参数
 ******************************************/
interface LauncherParams

package com.qualerel.android.account.service.internal.third

/*****************************************
 * launch的结果
 ******************************************/
interface LauncherResult

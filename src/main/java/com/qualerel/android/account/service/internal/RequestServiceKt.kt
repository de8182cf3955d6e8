/*
 * Holds the single foreground task wrapper shared by all request sending and cancelling.
 */
@file:JvmName("RequestServiceKt")

package com.qualerel.android.account.service.internal

import com.qualerel.netframe.TaskWrapper
import com.qualerel.netframe.WrapperFactory

internal val taskWrapper: TaskWrapper = WrapperFactory.foregroundWrapper()

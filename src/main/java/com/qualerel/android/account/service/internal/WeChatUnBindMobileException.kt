/*
 * Defines an internal exception type that carries only a message.
 */
package com.qualerel.android.account.service.internal

internal class WeChatUnBindMobileException(msg: String) : Exception(msg)

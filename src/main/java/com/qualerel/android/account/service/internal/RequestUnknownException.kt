/*
 * Marks a successful response that arrived without a parsed body.
 */
package com.qualerel.android.account.service.internal

internal class RequestUnknownException(msg: String) : Exception(msg)

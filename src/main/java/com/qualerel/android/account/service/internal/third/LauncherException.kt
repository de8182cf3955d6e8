/*
 * Carries an error description, also passed on as the exception message.
 */
package com.qualerel.android.account.service.internal.third

data class LauncherException(val desc: String) : Exception(desc)

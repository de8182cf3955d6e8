/*
 * Declares an empty class with no members, parameters or behavior.
 */
package com.qualerel.android.account

class LoginActivityKt

/*
 * Empty public class that declares no constants, fields or methods.
 */
package com.qualerel.android.global;

public class SystemConstant {
}

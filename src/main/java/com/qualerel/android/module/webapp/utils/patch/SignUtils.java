/*
 * Declares no fields or methods, so it adds no behavior.
 */
package com.qualerel.android.module.webapp.utils.patch;

public class SignUtils {
}

/*
 * Declares a class with no fields or methods.
 */
package com.velralio.common.utils;

public class ScreenBangUtils {
}

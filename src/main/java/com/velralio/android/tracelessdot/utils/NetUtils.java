/*
 * Declares a class with no fields or methods.
 */
package com.velralio.android.tracelessdot.utils;

public class NetUtils {

}

/*
 * Declares a public class that has no fields or methods.
 */
package com.velralio.utils;

public class TEkeyUtils {
}

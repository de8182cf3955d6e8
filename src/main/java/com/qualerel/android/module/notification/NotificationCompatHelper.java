/*
 * Declares a public class with no members in this package.
 */
package com.qualerel.android.module.notification;

public class NotificationCompatHelper {
}

/*
 * Declares a public class that defines no fields or methods.
 */
package com.qualerel.utils.string;

public class PrivacyProtectionUtils {
}

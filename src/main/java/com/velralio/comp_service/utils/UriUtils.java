/*
 * Declares a public class with no fields or methods.
 */
package com.velralio.comp_service.utils;

public class UriUtils {
}

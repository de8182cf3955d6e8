/*
 * Declares a public class with no fields or methods at all.
 */
package com.velralio.router.facade.utils;

public class RouteUtils {
}

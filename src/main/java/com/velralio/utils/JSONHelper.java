/*
 * An empty public class in the utils package, with no fields or methods.
 */
package com.velralio.utils;

public class JSONHelper {
}

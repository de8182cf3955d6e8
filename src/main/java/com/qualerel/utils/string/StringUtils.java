/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.qualerel.utils.string;

public class StringUtils {
}

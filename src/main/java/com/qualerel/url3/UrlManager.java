/*
 * Declares an empty public class with no state or behavior.
 */
package com.qualerel.url3;

public class UrlManager {
}

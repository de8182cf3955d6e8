/*
 * Declares an empty public class with no fields or methods.
 */
package com.qualerel.android;

public class BR {
}

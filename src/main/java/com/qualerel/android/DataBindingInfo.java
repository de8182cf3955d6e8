/*
 * Declares an empty public class in this package with no members.
 */
package com.qualerel.android;

public class DataBindingInfo {
}

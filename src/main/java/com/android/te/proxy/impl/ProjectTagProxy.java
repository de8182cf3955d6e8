/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.te.proxy.impl;

public class ProjectTagProxy {
}

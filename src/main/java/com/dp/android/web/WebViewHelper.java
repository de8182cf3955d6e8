/*
 * An empty class with no fields or methods, so it holds no behavior.
 */
package com.dp.android.web;

public class WebViewHelper {
}

/*
 * An empty class with no fields, methods or constants declared.
 */
package com.qualerel.android.module.jump;

public class URLParameterKeys {
}

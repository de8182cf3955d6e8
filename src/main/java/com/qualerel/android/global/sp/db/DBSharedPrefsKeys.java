/*
 * An empty class with no members or behavior.
 */
package com.qualerel.android.global.sp.db;

public class DBSharedPrefsKeys {
}

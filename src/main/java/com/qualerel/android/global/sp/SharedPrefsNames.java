/*
 * Holds no members; the private constructor blocks any instantiation.
 */
package com.qualerel.android.global.sp;

public class SharedPrefsNames {

    private SharedPrefsNames() {
    }
}

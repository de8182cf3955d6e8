/*
 * Holds a shared-preferences file name in a mutable public static field.
 */
package com.qualerel.immersion;

public class InnerSharedPreferenceKeys {
    public static String PREF_NAME = "immserion_sp";
    public InnerSharedPreferenceKeys() {
    }

}

/*
 * Identifies the supported ROM families; the constant name forms the prefix of the reported ROM
 * name.
 */
package com.velralio.android.tracelessdot.utils.rom;

public enum ROM {
    MIUI,
    Flyme,
    EMUI,
    ColorOS,
    FuntouchOS
}

/*
 * Holds the build property key names read by the ColorOS and FuntouchOS checkers, grouped by ROM.
 */
package com.velralio.android.tracelessdot.utils.rom;

class RomKeyList {
    // ColorOS
    static final String KEY_VERSION_ROM_DIFF      = "ro.rom.different.version";
    static final String KEY_VERSION_OPPOROM       = "ro.build.version.opporom";

    // FuntouchOS
    static final String KEY_VERSION_FUNTOUCH_DISPLAY = "ro.vivo.os.build.display.id";
    static final String KEY_VERSION_FUNTOUCH         = "ro.vivo.os.version";
}

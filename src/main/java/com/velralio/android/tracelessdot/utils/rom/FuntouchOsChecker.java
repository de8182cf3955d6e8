/*
 * Detects FuntouchOS from two independent properties; either one alone is enough to create the
 * ROMInfo, and when both exist one object carries both values.
 */
package com.velralio.android.tracelessdot.utils.rom;

import android.text.TextUtils;

class FuntouchOsChecker implements IChecker {

    @Override
    public ROM getRom() {
        return ROM.FuntouchOS;
    }

    @Override
    public ROMInfo checkBuildProp(RomProperties buildProp) throws Exception {
        ROMInfo romInfo = null;

        String displayVersion = buildProp.getProperty(RomKeyList.KEY_VERSION_FUNTOUCH_DISPLAY);
        if (!TextUtils.isEmpty(displayVersion)) {
            romInfo = new ROMInfo(getRom());
            romInfo.setDisplayVersion(displayVersion);
        }

        String version = buildProp.getProperty(RomKeyList.KEY_VERSION_FUNTOUCH);
        if (!TextUtils.isEmpty(version)) {
            // Reuse the object from the display-id step so both fields end up together; getRomName
            // then prefers the display value.
            if (romInfo == null) {
                romInfo = new ROMInfo(getRom());
            }
            romInfo.setVersion(version);
        }

        return romInfo;
    }
}

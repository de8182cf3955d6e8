/*
 * Detects EMUI from the EMUI version property, returning null when it is null or empty so
 * detection moves on to the next checker.
 */
package com.velralio.android.tracelessdot.utils.rom;

import android.text.TextUtils;

class EmuiChecker implements IChecker {

    @Override
    public ROM getRom() {
        return ROM.EMUI;
    }

    @Override
    public ROMInfo checkBuildProp(RomProperties buildProp) throws Exception {
        ROMInfo romInfo = null;

        String emuiVersion = buildProp.getProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(emuiVersion)) {
            romInfo = new ROMInfo(getRom());
            // Stored as display version, which getRomName returns as is.
            romInfo.setDisplayVersion(emuiVersion);
        }
        return romInfo;
    }
}

/*
 * Identifies its ROM from the build display id and reports that whole id as the version.
 */
package com.velralio.android.tracelessdot.utils.rom;

import android.text.TextUtils;

class FlymeChecker implements IChecker {

    @Override
    public ROM getRom() {
        return ROM.Flyme;
    }

    @Override
    public ROMInfo checkBuildProp(RomProperties buildProp) throws Exception {
        // Stays null, meaning no match, when the display id is empty or lacks the name.
        ROMInfo romInfo = null;

        // Flyme writes its name into the display id, e.g. "Flyme 8.0.5.0A".
        String displayId = buildProp.getProperty("ro.build.display.id");
        // Lower-casing first makes the match case-insensitive.
        if (!TextUtils.isEmpty(displayId) && displayId.toLowerCase().contains("flyme")) {
            romInfo = new ROMInfo(getRom());
            romInfo.setVersion(displayId);
        }
        return romInfo;
    }
}

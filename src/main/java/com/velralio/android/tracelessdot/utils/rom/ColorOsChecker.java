/*
 * Detects ColorOS from build properties, trying the OPPO ROM version key first and the
 * ROM-difference key only when that one is null or empty.
 */
package com.velralio.android.tracelessdot.utils.rom;

import android.text.TextUtils;

class ColorOsChecker implements IChecker {

    @Override
    public ROM getRom() {
        return ROM.ColorOS;
    }

    @Override
    public ROMInfo checkBuildProp(RomProperties buildProp) throws Exception {
        ROMInfo romInfo = null;

        String opporomVersion = buildProp.getProperty(RomKeyList.KEY_VERSION_OPPOROM);
        if (TextUtils.isEmpty(opporomVersion)) {
            opporomVersion = buildProp.getProperty(RomKeyList.KEY_VERSION_ROM_DIFF);
        }

        if (!TextUtils.isEmpty(opporomVersion)) {
            romInfo = new ROMInfo(getRom());
            // Set as version, not display version, so the reported name takes the form
            // ColorOS_<value>.
            romInfo.setVersion(opporomVersion);
        }
        return romInfo;
    }
}

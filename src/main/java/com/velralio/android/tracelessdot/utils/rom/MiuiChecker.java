/*
 * Detects MIUI from the MIUI UI version name property; a non-empty value becomes the version,
 * giving a reported name such as MIUI_V12, and an empty one yields null.
 */
package com.velralio.android.tracelessdot.utils.rom;

import android.text.TextUtils;

class MiuiChecker implements IChecker {

    @Override
    public ROM getRom() {
        return ROM.MIUI;
    }

    @Override
    public ROMInfo checkBuildProp(RomProperties buildProp) throws Exception {
        ROMInfo romInfo = null;

        String miuiVersion = buildProp.getProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(miuiVersion)) {
            romInfo = new ROMInfo(getRom());
            romInfo.setVersion(miuiVersion);
        }

        return romInfo;
    }
}

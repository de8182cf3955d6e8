/*
 * Identifies the device ROM once per process and caches the outcome in static fields. detectRom
 * builds a property source, then asks each checker in turn and keeps the first non-null result;
 * getRomName turns that result into a single string. Below API 26 properties come from the system
 * build.prop file, otherwise from SystemProperties through reflection.
 */
package com.velralio.android.tracelessdot.utils.rom;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class RomIdentifier {
    private static String cachedRomName;
    private static ROMInfo cachedInfo;

    private RomIdentifier() {

    }

    private static IChecker[] getCheckers() {
        // Order decides ties: a device that matches several checkers is reported as the first
        // match.
        return new IChecker[] {new MiuiChecker(), new EmuiChecker(),
                new ColorOsChecker(), new FuntouchOsChecker(), new FlymeChecker()};
    }

    public static String getRomName() {
        // Detection runs only while cachedRomName is null; a failed detection sets it to an empty
        // string, so later calls skip detection and keep returning null.
        if (cachedRomName == null) {
            cachedInfo = detectRom();
        }
        if (cachedInfo == null) {
            cachedRomName = "";
            return null;
        } else {
            if (!TextUtils.isEmpty(cachedInfo.getDisplayVersion())) {
                cachedRomName = cachedInfo.getDisplayVersion();
            } else {
                // Example: MIUI with version V12 gives MIUI_V12.
                cachedRomName = cachedInfo.getRom() + "_" + cachedInfo.getVersion();
            }

            return cachedRomName;
        }
    }

    private static ROMInfo detectRom() {
        IChecker[] checkers = getCheckers();
        RomProperties buildProp = new RomProperties();

        if (Build.VERSION.SDK_INT < 26) {
            FileInputStream fis = null;
            try {
                Properties prop = new Properties();
                fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(fis);
                buildProp.setBuildProps(prop);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            for (IChecker checker : checkers) {
                ROMInfo info = checker.checkBuildProp(buildProp);
                if (info != null) {
                    return info;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

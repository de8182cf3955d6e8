/*
 * Holds a detection result: the ROM family, fixed at construction, plus an optional version and
 * display version that stay null until a checker sets them.
 */
package com.velralio.android.tracelessdot.utils.rom;

public class ROMInfo {
    private ROM     rom;
    private String  version;
    private String  displayVersion;

    public ROMInfo(ROM rom){
        this.rom = rom;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ROM getRom() {
        return rom;
    }

    public String getVersion() {
        return version;
    }

    public String getDisplayVersion() {
        return displayVersion;
    }

    public void setDisplayVersion(String displayVersion) {
        this.displayVersion = displayVersion;
    }
}

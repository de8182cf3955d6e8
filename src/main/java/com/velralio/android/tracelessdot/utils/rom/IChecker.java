package com.velralio.android.tracelessdot.utils.rom;

/**
 * Each implementation returns null when its properties are absent, which lets the caller go on to
 * the next checker.
 */
interface IChecker {
    /**
     * 对应哪个 ROM
     */
    ROM getRom();

    /**
     * 根据 build.prop 文件中的内容判断 ROM 类型
     */
    ROMInfo checkBuildProp(RomProperties buildProp) throws Exception;
}

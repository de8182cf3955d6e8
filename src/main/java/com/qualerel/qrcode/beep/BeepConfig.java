/*
 * Holds two fixed flags read by BeepManager: beep defaults to on, vibration to off.
 */
package com.qualerel.qrcode.beep;

/**
 * 扫描成功提示配置：是否响铃、是否振动
 */
public class BeepConfig {

    private boolean playBeep = true;
    private boolean vibrate = false;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public boolean isVibrate() {
        return vibrate;
    }
}

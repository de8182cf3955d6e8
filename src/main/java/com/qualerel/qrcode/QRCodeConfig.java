/*
 * Holds the settings QRCodeManager reads for scanning: beep settings, camera scanner settings and
 * the requested screen orientation, which defaults to sensor portrait. There are no setters; each
 * getter returns the instance created in the constructor.
 */
package com.qualerel.qrcode;

import android.content.pm.ActivityInfo;

import com.qualerel.qrcode.beep.BeepConfig;
import com.qualerel.qrcode.camera.ScannerConfig;

public class QRCodeConfig {

    //扫描提示音配置
    private BeepConfig beepConfig;

    //摄像头扫描配置
    private ScannerConfig scannerConfig;

    //Activity旋转方式配置
    private int orientation;

    public QRCodeConfig() {
        beepConfig = new BeepConfig();
        scannerConfig = new ScannerConfig();
        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    public BeepConfig getBeepConfig() {
        return beepConfig;
    }

    public ScannerConfig getScannerConfig() {
        return scannerConfig;
    }

    public int getOrientation() {
        return orientation;
    }
}

/*
 * Settings CameraManager reads: the scan-frame side as a fraction of the short screen edge
 * (default 5/8), clamped to 240..1200 px, and whether continuous autofocus is requested.
 */
package com.qualerel.qrcode.camera;

/**
 * 摄像头扫描配置：扫描框边长占屏幕短边的比例及上下限(px)，是否连续自动对焦
 */
public class ScannerConfig {

    private float frameRatio = 5f / 8;
    private int minFrameSize = 240;
    private int maxFrameSize = 1200;
    private boolean autoFocus = true;

    public float getFrameRatio() {
        return frameRatio;
    }

    public int getMinFrameSize() {
        return minFrameSize;
    }

    public int getMaxFrameSize() {
        return maxFrameSize;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }
}

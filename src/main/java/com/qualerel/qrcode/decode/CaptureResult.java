package com.qualerel.qrcode.decode;

/**
 * Keys of the extras that come with a camera decode result.
 */
public final class CaptureResult {
    /** 解码所用画面的缩略图 */
    public static final String BARCODE_BITMAP = "barcode_bitmap";
    /** 缩略图相对预览帧的缩放比例 */
    public static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    /**
     * This class holds only key constants and cannot be instantiated.
     */
    private CaptureResult() {
    }
}

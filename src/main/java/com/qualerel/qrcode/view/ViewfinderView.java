/*
 * Draws the scanner overlay over the camera preview. It masks everything outside CameraManager's
 * framing rect, draws eight bars as the frame's corners, and paints a laser line through the
 * middle whose alpha steps through a table. Each onDraw schedules its own redraw of the frame
 * area, which keeps the animation running.
 */
package com.qualerel.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.qrcode.camera.CameraManager;

/**
 * 扫描取景器：扫描框外半透明遮罩，扫描框四角与中间闪烁的扫描线。子类可改颜色、尺寸或整个绘制
 */
public class ViewfinderView extends View {

    /**
     * Eight steps that fade in and out; scannerAlpha indexes it and wraps from 7 back to 0.
     */
    protected static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    private static final long ANIMATION_DELAY = 80L;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected CameraManager cameraManager;
    protected int maskColor = 0x60000000;
    protected int frameColor = Color.GREEN;
    protected int laserColor = Color.RED;
    protected int frameWidth = 10;
    protected int frameLength = 50;
    protected int frameMargin = 5;
    protected int scannerAlpha;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // These early returns skip the scheduled redraw, so the animation stops until
        // drawViewfinder or another invalidate runs.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(maskColor);
        // The four mask bands cover above, left of, right of and below the frame; the +1 leaves
        // the frame's right and bottom edge pixels unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(frameColor);
        // Corners are inset by frameMargin. With frame.left 100, l is 105 and the top-left
        // horizontal bar spans x 105..155 and is 10 px tall.
        int l = frame.left + frameMargin;
        int t = frame.top + frameMargin;
        int r = frame.right - frameMargin;
        int b = frame.bottom - frameMargin;
        canvas.drawRect(l, t, l + frameLength, t + frameWidth, paint);
        canvas.drawRect(l, t, l + frameWidth, t + frameLength, paint);
        canvas.drawRect(r - frameLength, t, r, t + frameWidth, paint);
        canvas.drawRect(r - frameWidth, t, r, t + frameLength, paint);
        canvas.drawRect(l, b - frameWidth, l + frameLength, b, paint);
        canvas.drawRect(l, b - frameLength, l + frameWidth, b, paint);
        canvas.drawRect(r - frameLength, b - frameWidth, r, b, paint);
        canvas.drawRect(r - frameWidth, b - frameLength, r, b, paint);

        paint.setColor(laserColor);
        paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
        // Advances so the next draw uses the next alpha step.
        scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
        int middle = frame.height() / 2 + frame.top;
        // A 3-px line from middle-1 to middle+2 across the inset width.
        canvas.drawRect(l, middle - 1, r, middle + 2, paint);
        // Only the frame area is redrawn, 80 ms later.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        // Invalidates the whole view, which also restarts the animation after an early return.
        invalidate();
    }
}

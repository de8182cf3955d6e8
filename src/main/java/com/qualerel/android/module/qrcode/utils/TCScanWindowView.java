/*
 * Draws the scanning overlay over the camera preview: a mask outside the camera's framing
 * rectangle, L-shaped corner marks inside it, a pulsing laser line across its middle and a tip
 * text below it. Colours and corner sizes are read from XML attributes into fields inherited from
 * ViewfinderView. Each onDraw schedules the next redraw of the frame area after 80 ms.
 */
package com.qualerel.android.module.qrcode.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.qualerel.android.module.qrcode.R;
import com.qualerel.qrcode.camera.CameraManager;
import com.qualerel.qrcode.view.ViewfinderView;

public class TCScanWindowView extends ViewfinderView {

	public TCScanWindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.TCScanWindowView);
		Resources resources = getResources();
		maskColor = typedArray.getColor(R.styleable.TCScanWindowView_maskColor,
				resources.getColor(R.color.qrcode_mask_color));
		frameColor = typedArray.getColor(
				R.styleable.TCScanWindowView_frameColor,
				resources.getColor(R.color.qrcode_frame_color));
		laserColor = typedArray.getColor(
				R.styleable.TCScanWindowView_laserColor,
				resources.getColor(R.color.qrcode_laser_color));
		// Dimension defaults are raw pixels, not dp: a 10 px bar thickness, a 50 px bar length and
		// a 5 px inset.
		frameWidth = typedArray.getDimensionPixelSize(
				R.styleable.TCScanWindowView_frameWidth, 10);
		frameLength = typedArray.getDimensionPixelSize(
				R.styleable.TCScanWindowView_frameLength, 50);
		frameMargin = typedArray.getDimensionPixelSize(
				R.styleable.TCScanWindowView_frameMargin, 5);
		typedArray.recycle();
	}

	@Override
	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// With no camera manager or framing rectangle, nothing is drawn and no redraw is
		// scheduled, so the animation stops until the view is invalidated again.
		if (cameraManager == null) {
			return;
		}
		Rect scanFrame = cameraManager.getFramingRect();
		if (scanFrame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// top
		paint.setColor(maskColor);
		// The side and bottom strips start at right + 1 and bottom + 1, so the mask leaves the
		// whole frame rectangle, edges included, uncovered.
		canvas.drawRect(0, 0, width, scanFrame.top, paint);
		// left
		canvas.drawRect(0, scanFrame.top, scanFrame.left, scanFrame.bottom + 1,
				paint);
		// right
		canvas.drawRect(scanFrame.right + 1, scanFrame.top, width,
				scanFrame.bottom + 1, paint);
		// bottom
		canvas.drawRect(0, scanFrame.bottom + 1, width, height, paint);

		// draw scan box
		paint.setColor(frameColor);
		// Each corner is two bars inset by frameMargin. With a frame left of 100 and the defaults,
		// the top-left vertical bar spans x 105 to 115 and y top + 5 to top + 55.
		int left = scanFrame.left + frameMargin;
		int top = scanFrame.top + frameMargin;
		int right = scanFrame.right - frameMargin;
		int bottom = scanFrame.bottom - frameMargin;
		canvas.drawRect(left, top, left + frameWidth, top + frameLength, paint);
		canvas.drawRect(left, top, left + frameLength, top + frameWidth, paint);
		canvas.drawRect(right - frameLength, top, right, top + frameWidth,
				paint);
		canvas.drawRect(right - frameWidth, top, right, top + frameLength,
				paint);
		canvas.drawRect(right - frameWidth, bottom - frameLength, right, bottom,
				paint);
		canvas.drawRect(right - frameLength, bottom - frameWidth, right, bottom,
				paint);
		canvas.drawRect(left, bottom - frameLength, left + frameWidth, bottom,
				paint);
		canvas.drawRect(left, bottom - frameWidth, left + frameLength, bottom,
				paint);

		// draw scan animation
		paint.setColor(laserColor);
		// The alpha index advances and wraps on every draw, which makes the laser pulse.
		paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
		scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
		// The laser is a 3 px band centred on the frame. A top of 200 and a height of 400 give a
		// middle of 400 and a band from y 399 to 402.
		int middle = scanFrame.height() / 2 + scanFrame.top;
		canvas.drawRect(left, middle - 1, right, middle + 2, paint);

		TextPaint tipPaint = new TextPaint();
		tipPaint.setColor(getResources().getColor(R.color.main_white_50));
		tipPaint.setTextSize(getResources().getDimensionPixelSize(
				R.dimen.text_size_info));
		String tipText = getResources().getString(R.string.qrcode_capture_tip);
		float tipWidth = tipPaint.measureText(tipText);
		// A 500 px frame and 200 px of text give x = left + 150, which centres the tip. Its
		// baseline sits 80 px below the frame.
		float tipPositionX = (scanFrame.right - scanFrame.left - tipWidth) / 2.0f
				+ scanFrame.left;
		canvas.drawText(tipText, (int) tipPositionX, scanFrame.bottom + 80,
				tipPaint);

		postInvalidateDelayed(80, scanFrame.left, scanFrame.top,
				scanFrame.right, scanFrame.bottom);
	}

	@Override
	public void drawViewfinder() {
		invalidate();
	}
}

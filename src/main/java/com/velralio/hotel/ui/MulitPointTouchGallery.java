/*
 * Photo gallery whose selected page may hold a zoomable MulitPointTouchImageView, found by id
 * inside that page. Each touch goes first to a gesture detector, which handles double-tap zoom
 * toggling and single-tap callbacks, and then to two-finger pinch zooming. A scroll either pans a
 * zoomed picture or pages the gallery, depending on whether the picture's edge has been reached.
 * Each fling becomes a single arrow-key step, so it moves exactly one page. setImageWidthHeight
 * must be called first, because every bound and zoom centre comes from those sizes.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.velralio.android.hotel.R;

public class MulitPointTouchGallery extends Gallery {

	private static final String TAG = "MulitPointTouchGallery";
	private MulitPointTouchImageView mImageView;

	private ImageViewSingleTapBackListener onImageViewSingleTapBack;

	/**
	 * Pinch zoom applies only scales between mMinScale and mMaxScale; a double tap on a small
	 * picture zooms to mMaxScale.
	 */
	private float mMaxScale = 5;

	private float mMinScale = 2;

	private int screenWidth, screenHeight;

	private float baseValue;

	float originalScale;

	private GestureDetector gestureScanner = new GestureDetector(
			new MySimpleGesture());

	public MulitPointTouchGallery(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MulitPointTouchGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MulitPointTouchGallery(Context context) {
		super(context);
	}

	public void setOnImageViewSingleTapBackListener(
			ImageViewSingleTapBackListener onImageViewSingleTapBack) {
		this.onImageViewSingleTapBack = onImageViewSingleTapBack;
	}

	public void setImageWidthHeight(int screenWidth1, int screenHeight1) {
		this.screenWidth = screenWidth1;
		this.screenHeight = screenHeight1;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		View mView = getGallerySelectedView();

		if (mView instanceof MulitPointTouchImageView) {
			mImageView = (MulitPointTouchImageView) mView;
			float[] f = new float[9];
			mImageView.getImageMatrix().getValues(f);
			float pictureWidth = mImageView.getBitmapOriginalWidth()
					* mImageView.getScale();
			float pictureHeight = mImageView.getBitmapOriginalHeight()
					* mImageView.getScale();
			Rect rect1 = new Rect();

			// When the scaled picture fits the screen in both directions there is nothing to pan,
			// so the scroll pages the gallery.
			if ((int) pictureWidth <= screenWidth
					&& (int) pictureHeight <= screenHeight) {
				super.onScroll(e1, e2, distanceX, distanceY);
			} else {
				float transX = f[Matrix.MTRANS_X];
				float rightX = transX + pictureWidth;
				mImageView.getGlobalVisibleRect(rect1);
				// A positive distanceX is a leftward drag. The gallery takes it if the page is
				// already shifted (visible left > 0) or the picture's right edge is inside the
				// screen. For example, an 800 px bitmap at scale 2 is 1600 px wide; with transX
				// -600 its right edge sits at 1000, under a 1080 px screen, so the next page
				// slides in. Otherwise the picture pans.
				if (distanceX > 0) {
					if (rect1.left > 0) {
						super.onScroll(e1, e2, distanceX, distanceY);
					} else {
						if (rightX < screenWidth) {
							super.onScroll(e1, e2, distanceX, distanceY);
						} else {
							mImageView.postTranslate(-distanceX, -distanceY);
						}
					}

				} else if (distanceX < 0) {
					// A rightward drag mirrors this: the gallery takes it when the page's right
					// edge is inside the screen or the picture's left edge (transX) is past 0.
					if (rect1.right < screenWidth) {
						super.onScroll(e1, e2, distanceX, distanceY);
					} else {
						if (transX > 0) {
							super.onScroll(e1, e2, distanceX, distanceY);
						} else {
							mImageView.postTranslate(-distanceX, -distanceY);
						}
					}
				}
			}
		} else {
			super.onScroll(e1, e2, distanceX, distanceY);
		}
		return false;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		gestureScanner.onTouchEvent(event);

		View mView = getGallerySelectedView();

		if (mView instanceof MulitPointTouchImageView) {

			mImageView = (MulitPointTouchImageView) mView;

			switch (event.getAction()) {
			// With no break, ACTION_DOWN falls into the MOVE case after resetting the pinch
			// baseline and recording the scale the pinch starts from.
			case MotionEvent.ACTION_DOWN:
				baseValue = 0;
				originalScale = mImageView.getScale();
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() == 2) {
					float x = event.getX(0) - event.getX(1);
					float y = event.getY(0) - event.getY(1);

					float value = (float) Math.sqrt(x * x + y * y);
					if (baseValue == 0) {
						baseValue = value;
					} else {
						// The ratio is relative to the scale at the first finger down; for
						// example, starting from 2.0 with the fingers moving from 200 to 300 px
						// apart gives 2.0 × 1.5 = 3.0.
						float scale = value / baseValue;

						float currentScale = originalScale * scale;

						Log.d(TAG, "currentScale:" + currentScale);

						if (currentScale >= mMinScale
								&& currentScale <= mMaxScale)

						{

							// x + getX(1) equals getX(0), so the zoom centres on the first
							// pointer.
							mImageView.zoomTo(currentScale, x + event.getX(1),
									y + event.getY(1), 200f);

						}
					}
				}
			}
		}
		return super.onTouchEvent(event);
	}

	private View getGallerySelectedView() {
		View view = getSelectedView();
		if (view != null) {
			view = (ImageView) view
					.findViewById(R.id.hotel_photoview_item);
		}
		return view;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int kEvent;
		// A finger moving right maps to DPAD_LEFT and selects the previous item; any other fling
		// selects the next.
		if (isScrollingLeft(e1, e2)) { // Check if scrolling left
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
		} else { // Otherwise scrolling right
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(kEvent, null);
		return true;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	private class MySimpleGesture extends GestureDetector.SimpleOnGestureListener {

		// 按两下的第二下Touch down时触发
		public boolean onDoubleTap(MotionEvent e) {

			Log.d(TAG, "onDoubleTap()");

			View mView = getGallerySelectedView();

			if (mView instanceof MulitPointTouchImageView) {
				mImageView = (MulitPointTouchImageView) mView;

				Log.d(TAG,
						"imageView.getScale:" + mImageView.getScale()
								+ " imageView.getFitScreenScale:"
								+ mImageView.getFitScreenScale());

				// 当图片宽高都没屏幕大的时候，无论当前缩放级别是多少，直接放大到最大倍，再缩小回来
				if (mImageView.getBitmapOriginalWidth() <= screenWidth
						&& mImageView.getBitmapOriginalHeight() <= screenHeight) {
					if (mImageView.getScale() < mMaxScale) {
						mImageView.zoomTo(mMaxScale, screenWidth / 2,
								screenHeight / 2, 200f);
					} else {
						mImageView.zoomTo(mImageView.getFitScreenScale(),
								screenWidth / 2, screenHeight / 2, 200f);
					}
				} else {
					// For pictures larger than the screen, a double tap toggles between the
					// fit-screen scale and 1.0, the bitmap's own pixel size.
					if (mImageView.getScale() > mImageView.getFitScreenScale()) {
						mImageView.zoomTo(mImageView.getFitScreenScale(),
								screenWidth / 2, screenHeight / 2, 200f);
					} else {
						mImageView.zoomTo(1.0f, screenWidth / 2,
								screenHeight / 2, 200f);
					}

				}
			}
			return super.onDoubleTap(e);
		}

		/**
		 * The detector calls this only after ruling out a double tap, so a double tap never
		 * triggers the callback.
		 */
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (onImageViewSingleTapBack != null) {
				onImageViewSingleTapBack.OnImageViewSingleTapBack();
			}
			return super.onSingleTapConfirmed(e);
		}

	}

	public interface ImageViewSingleTapBackListener {
		public void OnImageViewSingleTapBack();
	}

	/**
	 * Returns the selected picture to its fit-screen scale around the screen centre; does nothing
	 * when no photo view is selected.
	 */
	public void recoveryImageMatrix() {

		View mView = getGallerySelectedView();

		if (mView == null) {
			return;
		}

		if (mView instanceof MulitPointTouchImageView) {
			MulitPointTouchImageView imageView = (MulitPointTouchImageView) mView;

			imageView.zoomTo(imageView.getFitScreenScale(), screenWidth / 2,
					screenHeight / 2, 200f);
		}

	}

}

/*
 * Shows a debug screen that loads one remote image through ImageLoader. When loading completes,
 * the result goes into the iv_test ImageView. Start, completion and failure are each logged under
 * the class's simple name.
 */
package com.qualerel.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.velralio.activity.BaseActivity;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.interfaces.ImageLoadingCallBack;

public class DebugActivity extends BaseActivity {
	private static final String TAG = DebugActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_debug);

		final ImageView imageView = findViewById(R.id.iv_test);

		ImageLoader.loadImage(this, "https://pic.example/i/ori/VEd67stqne.png", new ImageLoadingCallBack() {
			@Override
			public void onLoadingStarted(String s) {
				Log.d(TAG, "onLoadingStarted--->" + s);
			}

			@Override
			public void onLoadingComplete(Object o) {
				// The loaded object is cast to Bitmap, so a result of any other type would throw
				// ClassCastException here.
				imageView.setImageBitmap((Bitmap) o);
				Log.d(TAG, "onLoadingComplete--->" + o);
			}

			@Override
			public void onLoadingFailed(String s) {
				Log.d(TAG, "onLoadingFailed--->" + s);
			}
		});
	}
}

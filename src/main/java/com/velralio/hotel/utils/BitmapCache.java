/*
 * Displays an image in an ImageView through ImageLoader, preferring a local file path over an
 * online one, with ih_no_hotelpic passed for both drawable arguments.
 */
package com.velralio.hotel.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 图片缓存
 */
public class BitmapCache {
	public Handler handler = new Handler();
	public final String className = this.getClass().getSimpleName();
	private HashMap<String, SoftReference<Bitmap>> bitmapCache;

	public interface ImageCallback {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}

	public BitmapCache() {
		bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
	}

	public void loadImage(final ImageView imageView, String localPath,
			String onlinePath) {
		// With both paths empty no load starts and the view keeps what it shows.
		if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(onlinePath)) {
			
			return;
		} else if (!TextUtils.isEmpty(localPath)) {// 优先加载第一个路径
			ImageLoader.displayImageWithResources("file://" + localPath,
					R.drawable.ih_no_hotelpic, R.drawable.ih_no_hotelpic,
					imageView);
		} else if (!TextUtils.isEmpty(onlinePath)) {
			// Reached only when the local path is empty; the online path is passed unchanged.
			ImageLoader.displayImageWithResources(onlinePath,
					R.drawable.ih_no_hotelpic, R.drawable.ih_no_hotelpic,
					imageView);
		}
	}
}

/*
 * Glide view target whose hooks only delegate to DrawableImageViewTarget. It shows placeholder,
 * image and error drawables and sends no notifications. Its constructor gives the superclass a
 * null view.
 */
package com.velralio.common.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

final class PlainImageViewTarget extends DrawableImageViewTarget {

@Override
	public void onLoadStarted(Drawable placeholder) {
		super.onLoadStarted(placeholder);
	}

	@Override
	public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
		super.onResourceReady(resource, transition);
	}

	@Override
	public void onLoadFailed(Drawable errorDrawable) {
		super.onLoadFailed(errorDrawable);
	}
	protected PlainImageViewTarget() {
        super(null);
    }
}

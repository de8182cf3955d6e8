/*
 * Subclasses Glide's request options so each chained setter returns GlideOptions rather than the
 * parent type, letting callers keep chaining on the subclass. Each method forwards to the parent
 * implementation and casts the result. The cast relies on the parent returning this object or a
 * clone of it, since clone keeps the runtime class. GlideRequests stores its options as this type,
 * so they stay castable.
 */
package com.velralio.common.image.config;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * @类描述：RequestOptions的扩展类，重写父类的API并返回GlideOptions
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideOptions sizeMultiplier(float value) {
        // Forwards to the parent and narrows the returned type; the same forward-and-cast pattern
        // repeats in every setter below.
        return (GlideOptions) super.sizeMultiplier(value);
    }

    /**
     * True limits the load to cached data, so an uncached image fails instead of being fetched.
     */
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * Sizes are in pixels; override(200, 100) decodes for a 200x100 target instead of the view's
     * measured size.
     */
    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public GlideOptions format(DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions apply(BaseRequestOptions<?> other) {
        return (GlideOptions) super.apply(other);
    }

    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

}

/*
 * Wraps Glide's request builder so that each chained call returns GlideRequest with the same
 * result type. A caller can then go from GlideRequests through options, listeners and a model to
 * the final load in one typed chain. Every method forwards to the parent builder and casts what it
 * returns, and the cast holds only while the parent returns this builder or a clone of it. The
 * package-private constructor means instances come from GlideRequests.as within this package.
 * TranscodeType is the type the finished load delivers, such as Bitmap or Drawable.
 */
package com.velralio.common.image.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 *@类描述：RequestBuilder的扩展类，重写父类的API并返回GlideRequest
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * The transcode class fixes what the request converts its result to, and requestManager ties
     * the request to that manager's lifecycle.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the target size; for example, 0.5f on a 400x300 target loads at 200x150. The
        // parent rejects values outside 0 to 1.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Merges the given options onto this request's own options, with values set in the given
        // options taking precedence.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Returns an independent copy, so one configured builder can start several loads without
        // sharing later changes.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    public GlideRequest<TranscodeType> error(int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y y) {
        // Stores a typed option on this request; the shared Y keeps the value's type matched to
        // the option.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> decode(Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    @Override
    public GlideRequest<TranscodeType> format(DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // The model decides where the data comes from. The typed overloads below narrow it to a
        // bitmap, drawable, string, Uri, file, resource id, URL or byte array.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> load(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    public GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        // The Integer is taken as an Android resource id, such as an R.drawable value.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(URL url) {
        // Marked deprecated like the parent overload it forwards to.
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    public GlideRequest<TranscodeType> load(byte[] bytes) {
        // The byte array is treated as encoded image data and decoded like any other source.
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }
}

/*
 * Extends Glide's request manager so that every builder it creates is a GlideRequest and every
 * options object it stores is a GlideOptions. The as method is the single place that creates
 * builders. asBitmap, asDrawable and the load overloads call the parent, which builds through as,
 * so their casts hold. Each load overload returns a Drawable request for the given model.
 */
package com.velralio.common.image.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * @类描述：RequestManager的扩展类，创建并返回GlideRequest
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Creating GlideRequest here, rather than the parent's builder, is what keeps the casts in
        // this class and in GlideRequest valid.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    public GlideRequest<Drawable> asDrawable() {
        // The load overloads below start from this Drawable builder, so load(bitmap) still yields
        // a Drawable result; a Bitmap result needs asBitmap().load(...).
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    public GlideRequest<Drawable> load(URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @Override
    public GlideRequest<Drawable> load(byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * 传入的不是GlideOptions时，先包装成GlideOptions再交给父类
     */
    @Override
    protected synchronized void setRequestOptions(RequestOptions baseRequest) {
        // Options already of the subclass pass straight through. For example, a plain
        // RequestOptions with centerCrop becomes a new GlideOptions carrying centerCrop, so the
        // stored options always cast to GlideOptions.
        if (baseRequest instanceof GlideOptions) {
            super.setRequestOptions(baseRequest);
        } else {
            super.setRequestOptions(new GlideOptions().apply(baseRequest));
        }
    }
}

/*
 * Wraps a NativeImageImp so that a virtual image node can show static bitmaps or animated
 * drawables. After template values are parsed, onParseValueFinished applies the scale type and
 * calls loadImage. loadImage clears the current picture, then asks the ResourceLoader service for
 * an animated resource when animMode is 1, or otherwise asks the context image loader for a bitmap
 * sized to the measured view. Measuring, layout and measured sizes are delegated to the wrapped
 * view, and the measure specs may first be adjusted when an auto-dimension direction is set.
 */
package com.qualerel.andorid.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.MeasureSpec;

import com.libra.virtualview.common.ViewBaseCommon;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.Helper.ImageLoader;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImageImp;
import com.qualerel.andorid.virtualview.helper.ResourceLoader;

/**
 * 映射ImageView，既可以支持静态图片展示，也可以展示动画。
 */
public class NativeImage extends ImageBase {

    /**
     * The wrapped native view; getNativeView returns it, and it supplies the measured sizes used
     * for bitmap requests.
     */
    protected NativeImageImp imageView = null;
    /**
     * Set from the integer attribute handled in setAttribute; 1 selects the animated-picture path
     * in loadImage, and any other value selects the bitmap path.
     */
    private int animMode;

    /**
     * Shows the bitmap the image loader hands back for this view.
     */
    private final ImageLoader.Listener bitmapListener = new ImageLoader.Listener() {
        @Override
        public void onImageLoadSuccess(Bitmap bitmap) {
            // Bitmaps go through ImageBase.setBitmap, which calls showBitmap with playAnim true.
            setBitmap(bitmap);
        }

        @Override
        public void onImageLoadSuccess(Drawable drawable) {
            showDrawable(drawable, true);
        }

        // A failed load leaves whatever is shown; after loadImage, that is the cleared, empty
        // image.
        @Override
        public void onImageLoadFailed() {
        }
    };

    public NativeImage(VafContext context, ViewCache viewCache) {
        super(context,viewCache);
        imageView = new NativeImageImp(context.forViewConstruction());
    }

    @Override
    public void showBitmap(Bitmap bitmap, boolean playAnim) {
        // playAnim is ignored here; the bitmap simply replaces the current image.
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void showDrawable(Drawable drawable, boolean playAnim) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * 加载图片：animMode为1时通过资源加载器加载动画图片，否则加载当前url的静态图片
     */
    public void loadImage(String url) {
        if (!isReady())
            return;
        // Clears the old picture first, so the previous image is not shown while the new one loads
        // or if the load fails.
        this.showDrawable((Drawable) null, true);

        if (animMode == 1) {
            // Passes the method's url argument; on success the drawable from getResource is shown,
            // and onError does nothing, which leaves the view cleared.
            mContext.getService(ResourceLoader.class).loadAnimPic(url, new ResourceLoader.Listener() {
                @Override
                public void onPicSuccess(IAnimResource animResource, String path) {
                    showDrawable(animResource.getResource(), true);
                }

                @Override
                public void onError(String path) {

                }
            });
        } else {
            // Requests a bitmap for this.url at the wrapped view's current measured size; the
            // result arrives through bitmapListener.
            mContext.getImageLoader().getBitmap(this.url,
                    getComMeasuredWidth(), getComMeasuredHeight(), bitmapListener);
        }
    }

    @Override
    public View getNativeView() {
        return imageView;
    }

    @Override
    public void reset() {
        super.reset();
        // After the base clears the bound data, a request with a null url goes through the same
        // listener.
        mContext.getImageLoader().getBitmap(null, getComMeasuredWidth(), getComMeasuredHeight(), bitmapListener);
    }

    @Override
    public boolean isReady() {
        return super.isReady() || imageView.getDrawable() == null;
    }

    @Override
    public void onParseValueFinished() {
        super.onParseValueFinished();
        // Looks up mScaleType in scaleTypes; an index without an entry passes null.
        imageView.setScaleType(scaleTypes.get(mScaleType));
        loadImage(url);
    }

    @Override
    protected boolean setAttribute(int attrId, int value) {
        boolean ret = super.setAttribute(attrId, value);

        if (!ret) {
            // Reached only for ids that ImageBase and ViewBase did not take; any id other than the
            // animation-mode id returns false.
            ret = true;
            switch (attrId) {
                // 动画模式属性
                case -1642687813:
                    this.animMode = value;
                    break;
                default:
                    ret = false;
                    break;
            }
        }

        return ret;
    }

    /**
     * 按宽高比调整测量规格后交给内部ImageView测量
     */
    @Override
    public void measureComponent(int wSpec, int hSpec) {
        // Direction 1 derives the height from an EXACTLY width as width * mAutoDimY / mAutoDimX. For
        // example, 300 with mAutoDimY 9 and mAutoDimX 16 gives 168. Direction 2 derives the width from
        // an EXACTLY height as height * mAutoDimX / mAutoDimY, so 168 gives 298 after truncation. With
        // any other direction or spec mode, the specs pass through unchanged.
        if (mAutoDimDirection > 0) {
            switch (mAutoDimDirection) {
                case ViewBaseCommon.AUTO_DIM_DIR_X: {
                    int mode = MeasureSpec.getMode(wSpec);
                    if (MeasureSpec.EXACTLY == mode) {
                        // 以测量值为准，高度自适应
                        int width = MeasureSpec.getSize(wSpec);
                        int height = (int) (width * mAutoDimY / mAutoDimX);
                        hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                    }
                    break;
                }
                case ViewBaseCommon.AUTO_DIM_DIR_Y: {
                    int mode = MeasureSpec.getMode(hSpec);
                    if (MeasureSpec.EXACTLY == mode) {
                        // 以测量值为准，宽度自适应
                        int height = MeasureSpec.getSize(hSpec);
                        int width = (int) (height * mAutoDimX / mAutoDimY);
                        wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                    }
                    break;
                }
            }
        }
        // The wrapped view measures with the possibly adjusted specs, and getComMeasuredWidth and
        // getComMeasuredHeight then report its result.
        imageView.measureComponent(wSpec, hSpec);
    }

    @Override
    public void onComMeasure(int wSpec, int hSpec) {
        // Repeats the aspect-ratio adjustment of measureComponent, with the same numbers, before
        // calling the wrapped view's onComMeasure.
        if (mAutoDimDirection > 0) {
            switch (mAutoDimDirection) {
                case ViewBaseCommon.AUTO_DIM_DIR_X: {
                    int mode = MeasureSpec.getMode(wSpec);
                    if (MeasureSpec.EXACTLY == mode) {
                        // 以测量值为准，高度自适应
                        int width = MeasureSpec.getSize(wSpec);
                        int height = (int) (width * mAutoDimY / mAutoDimX);
                        hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                    }
                    break;
                }
                case ViewBaseCommon.AUTO_DIM_DIR_Y: {
                    int mode = MeasureSpec.getMode(hSpec);
                    if (MeasureSpec.EXACTLY == mode) {
                        // 以测量值为准，宽度自适应
                        int height = MeasureSpec.getSize(hSpec);
                        int width = (int) (height * mAutoDimX / mAutoDimY);
                        wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                    }
                    break;
                }
            }
        }
        imageView.onComMeasure(wSpec, hSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        imageView.onComLayout(changed, l, t, r, b);
    }

    @Override
    public int getComMeasuredWidth() {
        // Sizes come from the wrapped view's last measurement, and loadImage uses them for bitmap
        // requests.
        return imageView.getComMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return imageView.getComMeasuredHeight();
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        // The base ViewBase layout runs first, then the wrapped view is laid out with the same
        // bounds.
        super.comLayout(l, t, r, b);
        imageView.comLayout(l, t, r, b);
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    /**
     * Each build returns a new NativeImage bound to the given context and view cache.
     */
    public static class Builder implements ViewBase.IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new NativeImage(context, viewCache);
        }
    }

}

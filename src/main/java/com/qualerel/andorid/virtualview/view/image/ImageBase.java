/*
 * Base for image views in the virtual view tree. It collects the src url and the scale type from
 * template attributes and leaves how a bitmap or drawable is shown to subclasses. The attribute
 * setters first defer to ViewBase and handle only ids it rejects, returning whether the id was
 * consumed. The static scaleTypes table turns the stored scale-type index into an
 * ImageView.ScaleType, which NativeImage applies after parsing finishes and before it loads url.
 */
package com.qualerel.andorid.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.libra.Utils;
import com.libra.virtualview.common.ImageCommon;
import com.libra.virtualview.common.StringBase;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.core.ViewCache.Item;

public abstract class ImageBase extends ViewBase {

    /**
     * Current image address from a literal src attribute; lastUrl keeps the value it replaced.
     */
    public String url;
    public String lastUrl;
    public int mScaleType;

    /**
     * Shared by all instances; an index with no entry makes get return null.
     */
    public static SparseArray<ImageView.ScaleType> scaleTypes = new SparseArray<>();

    static {
        scaleTypes.put(ImageCommon.SCALE_TYPE_MATRIX, ImageView.ScaleType.MATRIX);
        scaleTypes.put(ImageCommon.SCALE_TYPE_FIT_XY, ImageView.ScaleType.FIT_XY);
        scaleTypes.put(ImageCommon.SCALE_TYPE_FIT_START, ImageView.ScaleType.FIT_START); // aspect ratio, align top left
        scaleTypes.put(ImageCommon.SCALE_TYPE_FIT_CENTER, ImageView.ScaleType.FIT_CENTER); // aspect ratio, align center
        scaleTypes.put(ImageCommon.SCALE_TYPE_FIT_END, ImageView.ScaleType.FIT_END); // aspect ratio, align bottom right
        scaleTypes.put(ImageCommon.SCALE_TYPE_CENTER, ImageView.ScaleType.CENTER); // no scale, align center
        scaleTypes.put(ImageCommon.SCALE_TYPE_CENTER_CROP, ImageView.ScaleType.CENTER_CROP); // scale, fill & crop center
        scaleTypes.put(ImageCommon.SCALE_TYPE_CENTER_INSIDE, ImageView.ScaleType.CENTER_INSIDE); // scale, fit & align center
    }

    public ImageBase(VafContext context, ViewCache viewCache) {
        super(context,viewCache);
        mDataTag = "imgUrl";
        // mScaleType starts at 1, which scaleTypes maps to FIT_XY.
        mScaleType = ImageCommon.SCALE_TYPE_FIT_XY;
    }

    @Override
    public void reset() {
        super.reset();
        // Drops the previously bound data after the base reset, so a reused view starts without
        // it.
        mData = null;
    }

    @Override
    protected boolean setAttribute(int attrId, String value) {
        boolean ret = super.setAttribute(attrId, value);

        if (!ret) {
            // Assumes the id is handled; only the default branch sets it back to false, which
            // tells the caller the id was not consumed.
            ret = true;
            switch (attrId) {
                // 图片地址属性
                case StringBase.STR_ID_src:
                    // An expression value (Utils.isEL) goes to the view cache instead of being stored.
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, StringBase.STR_ID_src, value, Item.TYPE_STRING);
                    } else {
                        // Only literal values change url, and the old value is saved first, so two
                        // literal srcs in a row leave the first one in lastUrl.
                        lastUrl = url;
                        url = value;
                    }
                    break;
                default:
                    ret = false;
                    break;
            }
        }

        return ret;
    }

    @Override
    protected boolean setAttribute(int attrId, int i) {
        boolean ret = super.setAttribute(attrId, i);
        // The scale type index picks an entry of scaleTypes.
        if (!ret && attrId == StringBase.STR_ID_scaleType) {
            mScaleType = i;
            ret = true;
        }
        return ret;
    }

    public void setBitmap(Bitmap bitmap) {
        // Always passes playAnim as true.
        showBitmap(bitmap, true);
    }

    /**
     * Empty by default, so a subclass that does not override it ignores drawables.
     */
    public void showDrawable(Drawable drawable, boolean playAnim) {
    }

    public abstract void showBitmap(Bitmap bitmap, boolean playAnim);

    /**
     * Subclasses can return false to make NativeImage.loadImage skip loading.
     */
    public boolean isReady() {
        return true;
    }

}

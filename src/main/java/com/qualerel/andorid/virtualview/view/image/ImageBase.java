package com.qualerel.andorid.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.libra.Utils;
import com.libra.virtualview.common.StringBase;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

public abstract class ImageBase extends ViewBase {

    public String url;
    public String lastUrl;
    public int mScaleType;

    /**
     * Indexed by the integer scale attribute; indices 0 to 7 are defined.
     */
    public static SparseArray<ImageView.ScaleType> scaleTypes = new SparseArray<>();

    static {
        scaleTypes.put(0, ImageView.ScaleType.MATRIX);
        scaleTypes.put(1, ImageView.ScaleType.FIT_XY);
        scaleTypes.put(2, ImageView.ScaleType.FIT_START); // aspect ratio, align top left
        scaleTypes.put(3, ImageView.ScaleType.FIT_CENTER); // aspect ratio, align center
        scaleTypes.put(4, ImageView.ScaleType.FIT_END); // aspect ratio, align bottom right
        scaleTypes.put(5, ImageView.ScaleType.CENTER); // no scale, align center
        scaleTypes.put(6, ImageView.ScaleType.CENTER_CROP); // scale, fill & crop center
        scaleTypes.put(7, ImageView.ScaleType.CENTER_INSIDE); // scale, fit & align center
    }

    public ImageBase(VafContext context, ViewCache viewCache) {
        super(context,viewCache);
        mDataTag = "imgUrl";
        // mScaleType starts at 1, which scaleTypes maps to FIT_XY.
        mScaleType = 1;
    }

    @Override
    public void reset() {
        super.reset();
        mData = null;
    }

    @Override
    protected boolean setAttribute(int attrId, String value) {
        boolean ret = super.setAttribute(attrId, value);

        // Only attributes the superclass did not handle are examined here.
        if (!ret) {
            ret = true;
            switch (attrId) {
                // 图片地址属性
                case 114148:
                    // An expression value (Utils.isEL) goes to the view cache instead of being stored.
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, 114148, value, 2);
                    } else {
                        // Keeps the previous url in lastUrl before replacing it.
                        lastUrl = url;
                        url = value;
                    }
                    break;
                default:
                    // Returning false tells the caller this attribute was not handled.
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
        // Always passes true for playAnim.
        showBitmap(bitmap, true);
    }

    public void showDrawable(Drawable drawable, boolean playAnim) {
    }

    public abstract void showBitmap(Bitmap bitmap, boolean playAnim);

    public boolean isReady() {
        return true;
    }

}

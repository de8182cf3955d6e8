package com.qualerel.andorid.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.draroro.Utils;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

public abstract class ImageBase extends ViewBase {

    public String url;
    public String lastUrl;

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
        C = "imgUrl";
        // U starts at 1, which scaleTypes maps to FIT_XY.
        U = 1;
    }

    @Override
    public void e() {
        super.e();
        B = null;
    }

    @Override
    protected boolean a(int attrId, String value) {
        boolean ret = super.a(attrId, value);

        // Only attributes the superclass did not handle are examined here.
        if (!ret) {
            ret = true;
            switch (attrId) {
                // 图片地址属性
                case 114148:
                    // When Utils.a accepts the value, it is handed to b.a instead of being stored.
                    if (Utils.a(value)) {
                        b.a(this, 114148, value, 2);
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
    protected boolean c(int attrId, int i) {

        return super.c(attrId, i);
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

package com.qualerel.andorid.virtualview.view.video;

import android.view.View;
import android.view.View.MeasureSpec;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.draroro.Utils;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

/**
 * Virtual view for a muted, looping video shown behind a first-frame image until playback renders.
 */
public class NativeVideo extends ViewBase {

    private static final int FIRST_FRAME = -183954275;
    private static final int VIDEO_URL = 116079;

    private NativeVideoImpl videoImpl;
    private String firstFrame;
    private String videoUrl;

    public NativeVideo(VafContext context, ViewCache cache) {
        super(context, cache);
        videoImpl = new NativeVideoImpl(context);
        // Registers with the context, presumably so the lifecycle-annotated onResume and onPause
        // below are delivered.
        context.a(this);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestW = widthMeasureSpec;
        int suggestH = heightMeasureSpec;

        // F selects an aspect-ratio mode: 1 derives height from an exact width, 2 derives width
        // from an exact height, using G and H as the ratio.
        if (F > 0) {
            int specModeH = MeasureSpec.getMode(heightMeasureSpec);
            int specModeW = MeasureSpec.getMode(widthMeasureSpec);
            switch (F) {
                case 1:
                    if (MeasureSpec.EXACTLY == specModeW) {
                        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
                        // Example: width 300 with G 16 and H 9 gives an exact height of (int)
                        // 168.75 = 168; G of zero would divide by zero.
                        suggestH = MeasureSpec.makeMeasureSpec((int) (1f * specSizeW * H / G), MeasureSpec.EXACTLY);
                    }
                    break;
                case 2:
                    if (MeasureSpec.EXACTLY == specModeH) {
                        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
                        // Example: height 90 with G 16 and H 9 gives an exact width of 160; H must
                        // be non-zero.
                        suggestW = MeasureSpec.makeMeasureSpec((int) (1f * specSizeH * G / H), MeasureSpec.EXACTLY);
                    }
                    break;
                default:
            }
        }
        videoImpl.measureComponent(suggestW, suggestH);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same ratio rule as measureComponent so both measure paths agree on size.
        int suggestW = widthMeasureSpec;
        int suggestH = heightMeasureSpec;

        if (F > 0) {
            int specModeH = MeasureSpec.getMode(heightMeasureSpec);
            int specModeW = MeasureSpec.getMode(widthMeasureSpec);
            switch (F) {
                case 1:
                    if (MeasureSpec.EXACTLY == specModeW) {
                        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
                        suggestH = MeasureSpec.makeMeasureSpec((int) (1f * specSizeW * H / G), MeasureSpec.EXACTLY);
                    }
                    break;
                case 2:
                    if (MeasureSpec.EXACTLY == specModeH) {
                        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
                        suggestW = MeasureSpec.makeMeasureSpec((int) (1f * specSizeH * G / H), MeasureSpec.EXACTLY);
                    }
                    break;
                default:
            }
        }
        videoImpl.onComMeasure(suggestW, suggestH);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        // Both the base class and the real view record the frame, keeping their bounds in step.
        super.comLayout(l, t, r, b);
        videoImpl.comLayout(l, t, r, b);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        videoImpl.onComLayout(changed, l, t, r, b);
    }

    @Override
    public int getComMeasuredHeight() {
        return videoImpl.getComMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return videoImpl.getComMeasuredWidth();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        videoImpl.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void onPause() {
        videoImpl.onPause();
    }

    @Override
    public View c_() {
        return videoImpl;
    }

    /**
     * Only keys the superclass did not handle are read here; results are applied later in f().
     */
    @Override
    protected boolean a(int key, String value) {
        boolean ret = super.a(key, value);
        if (!ret) {
            ret = true;
            switch (key) {
                case FIRST_FRAME:
                    // When Utils.a accepts the value it is handed to b for later resolution
                    // instead of being stored directly.
                    if (Utils.a(value)) {
                        b.a(this, FIRST_FRAME, value, 2);
                    } else {
                        this.firstFrame = value;
                    }
                    // the first frame is still reported as not handled
                    ret = false;
                    break;
                case VIDEO_URL:
                    if (Utils.a(value)) {
                        b.a(this, VIDEO_URL, value, 2);
                    } else {
                        this.videoUrl = value;
                    }
                    break;
                default:
                    // Unknown keys stay unhandled so callers can see they were not consumed.
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    @Override
    public void f() {
        super.f();
        // Both values are pushed together after the superclass update, which triggers a fresh
        // load.
        videoImpl.setData(firstFrame, videoUrl);
    }

    public static class Builder implements ViewBase.IBuilder {

        @Override
        public ViewBase build(VafContext vafContext, ViewCache cache) {
            return new NativeVideo(vafContext, cache);
        }
    }
}

/*
 * Provides a video component with a cover image for the virtual-view framework. Attribute parsing
 * collects a first-frame URL and a video URL, and onParseValueFinished passes both to
 * NativeVideoImpl, which handles all drawing, loading and playback. Measuring applies the
 * component's aspect-ratio settings to the incoming specs before passing them on, and measured
 * sizes and layout come from the native view. Resume and pause calls from the registered lifecycle
 * observer are forwarded to the native view, so playback follows the host screen.
 */
package com.qualerel.andorid.virtualview.view.video;

import android.view.View;
import android.view.View.MeasureSpec;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.libra.Utils;
import com.libra.virtualview.common.ViewBaseCommon;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.core.ViewCache.Item;
import com.qualerel.andorid.virtualview.helper.lifecycle.VVLifeCycle;
import com.qualerel.andorid.virtualview.helper.lifecycle.VVObserver;

public class NativeVideo extends ViewBase implements VVLifeCycle {

    /**
     * Keys that setAttribute compares against the ids it receives.
     */
    private static final int FIRST_FRAME = -183954275;
    private static final int VIDEO_URL = 116079;

    /**
     * The native view returned by getNativeView, which also does the measuring, layout and
     * playback.
     */
    private NativeVideoImpl videoImpl;
    /**
     * These fields hold literal attribute values only, because values sent to mViewCache do not
     * set them here.
     */
    private String firstFrame;
    private String videoUrl;

    public NativeVideo(VafContext context, ViewCache cache) {
        super(context, cache);
        videoImpl = new NativeVideoImpl(context);
        // Registers with the context's lifecycle observer, which delivers onResume and onPause below.
        context.getService(VVObserver.class).addView(this);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs start as passed in, and only the ratio cases below replace one of them.
        int suggestW = widthMeasureSpec;
        int suggestH = heightMeasureSpec;

        // mAutoDimDirection selects an aspect-ratio mode: 1 derives height from an exact width, 2
        // derives width from an exact height, using mAutoDimX and mAutoDimY as the ratio.
        if (mAutoDimDirection > 0) {
            int specModeH = MeasureSpec.getMode(heightMeasureSpec);
            int specModeW = MeasureSpec.getMode(widthMeasureSpec);
            switch (mAutoDimDirection) {
                // A width that is not exact leaves both specs unchanged.
                case ViewBaseCommon.AUTO_DIM_DIR_X:
                    if (MeasureSpec.EXACTLY == specModeW) {
                        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
                        // Example: width 300 with mAutoDimX 16 and mAutoDimY 9 gives an exact height of (int)
                        // 168.75 = 168; mAutoDimX of zero would divide by zero.
                        suggestH = MeasureSpec.makeMeasureSpec((int) (1f * specSizeW * mAutoDimY / mAutoDimX), MeasureSpec.EXACTLY);
                    }
                    break;
                // A height that is not exact leaves both specs unchanged.
                case ViewBaseCommon.AUTO_DIM_DIR_Y:
                    if (MeasureSpec.EXACTLY == specModeH) {
                        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
                        // Example: height 90 with mAutoDimX 16 and mAutoDimY 9 gives an exact width of 160; mAutoDimY
                        // must be non-zero.
                        suggestW = MeasureSpec.makeMeasureSpec((int) (1f * specSizeH * mAutoDimX / mAutoDimY), MeasureSpec.EXACTLY);
                    }
                    break;
                default:
            }
        }
        videoImpl.measureComponent(suggestW, suggestH);
    }

    /**
     * Uses the same ratio logic as measureComponent but calls the native view's onComMeasure, so a
     * change to one should be copied to the other.
     */
    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestW = widthMeasureSpec;
        int suggestH = heightMeasureSpec;

        if (mAutoDimDirection > 0) {
            int specModeH = MeasureSpec.getMode(heightMeasureSpec);
            int specModeW = MeasureSpec.getMode(widthMeasureSpec);
            switch (mAutoDimDirection) {
                case ViewBaseCommon.AUTO_DIM_DIR_X:
                    if (MeasureSpec.EXACTLY == specModeW) {
                        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
                        suggestH = MeasureSpec.makeMeasureSpec((int) (1f * specSizeW * mAutoDimY / mAutoDimX), MeasureSpec.EXACTLY);
                    }
                    break;
                case ViewBaseCommon.AUTO_DIM_DIR_Y:
                    if (MeasureSpec.EXACTLY == specModeH) {
                        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
                        suggestW = MeasureSpec.makeMeasureSpec((int) (1f * specSizeH * mAutoDimX / mAutoDimY), MeasureSpec.EXACTLY);
                    }
                    break;
                default:
            }
        }
        videoImpl.onComMeasure(suggestW, suggestH);
    }

    /**
     * Records the bounds in the superclass and also lays out the native view at the same bounds.
     */
    @Override
    public void comLayout(int l, int t, int r, int b) {
        super.comLayout(l, t, r, b);
        videoImpl.comLayout(l, t, r, b);
    }

    /**
     * Only the native view is laid out here, and the superclass is not involved.
     */
    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        videoImpl.onComLayout(changed, l, t, r, b);
    }

    /**
     * Sizes are read from the native view, so they reflect the specs after the ratio adjustment
     * from the last measure.
     */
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

    /**
     * Nothing is released here, and the lifecycle observer gets no call that could stop the
     * player.
     */
    @Override
    public void onDestroy() {
        // nothing held beyond what destroy() releases
    }

    @Override
    public View getNativeView() {
        return videoImpl;
    }

    /**
     * Only keys the superclass did not handle are read here; results are applied later in onParseValueFinished().
     */
    @Override
    protected boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            switch (key) {
                case FIRST_FRAME:
                    // When Utils.isEL accepts the value it is handed to mViewCache for later resolution
                    // instead of being stored directly.
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, FIRST_FRAME, value, Item.TYPE_STRING);
                    } else {
                        this.firstFrame = value;
                    }
                    // the first frame is still reported as not handled
                    ret = false;
                    break;
                // Unlike FIRST_FRAME, a recognised video URL is reported as handled.
                case VIDEO_URL:
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, VIDEO_URL, value, Item.TYPE_STRING);
                    } else {
                        this.videoUrl = value;
                    }
                    break;
                // Any other key stays unhandled, so the caller sees false.
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    /**
     * Runs after all attributes are parsed, so both URLs are final when the native view starts
     * loading; each call starts a new load.
     */
    @Override
    public void onParseValueFinished() {
        super.onParseValueFinished();
        videoImpl.setData(firstFrame, videoUrl);
    }

    /**
     * Factory the framework uses to create this component for its node type.
     */
    public static class Builder implements ViewBase.IBuilder {

        @Override
        public ViewBase build(VafContext vafContext, ViewCache cache) {
            return new NativeVideo(vafContext, cache);
        }
    }
}

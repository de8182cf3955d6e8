/*
 * Wraps a SlidingBarImpl scroll bar as a VirtualView component, forwarding measure and layout to
 * that native view and reporting its measured size. Background and foreground colors arrive
 * through the setAttribute overloads, are held in fields, and are applied in a single setColor()
 * call from onParseValueFinished(). This class has no binding method of its own;
 * bindRecyclerView() is on the native view.
 */
package com.qualerel.andorid.virtualview.view.scroller;

import android.view.View;

import com.libra.Utils;
import com.libra.virtualview.common.StringBase;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.core.ViewCache.Item;

public class SlidingBar extends ViewBase {

    private SlidingBarImpl barView;
    private int backgroundColor;
    private int foregroundColor;

    /**
     * Each framework build call returns a new SlidingBar with its own native view.
     */
    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new SlidingBar(context, viewCache);
        }
    }

    public SlidingBar(VafContext context, ViewCache cache) {
        super(context, cache);
        // One bar view is created per component and returned by getNativeView() for its whole life.
        barView = new SlidingBarImpl(context.forViewConstruction());
    }

    /**
     * Calls the native onMeasure directly, bypassing View.measure().
     */
    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        barView.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        barView.onLayout(changed,l,t,r,b);
    }

    /**
     * Bounds are set first, then the native view is laid out at the same edges, which lets
     * SlidingBarImpl.onLayout() size its track.
     */
    @Override
    public void comLayout(int l, int t, int r, int b) {
        super.comLayout(l, t, r, b);
        barView.layout(l,t,r,b);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureComponent(widthMeasureSpec, heightMeasureSpec);

        barView.measure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public View getNativeView() {
        return barView;
    }

    /**
     * Valid only after measureComponent() has measured the native view.
     */
    @Override
    public int getComMeasuredWidth() {
        return barView.getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return barView.getMeasuredHeight();
    }

    @Override
    protected boolean setAttribute(int key, String value) {
        // Keys the base class handles take priority. For the two color keys, a value accepted by
        // Utils.isEL is registered with the view cache as a color item, and the key is reported
        // handled either way.
        boolean ret = super.setAttribute(key, value);
        if(!ret) {
            switch (key) {
                default:
                    return false;
                case StringBase.STR_ID_background: // background color
                    // A background color string is registered only under the background key.
                    if (Utils.isEL(value)) {
                        mViewCache.put(this,StringBase.STR_ID_background,value,Item.TYPE_COLOR);
                    }
                    break;
                case StringBase.STR_ID_color: // foreground color
                    if (Utils.isEL(value)) {
                        mViewCache.put(this,StringBase.STR_ID_color,value,Item.TYPE_COLOR);
                    }
                    break;
            }
            ret = true;
        }
        return ret;
    }

    @Override
    protected boolean setAttribute(int key, int value) {
        // Colors are only stored here and pushed to the view in onParseValueFinished().
        boolean ret = super.setAttribute(key, value);
        if(!ret) {
            switch (key) {
                default:
                    return false;
                // A color left unset stays 0, which SlidingBarImpl.setColor() replaces with its
                // default.
                case StringBase.STR_ID_background:
                    backgroundColor = value;
                    break;
                case StringBase.STR_ID_color:
                    foregroundColor = value;
                    break;
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public void onParseValueFinished() {
        super.onParseValueFinished();
        barView.setColor(backgroundColor,foregroundColor);
    }
}

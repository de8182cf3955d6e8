/*
 * Wraps a VirtualPageIndicator as a VirtualView component. Measure and layout calls are forwarded
 * to that native view, and the measured size is read back from it. Template attributes are
 * collected into fields by the two setAttribute overloads and reach the view together in
 * onParseValueFinished(). setTotal() should come after parsing, because the view computes its size
 * from the radius and spacing it holds at that moment.
 */
package com.qualerel.andorid.virtualview.view.page;

import android.view.View;

import com.libra.Utils;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.core.ViewCache.Item;

public class PageIndicator extends ViewBase {

    private VirtualPageIndicator indicatorView;
    private int normalColor;
    private int selectColor;
    private int space;
    private int dotRadius;

    /**
     * Each build call returns a new PageIndicator with its own native view.
     */
    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new PageIndicator(context, viewCache);
        }
    }

    public PageIndicator(VafContext context, ViewCache cache) {
        super(context, cache);
        // The indicator view is created once per component and kept for its whole life; getNativeView()
        // hands out this same instance.
        indicatorView = new VirtualPageIndicator(context.forViewConstruction());
    }

    /**
     * Calls the native onMeasure directly, bypassing View.measure(), so the indicator's own width
     * rule is applied to these specs.
     */
    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        indicatorView.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        indicatorView.onLayout(changed, l, t, r, b);
    }

    /**
     * The component's bounds are set first, then the native view is placed at the same edges so
     * the two agree.
     */
    @Override
    public void comLayout(int l, int t, int r, int b) {
        super.comLayout(l, t, r, b);
        indicatorView.layout(l, t, r, b);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureComponent(widthMeasureSpec, heightMeasureSpec);
        indicatorView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View getNativeView() {
        return indicatorView;
    }

    /**
     * Sizes come from the native view, so they are meaningful only after measureComponent() has
     * run.
     */
    @Override
    public int getComMeasuredWidth() {
        return indicatorView.getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return indicatorView.getMeasuredHeight();
    }

    @Override
    protected boolean setAttribute(int key, String value) {
        // Keys the base class handles take priority. For the two color keys, a value accepted by
        // Utils.isEL is registered with the view cache as a color item, and the key counts as
        // handled even when that check fails.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            switch (key) {
                default:
                    return false;
                case 1011386089: // normal color
                    // A normal color string is registered only under the normal color key.
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, 1011386089, value, Item.TYPE_COLOR);
                    }
                    break;
                case 1269533360: // select color
                    if (Utils.isEL(value)) {
                        mViewCache.put(this, 1269533360, value, Item.TYPE_COLOR);
                    }
                    break;
            }
            ret = true;
        }
        return ret;
    }

    @Override
    protected boolean setAttribute(int key, int value) {
        // Integer attributes are only stored here; they reach the view when onParseValueFinished() runs.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            switch (key) {
                default:
                    return false;
                // An attribute left unset stays 0; the view then keeps its default radius and
                // spacing, but a color of 0 is applied as given.
                case 1011386089:
                    normalColor = value;
                    break;
                case 1269533360:
                    this.selectColor = value;
                    break;
                case 1317101885:
                    this.space = value;
                    break;
                case 2133066555:
                    this.dotRadius = value;
                    break;
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public void onParseValueFinished() {
        super.onParseValueFinished();
        // Radius and spacing are pushed here so that a later setTotal() sizes the row with them.
        indicatorView.setDotRadius(dotRadius);
        indicatorView.setSpace(space);
        indicatorView.setColor(selectColor, normalColor);
    }

    /**
     * A total of 0 or 1 hides the indicator.
     */
    public void setTotal(int total){
        this.indicatorView.setTotal(total);
    }

    public void setSelectIndex(int index){
        this.indicatorView.setSelectIndex(index);
    }
}

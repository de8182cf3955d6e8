/*
 * Connects a virtual-view node to the native ScrollerTabImpl widget, which the constructor builds.
 * When setData receives a JSONArray, it passes each element to the widget twice, once as a page
 * and once as a tab, and then makes one onInflateFinished call. Builder lets the framework create
 * instances.
 */
package com.qualerel.andorid.virtualview.view.scrollertab;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.NativeViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollerTab extends NativeViewBase {

    public ScrollerTab(VafContext context, ViewCache cache) {
        super(context, cache);
        __mNative = new ScrollerTabImpl(context.forViewConstruction());
    }

    @Override
    public void setData(Object obj) {
        super.setData(obj);
        // Data of any other type goes only to the superclass and leaves the tabs unchanged.
        if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray) obj;
            int count = array.length();
            ScrollerTabImpl scrollerTab = (ScrollerTabImpl) this.__mNative;
            for (int i = 0; i < count; i++) {
                // An element that is not a JSON object fails in getJSONObject before either
                // inflate call, so it is logged and skipped while pages and tabs stay paired.
                try {
                    JSONObject jsonObject = array.getJSONObject(i);
                    scrollerTab.inflateFragment(jsonObject, mContext);
                    scrollerTab.inflateTab(jsonObject, mContext);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs once after the loop so that the pager gets all pages together, and it also
            // resets the widget's pending lists.
            scrollerTab.onInflateFinished();
        }
    }

    @Override
    protected boolean setAttribute(int componetId, Object value) {

        return super.setAttribute(componetId, value);
    }

    @Override
    public void onParseValueFinished() {
        super.onParseValueFinished();

    }

    public static class Builder implements ViewBase.IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new ScrollerTab(context, cache);
        }
    }
}

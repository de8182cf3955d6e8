package com.qualerel.andorid.virtualview.view.scrollertab;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.NativeViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native virtual view whose data is a JSON array; each element becomes one pager page and one tab.
 */
public class ScrollerTab extends NativeViewBase {

    public ScrollerTab(VafContext context, ViewCache cache) {
        super(context, cache);
        a = new ScrollerTabImpl(context.j());
    }

    @Override
    public void b(Object obj) {
        // Non-array data is passed to the superclass only and leaves the tabs unchanged.
        super.b(obj);
        if (obj instanceof JSONArray) {
            JSONArray array = (JSONArray) obj;
            int count = array.length();
            ScrollerTabImpl scrollerTab = (ScrollerTabImpl) this.a;
            for (int i = 0; i < count; i++) {
                try {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // Fragment and tab are added in the same step so page i and tab i describe the
                    // same element.
                    scrollerTab.inflateFragment(jsonObject, X);
                    scrollerTab.inflateTab(jsonObject, X);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Called even when the array is empty, leaving a pager with no pages.
            scrollerTab.onInflateFinished();
        }
    }

    @Override
    protected boolean b(int componetId, Object value) {

        return super.b(componetId, value);
    }

    @Override
    public void f() {
        super.f();

    }

    public static class Builder implements ViewBase.IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new ScrollerTab(context, cache);
        }
    }
}

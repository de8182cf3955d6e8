/*
 * Builds the header view for one tab. From a JSONObject it reads "subType", gets that container
 * from the context's container service, and keeps the container's holder view and virtual view.
 * getHolderView returns the holder view, which ScrollerTabImpl sets as the tab's custom view.
 */
package com.qualerel.andorid.virtualview.view.scrollertab;

import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;

import org.json.JSONObject;

public class VirtualTabItem {

    public VirtualTabItem(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    private VafContext vafContext;
    private View holderView;
    private ViewBase virtualView;

    public static VirtualTabItem newInstance(VafContext vafContext, Object o) {
        VirtualTabItem item = new VirtualTabItem(vafContext);
        item.initFromJson(o);
        return item;
    }

    public void initFromJson(Object o) {
        // For input that is not a JSONObject, no field is set and getHolderView returns null.
        if (o instanceof JSONObject) {
            String subType = ((JSONObject) o).optString("subType");
            IContainer container = (IContainer) vafContext.getContainerService().getContainer(subType);
            holderView = container.getHolderView();
            virtualView = container.getVirtualView();
        }
    }

    public View getHolderView() {
        return holderView;
    }

}

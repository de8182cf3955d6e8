/*
 * Shows one page of a tabbed pager. newInstance stores a VafContext and a data object, and
 * onCreateView turns that data into the page view when the page is created. For a JSONObject with
 * a non-empty "type" field, the view comes from the context's container service, and that
 * container's virtual view gets the whole object as its data before it is made ready. Any other
 * data, or an empty type, yields a blank View, while a type with no container returns null, so the
 * fragment has no view.
 */
package com.qualerel.andorid.virtualview.view.scrollertab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.EventData;

import org.json.JSONObject;

public class ChildFragment extends Fragment {

    private Object data;
    private VafContext vafContext;
    private String viewType;
    private ViewBase virtualView;

    /**
     * The fragment framework needs an empty public constructor to recreate fragments, so the
     * context and data are set afterwards through newInstance.
     */
    public ChildFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(data);
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * vafContext must be set before createView runs, because the JSON path reads the container
     * service and event manager from it.
     */
    public static ChildFragment newInstance(VafContext vafContext, Object data) {
        ChildFragment instance = new ChildFragment();
        instance.setVafContext(vafContext);
        instance.setData(data);
        return instance;
    }

    public View createView(Object o) {
        if (o instanceof JSONObject) {
            viewType = ((JSONObject) o).optString("type");
            if (!TextUtils.isEmpty(viewType)) {
                View view = vafContext.getContainerService().getContainer(viewType);
                if (view != null) {
                    // The cast assumes that the container service returns a view implementing
                    // IContainer.
                    virtualView = ((IContainer) view).getVirtualView();
                    virtualView.setVData(o);
                    // Only views that support exposure post event 1 for themselves; ready() then
                    // runs for every view regardless.
                    if (virtualView.supportExposure()) {
                        vafContext.getEventManager().emitEvent(1, EventData.obtainData(vafContext, virtualView));
                    }
                    virtualView.ready();
                }
                return view;
            }
        }
        return new View(getContext());
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }
}

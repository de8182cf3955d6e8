/*
 * Row holder that caches child lookups by id and offers chained setters for text and visibility,
 * used from convert methods.
 */
package com.velralio.hotel.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View rootView;

    private SparseArray<View> views; //视图缓存


    public ViewHolder(Context context, View rootView) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
        views = new SparseArray<>();
    }


    /**
     * A lookup that finds nothing stores null, so that id is searched again on each call; the cast
     * is unchecked.
     */
    public <T extends View> T findView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = rootView.findViewById(resId);
            views.put(resId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return rootView;
    }

    public ViewHolder setText3(int viewId, String text) {
        TextView tv = findView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * Hidden views use GONE, so they give up their layout space.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

}

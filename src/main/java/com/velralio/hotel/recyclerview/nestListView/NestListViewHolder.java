/*
 * Wraps one inflated NestListView row and caches child lookups by id.
 */
package com.velralio.hotel.recyclerview.nestListView;

import android.util.SparseArray;
import android.view.View;

public class NestListViewHolder{

    private View itemView; //视图
    private SparseArray<View> views; //缓存的视图


    public NestListViewHolder(View view) {
        itemView = view;
        views = new SparseArray<>();
    }

    /**
     * An id that finds no view caches null and is searched again on the next call; the returned
     * type is an unchecked cast.
     */
    public <T extends View> T findView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }

        return (T) view;
    }

    public View getView() {
        return itemView;
    }

}

/*
 * Maps item classes to view types, and view types to item views, for MultiTypeAdapter. register
 * hands out consecutive integer types. getItemType walks a class's views in registration order,
 * and getItemView and setupRecycledPool look up views by the resulting type.
 */
package com.velralio.hotel.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TypePool {

    /**
     * Keyed by exact runtime class; an item must be of a class registered here, because lookups do
     * not walk superclasses.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<MultiItemView>> itemTypesByClass = new ConcurrentHashMap<>();
    final Map<Integer, MultiItemView> viewsByType = new ConcurrentHashMap<>();
    final Map<MultiItemView, Integer> typeByView = new ConcurrentHashMap<>();
    final Map<Integer, Integer> recycledCounts = new ConcurrentHashMap<>();

    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull MultiItemView<T> itemView) {
        CopyOnWriteArrayList<MultiItemView> itemViews = itemTypesByClass.get(clazz);
        if (itemViews == null) {
            itemViews = new CopyOnWriteArrayList<>();
        }

        // Types continue from the number already assigned: registering a plain view and then a
        // view with two children yields types 0, 1 and 2.
        int newType=viewsByType.size();
        if(itemView.hasChildren()){
            itemViews.addAll(itemView.getChildren());
            for(MultiItemView<T> itemView1 : itemView.getChildren()){
                viewsByType.put(newType,itemView1);
                typeByView.put(itemView1, newType);
                newType += 1;
            }
        }else{
            itemViews.add(itemView);
            viewsByType.put(newType,itemView);
            typeByView.put(itemView, newType);
        }
        itemTypesByClass.put(clazz,itemViews);
    }
    public <T> int getItemType(@NonNull T item, int index) {
        Class clazz = item.getClass();

        // The first view whose isForViewType accepts the item wins; if that view keeps the default
        // that accepts everything, later views for the class are never reached.
        for (MultiItemView itemViewByClass : itemTypesByClass.get(clazz)) {
            if (itemViewByClass.isForViewType(item, index)) {
                return (Integer) typeByView.get(itemViewByClass);
            }
        }
        return -1;
    }

    public MultiItemView getItemView(int viewType) {
        return (MultiItemView) viewsByType.get(viewType);
    }

    public void setupRecycledPool(@NonNull ViewGroup parent, int viewType) {

        // Runs once per type, so the pool limit from getSpanSize is set only on first inflation;
        // parent must be a RecyclerView.
        if (!recycledCounts.containsKey(viewType)) {
            MultiItemView itemView = (MultiItemView) this.viewsByType.get(viewType);
            recycledCounts.put(viewType,itemView.getSpanSize());
            ((RecyclerView) parent).getRecycledViewPool().setMaxRecycledViews(viewType, itemView.getSpanSize());
        }

    }
}

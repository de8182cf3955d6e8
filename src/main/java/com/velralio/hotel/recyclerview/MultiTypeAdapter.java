/*
 * Adapts a list of mixed objects to RecyclerView rows by delegating to the views registered in a
 * TypePool. At each position, the item's class and isForViewType choose a view type, which picks
 * the layout to inflate and the view whose convert binds the row. register must run for every item
 * class, and setItems must supply the list before the RecyclerView asks for counts or types.
 */
package com.velralio.hotel.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 多种item类型适配器
 */
public class MultiTypeAdapter extends RecyclerView.Adapter  implements ICoustomAdapter {
    protected LayoutInflater inflater;
    TypePool typePool = new TypePool();

    /**
     * The list is held as passed; a null list gives a count of zero, so no rows are requested.
     */
    List<?> items; //数据集

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((ViewHolder)holder,i);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       return createItemViewHolder(viewGroup,i);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        handleViewAttached((ViewHolder)holder);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return typePool.getItemType(item, position);
    }

    public ViewHolder createItemViewHolder( ViewGroup parent, int viewType) {

        // Created lazily from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        MultiItemView view = typePool.getItemView(viewType);
        // Caps the RecyclerView's pool for this type the first time the type is inflated.
        typePool.setupRecycledPool(parent, viewType);
        //  viewType相同的就复用
        return new ViewHolder(inflater.getContext(), inflater.inflate(view.getLayoutId(), parent, false));
    }

    public <T> MultiTypeAdapter register(@NonNull Class<? extends T> clazz, @NonNull MultiItemView<T> itemView) {
        typePool.register(clazz,itemView);
        return this;
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        final Object item = items.get(position);
        // Uses the type stored on the holder when it was created, so binding does not run
        // isForViewType again.
        typePool.getItemView(holder.getItemViewType()).convert(holder,item,position);
        // The listeners capture the item and position from this bind; a row that moves without
        // being rebound reports its old position.
        if(onItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,holder,item,position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onItemClickListener.onItemLongClick(v,holder,item,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public MultiTypeAdapter setItems(List<?> items) {
        this.items = items;
        return this;
    }

    public void handleViewAttached(ViewHolder holder) {
        // Layout position can be out of range or -1 during changes; the callee checks both
        // bounds.
        onViewAttachedToWindow(holder, holder.getLayoutPosition());
    }
    /**
     * Works out the type again from the item now at that position instead of reading the holder's
     * stored type, then passes the holder to that view's onViewAttached.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < getItemCount()) {
            typePool.getItemView(typePool.getItemType(items.get(position), position)).onViewAttached(holder);
        }

    }


    /* 点击事件处理 */
    private OnItemClickListener onItemClickListener;

}

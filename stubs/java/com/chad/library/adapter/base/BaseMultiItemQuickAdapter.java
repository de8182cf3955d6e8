// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): an adapter whose
// rows take the layout registered for the item's type (addItemType), with expand/collapse of
// expandable items.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : -255;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts == null ? 0 : layouts.get(viewType, 0);
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /** Expands the item at adapter position (headers counted): its sub items go in after it. Returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        position -= getHeaderLayoutCount();
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position + 1, subItems);
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemChanged(internalPosition);
        notifyItemRangeInserted(internalPosition + 1, count);
        return count;
    }

    /** Collapses the item at adapter position (headers counted): its sub items leave the list. Returns how many. */
    public int collapse(int position) {
        position -= getHeaderLayoutCount();
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        int count = removeSubItems(expandable, position);
        expandable.setExpanded(false);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemChanged(internalPosition);
        notifyItemRangeRemoved(internalPosition + 1, count);
        return count;
    }

    private int removeSubItems(IExpandable expandable, int position) {
        List<?> subItems = expandable.getSubItems();
        int count = 0;
        if (subItems != null) {
            for (int i = 0; i < subItems.size() && position + 1 < mData.size(); i++) {
                mData.remove(position + 1);
                count++;
            }
        }
        return count;
    }

    /** Takes the shown sub items of an expanded parent out of the list. */
    protected void removeAllChild(IExpandable parent, int parentPosition) {
        if (parent.isExpanded()) {
            int count = removeSubItems(parent, parentPosition);
            notifyItemRangeRemoved(parentPosition + 1 + getHeaderLayoutCount(), count);
        }
    }

    /**
     * The data position of the nearest expandable item above item with a lower level; an
     * expandable item of level 0 is its own parent. -1 when none.
     */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position == -1) {
            return -1;
        }
        int level = item instanceof IExpandable ? ((IExpandable) item).getLevel() : Integer.MAX_VALUE;
        if (level == 0) {
            return position;
        }
        for (int i = position; i >= 0; i--) {
            T temp = mData.get(i);
            if (temp instanceof IExpandable) {
                int tempLevel = ((IExpandable) temp).getLevel();
                if (tempLevel >= 0 && tempLevel < level) {
                    return i;
                }
            }
        }
        return -1;
    }
}

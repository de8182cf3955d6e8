// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): an item whose
// sub items the adapter inserts after it when expanded and removes when collapsed.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** 0 for a top item; items of a higher level sit under the nearest item of a lower level. */
    int getLevel();
}

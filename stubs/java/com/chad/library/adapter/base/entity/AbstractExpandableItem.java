// Stand-in for com.chad.library.adapter.base.entity.AbstractExpandableItem (BaseRecyclerViewAdapterHelper library).
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/** An item with child items that an adapter can show below it (expand) or hide (collapse). */
public abstract class AbstractExpandableItem<T> {

    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    public boolean hasSubItem() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    public boolean contains(T subItem) {
        return mSubItems != null && mSubItems.contains(subItem);
    }

    /** The depth of this item in the tree. */
    public abstract int getLevel();
}

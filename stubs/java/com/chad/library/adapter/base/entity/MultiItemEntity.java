// Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity (BaseRecyclerViewAdapterHelper library).
package com.chad.library.adapter.base.entity;

/** An item that says which of a multi-type adapter's layouts it uses. */
public interface MultiItemEntity {
    int getItemType();
}

/*
 * Per-item layout information. Only getItemLayoutId must be implemented. getViewType reuses it, so
 * each layout id also serves as the view type.
 */
package app.recycler.adapter;

public interface ItemTypeSupplier<T> {
    default int getLayoutId() { return ItemDefaults.getDefaultLayoutId(this); }

    default int getViewType(T item) { return getItemLayoutId(item); }

    default boolean isSelectable(T item) { return ItemDefaults.isDefaultSelectable(this, item); }

    /**
     * The default span size comes from getDefaultItemType and is always 0.
     */
    default int getSpanSize(T item) { return ItemDefaults.getDefaultItemType(this, item); }

    int getItemLayoutId(T item);
}

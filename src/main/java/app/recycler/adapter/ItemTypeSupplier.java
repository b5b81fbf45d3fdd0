package app.recycler.adapter;

/**
 * Tells a list adapter which layout, view type, selectability and span each item uses.
 */
public interface ItemTypeSupplier<T> {
    int getLayoutId();

    int getViewType(T item);

    boolean isSelectable(T item);

    int getSpanSize(T item);
}

/*
 * Layout lookups for a grouped list, keyed by the item together with its group and child
 * positions.
 */
package app.recycler.secondary;

public interface SecondaryItemTypeSupplier<T> {
    int getLayoutId();

    int getItemType(T item, int groupPosition, int itemPosition);

    int getGroupLayoutId(T item, int position);
}

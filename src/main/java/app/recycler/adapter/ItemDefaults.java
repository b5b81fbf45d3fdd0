/*
 * Fixed fallback values for ItemTypeSupplier's default methods: layout id -1, item type 0 and not
 * selectable. The arguments are ignored.
 */
package app.recycler.adapter;

public final class ItemDefaults {

    public static int getDefaultLayoutId(ItemTypeSupplier<?> supplier) {
        return -1;
    }

    public static int getDefaultItemType(ItemTypeSupplier<?> supplier, Object item) {
        return 0;
    }

    public static boolean isDefaultSelectable(ItemTypeSupplier<?> supplier, Object item) {
        return false;
    }
}

// Stand-in for the maker's framework: the default bodies of the list contract's state hooks.
package lib.frame.base.rx.adapter;

import lib.app.base.rx.adapter.AppListAdapter;

public class ListDataAdapterDefaults {

    public static boolean isListEmpty(AppListAdapter<?> adapter) {
        return adapter.getItemCount() == 0;
    }

    public static boolean checkData(AppListAdapter<?> adapter) {
        return adapter.getItemCount() > 0;
    }

    /** The default keeps no load state. */
    public static void onLoadState(AppListAdapter<?> adapter, int state) {
    }

    /** The default does nothing with the result. */
    public static void onResult(AppListAdapter<?> adapter, Object result) {
    }

    /** The default does nothing with the position. */
    public static void handlePosition(AppListAdapter<?> adapter, int position) {
    }
}

// Stand-in for the maker's framework: the list contract of the paged-list adapters.
package lib.app.base.rx.adapter;

import java.util.Collection;
import java.util.List;

/**
 * Implemented by adapters that extend BRVAH's BaseQuickAdapter, which provides setNewData, addData
 * and getItemCount. The paged-list proxy calls setNewData, addData, setTotalRow, setBanner,
 * getItemCount and hasHeader. The other members are the names the adapters give the same hooks
 * (each adapter overrides only its own); their defaults hand on to setNewData / addData, and
 * setTotalRow / setBanner hand on to the total and extra-data hooks.
 */
public interface AppListAdapter<T> {

    void setNewData(List<T> data);

    void addData(Collection<? extends T> newData);

    int getItemCount();

    default boolean hasHeader() {
        return false;
    }

    default void setTotalRow(int totalRow) {
        setTotal(totalRow);
    }

    /** Hands non-null extra data of a page to the adapter's extra-data hook. */
    default void setBanner(Object banner) {
        if (banner != null) {
            setExtra(banner);
            onExtraData(banner);
            onResult(banner);
        }
    }

    // Replace the list.

    default void setNewList(List<T> data) {
        setNewData(data);
    }

    default void setListData(List<T> data) {
        setNewData(data);
    }

    default void setData(List<T> data) {
        setNewData(data);
    }

    default void setDataList(List<T> data) {
        setNewData(data);
    }

    default void refreshList(List<T> data) {
        setNewData(data);
    }

    default void refreshData(List<T> data) {
        setNewData(data);
    }

    // Append to the list.

    default void addList(List<T> data) {
        addData(data);
    }

    default void addListData(List<T> data) {
        addData(data);
    }

    default void appendData(List<T> data) {
        addData(data);
    }

    default void addDataList(List<T> data) {
        addData(data);
    }

    default void appendList(List<T> data) {
        addData(data);
    }

    default void loadMoreData(List<T> data) {
        addData(data);
    }

    // Extra data, total and state.

    default void setExtra(Object extra) {
    }

    default void onExtraData(Object extra) {
    }

    default void onResult(Object result) {
    }

    default void setTotal(int total) {
    }

    default boolean isListEmpty() {
        return getItemCount() == 0;
    }

    default boolean checkData() {
        return getItemCount() > 0;
    }

    default void onLoadState(int state) {
    }

    default void handlePosition(int position) {
    }
}

/*
 * View contract for showing filtered list items and whether the search text was empty.
 */
package app.listview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.di.MvpView;

import java.util.List;

public interface FilterListView extends MvpView {
    void showFilteredItems(List<MultiItemEntity> filteredItems, boolean emptySearch);
}

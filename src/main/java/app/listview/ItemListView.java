/*
 * View contract for showing multi-type list items together with a boolean flag.
 */
package app.listview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.di.MvpView;

import java.util.List;

public interface ItemListView extends MvpView {
    void showItems(List<MultiItemEntity> results,boolean isCompleted);
}

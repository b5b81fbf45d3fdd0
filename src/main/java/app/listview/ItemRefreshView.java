/*
 * View contract that receives a refreshed list of multi-type items.
 */
package app.listview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.di.MvpView;

import java.util.List;

public interface ItemRefreshView extends MvpView {
    void showResults(List<MultiItemEntity> results);
}

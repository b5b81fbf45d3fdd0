/*
 * Lists users as tick-marked rows for picking one. Tapping a row selects every entry with the
 * tapped id, clears the rest and redraws all rows. selectUser does the same from code but doesn't
 * redraw. getSelectedUserId and getSelectedUser return the first selected entry in list order,
 * with 0 or null when nothing is selected. setListData and addListData ignore null, and the
 * remaining callbacks go to ListDataAdapterDefaults.
 */
package com.eltalix.hdheating.activity.workorder;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;

import java.util.List;

import lib.app.base.rx.adapter.AppListAdapter;
import lib.frame.base.rx.adapter.ListDataAdapterDefaults;

public class WorkOrderDealerAdapter extends BaseQuickAdapter<WorkOrderUserModel, BaseViewHolder>
        implements AppListAdapter<WorkOrderUserModel> {

    public WorkOrderDealerAdapter(int resId, List<WorkOrderUserModel> datas) {
        super(resId, datas);
    }

    @Override
    public void setListData(List<WorkOrderUserModel> data) {
        if(data != null) {
            setNewData(data);
        }
    }

    @Override
    public void addListData(List<WorkOrderUserModel> data) {
        if(data != null) {
            addData(data);
        }
    }

    /**
     * Only unsets each flag without redrawing; a caller that needs the ticks updated must notify
     * the adapter itself.
     */
    public void clearSelection() {
        for(WorkOrderUserModel device : getData()) {
            device.setSelected(false);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, WorkOrderUserModel item) {
        baseViewHolder.setText(R.id.tv_custom_bottom_item, item.getRealName());
        baseViewHolder.setImageResource(R.id.iv_custom_bottom_item, item.isSelected() ? R.mipmap.ic_tick_fill : R.mipmap.ic_tick_empty);
        // The listener is set again on every bind and captures the item shown now, so a recycled
        // row acts on its current user.
        baseViewHolder.getView(R.id.custom_bottom_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(WorkOrderUserModel dm: getData()) {
                    // Matches by id, not by object, so every entry sharing the tapped id is
                    // selected and all others are cleared.
                    if(dm.getId() == item.getId()) {
                        dm.setSelected(true);;
                    } else {
                        dm.setSelected(false);;
                    }
                }
                // A full refresh is needed because the previously ticked row, wherever it sits,
                // has to lose its tick too.
                notifyDataSetChanged();
            }
        });
    }

    public long getSelectedUserId() {
        for (WorkOrderUserModel model : getData()) {
            if (model.isSelected()) {
                return model.getId();
            }
        }
        // 0 stands for no selection.
        return 0;
    }

    public WorkOrderUserModel getSelectedUser() {
        for (WorkOrderUserModel model : getData()) {
            if (model.isSelected()) {
                return model;
            }
        }
        return null;
    }

    /**
     * Clears first so an earlier choice doesn't survive. An id that isn't in the list leaves
     * nothing selected, and rows are not redrawn here.
     */
    public void selectUser(long userId) {
        clearSelection();
        for (WorkOrderUserModel user : getData()) {
            if (user.getId() == userId) {
                user.setSelected(true);
            }
        }
    }

    @Override
    public void onResult(Object result) {
        ListDataAdapterDefaults.onResult(this, result);
    }

    @Override
    public boolean isListEmpty() {
        return ListDataAdapterDefaults.isListEmpty(this);
    }

    @Override
    public void onLoadState(int state) {
        ListDataAdapterDefaults.onLoadState(this, state);
    }
}

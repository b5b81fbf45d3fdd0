/*
 * Lists selectable users for a work order, showing each name with a check mark when selected and
 * hiding rows flagged as hidden; tapping a row toggles its selection.
 */
package com.eltalix.hdheating.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.workorder.WorkOrderUserModel;

import java.util.List;

import lib.app.base.rx.adapter.AppListAdapter;

public class WorkOrderUserAdapter extends BaseQuickAdapter<WorkOrderUserModel, BaseViewHolder> implements AppListAdapter<WorkOrderUserModel> {

    public WorkOrderUserAdapter(int layoutResId, List<WorkOrderUserModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewList(List<WorkOrderUserModel> data) {
        // Null lists are ignored rather than clearing the list.
        if (data != null) {
            setNewData(data);
        }
    }

    @Override
    public void addList(List<WorkOrderUserModel> data) {
        if (data != null) {
            addData(data);
        }
    }


    @Override
    public void convert(BaseViewHolder helper, WorkOrderUserModel item) {
        helper.setText(R.id.tv_custom_bottom_item, item.getRealName());
        // setVisible keeps the check mark's space when the user is unselected, while setGone
        // removes the whole row when isHide is true.
        helper.setVisible(R.id.iv_custom_bottom_item,item.isSelected());
        helper.setGone(R.id.custom_bottom_layout,!item.isHide());
        helper.getView(R.id.custom_bottom_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on each bind and toggles the model bound at that time;
                // several users can be selected at once, and every row is rebound afterwards.
                item.setSelected(!item.isSelected());
                notifyDataSetChanged();
            }
        });
    }
}

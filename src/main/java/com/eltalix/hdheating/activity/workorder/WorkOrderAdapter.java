/*
 * Turns WorkOrderModel items into list rows. convert fills the title, dealer name, start and end
 * times, a read or unread icon and a status badge. It shows a menu icon only on WAIT orders
 * created by the current user. setListData replaces the rows and addListData appends to them, and
 * each ignores null. Result, empty-check and load-state callbacks are passed to
 * ListDataAdapterDefaults so this adapter behaves like other AppListAdapter types.
 */
package com.eltalix.hdheating.activity.workorder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.player.util.PlayerUtils;
import com.eltalix.hdheating.R;

import java.util.List;

import lib.app.base.rx.adapter.AppListAdapter;
import lib.frame.base.rx.adapter.ListDataAdapterDefaults;

public class WorkOrderAdapter extends BaseQuickAdapter<WorkOrderModel, BaseViewHolder> implements AppListAdapter<WorkOrderModel> {

    public WorkOrderAdapter(int layoutResId, List<WorkOrderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void setListData(final List<WorkOrderModel> data) {
        // A null list is ignored, so the rows already shown stay instead of being cleared.
        if (data != null) {
            setNewData(data);
        }
    }

    @Override
    public void addListData(final List<WorkOrderModel> data) {
        // Null is ignored here too, so a failed next page doesn't drop what is loaded.
        if (data != null) {
            addData(data);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, WorkOrderModel model) {
        holder.setText(R.id.titleTxt, model.getOrderName());
        holder.setText(R.id.tv_dealer, model.getDealUser().getUserName());
        holder.setText(R.id.tv_start, model.getStartTime());
        holder.setText(R.id.tv_end, model.getEndTime());
        holder.setImageResource(R.id.iv_icon, model.isReadStatus()?R.drawable.ic_workorder_bg:R.drawable.ic_workorder_bot_bg);
        String status = model.getOrderStatus();
        // Only WAIT, ING and OK set tv_status. For any other value, the recycled view keeps what
        // it showed before.
        switch (status) {
            case "WAIT":
                holder.setText(R.id.tv_status, "待处理");
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_status_red));
                holder.setBackgroundRes(R.id.tv_status, R.drawable.ic_workorder_unstart_bg);
                break;
            case "ING":
                holder.setText(R.id.tv_status, "处理中");
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_status_blue));
                holder.setBackgroundRes(R.id.tv_status, R.drawable.ic_workorder_running_bg);
                break;
            case "OK":
                holder.setText(R.id.tv_status, "已完成");
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_status_green));
                holder.setBackgroundRes(R.id.tv_status, R.drawable.ic_workorder_complete_bg);
                break;
        }
        // The menu shows only when both hold: the current user created the order and it is still
        // WAIT.
        holder.setVisible(R.id.iv_menu, PlayerUtils.isCreatedByCurrentUser(model)&&model.getOrderStatus().equals("WAIT"));
        // Taps on the menu icon go to the child-click listener the caller registers on this
        // adapter.
        holder.addOnClickListener(R.id.iv_menu);
    }

    @Override
    public void onResult(Object result) {
        // Passes the result to the shared defaults, which decide how it reaches this list.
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

/*
 * Handles a work-order row's delete action by asking for confirmation through the fragment's
 * dialog. On confirm it deletes the order at the stored position, closes the popup and shows a
 * success toast; cancel only closes the popup.
 */
package app.workorder.ui;

import android.view.View;

import com.eltalix.hdheating.activity.workorder.WorkOrderModel;
import com.eltalix.hdheating.activity.workorder.WorkorderListFragment;

import app.layout.DialogCallback;

import framework.core.base.utils.ToastUtils;

public class WorkorderDeleteClickListener implements View.OnClickListener {

    public final WorkorderListFragment fragment;
    /**
     * Index into the adapter's data, captured when the listener is created. It is read at confirm
     * time, so if the list changes in between, it resolves to whichever entry then sits at that
     * index.
     */
    public final int position;

    public WorkorderDeleteClickListener(WorkorderListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WorkorderListFragment.dispatchResult(fragment, "确定删除该工单？", new DialogCallback() {
            @Override
            public void onCancel() {
                WorkorderListFragment.getPopupWindow(fragment).dismiss();
            }

            @Override
            public void onConfirm() {
                WorkorderListFragment.callDeleteOrder(fragment, ((WorkOrderModel) fragment.adapter.getData().get(position)).getId());
                WorkorderListFragment.getPopupWindow(fragment).dismiss();
                // The dismiss and the toast run as soon as callDeleteOrder returns, inside the
                // same confirm callback.
                ToastUtils.makeText(WorkorderListFragment.getAttachedActivity(fragment), "删除成功").show();
            }
        });
    }

}

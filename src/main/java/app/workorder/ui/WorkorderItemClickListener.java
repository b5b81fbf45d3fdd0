/*
 * Opens the edit screen for the work order at the stored position, passing status 1 and the order
 * as a Serializable extra, then dismisses the fragment's popup.
 */
package app.workorder.ui;

import android.content.Intent;
import android.view.View;

import com.eltalix.hdheating.activity.workorder.WorkOrderEditActivity;
import com.eltalix.hdheating.activity.workorder.WorkorderListFragment;

import java.io.Serializable;

public class WorkorderItemClickListener implements View.OnClickListener {

    public final WorkorderListFragment fragment;
    public final int position;

    public WorkorderItemClickListener(WorkorderListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter entry to implement Serializable; otherwise a
        // ClassCastException is thrown before the activity starts and the popup stays open.
        fragment.startActivity(new Intent(WorkorderListFragment.getHostActivity(fragment), WorkOrderEditActivity.class)
                .putExtra("WORK_ORDER_STATUS", 1).putExtra("model", (Serializable) fragment.adapter.getData().get(position)));

        WorkorderListFragment.getPopupWindow(fragment).dismiss();
    }

}

/*
 * Binds a WorkorderListFragment's state layout, refresh layout and recycler view by id from the
 * source view, and unbind clears them. initView and loadOrders use all three, so those calls work
 * only between construction and unbind.
 */
package com.eltalix.hdheating.activity.workorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkorderListFragment_ViewBinding implements Unbinder {
  public WorkorderListFragment target;

  public WorkorderListFragment_ViewBinding(WorkorderListFragment target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkorderListFragment target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.smartRefreshLayout = null;
    target.feetRecyclerView = null;
  }
}

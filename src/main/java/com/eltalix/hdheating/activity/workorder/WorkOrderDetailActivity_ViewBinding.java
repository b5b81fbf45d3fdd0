/*
 * Binds the work-order detail screen's views into a WorkOrderDetailActivity and releases them
 * again. The constructor looks up each view by id in the source view and stores it on the target.
 * unbind nulls every one of those fields and drops the target, so it must follow construction and
 * may run only once.
 */
package com.eltalix.hdheating.activity.workorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.SimpleLinearTextView;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object can release the bound views
 * through unbind without knowing the activity's fields.
 */
public class WorkOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind treats null here as proof that clearing
   * has already happened.
   */
  public WorkOrderDetailActivity target;

  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with a message that includes the quoted field
    // description, if the id is absent from source or the view is of another class. The layout
    // must therefore hold every one of these ids with a matching widget type.
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", SimpleLinearTextView.class);
    target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", SimpleLinearTextView.class);
    target.order_level = Utils.findRequiredViewAsType(source, R.id.order_level, "field 'order_level'", SimpleLinearTextView.class);
    target.order_starttime = Utils.findRequiredViewAsType(source, R.id.order_starttime, "field 'order_starttime'", SimpleLinearTextView.class);
    target.order_endtime = Utils.findRequiredViewAsType(source, R.id.order_endtime, "field 'order_endtime'", SimpleLinearTextView.class);
    // tv_order_content and order_execut_content are bound as plain TextView, unlike the
    // SimpleLinearTextView rows around them.
    target.tv_order_content = Utils.findRequiredViewAsType(source, R.id.tv_order_content, "field 'tv_order_content'", TextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", SimpleLinearTextView.class);
    target.order_dealer = Utils.findRequiredViewAsType(source, R.id.order_dealer, "field 'order_dealer'", SimpleLinearTextView.class);
    target.order_creattime = Utils.findRequiredViewAsType(source, R.id.order_creattime, "field 'order_creattime'", SimpleLinearTextView.class);
    target.order_executors = Utils.findRequiredViewAsType(source, R.id.order_executors, "field 'order_executors'", SimpleLinearTextView.class);
    target.order_execut_time = Utils.findRequiredViewAsType(source, R.id.order_execut_time, "field 'order_execut_time'", SimpleLinearTextView.class);
    target.order_execut_content = Utils.findRequiredViewAsType(source, R.id.order_execut_content, "field 'order_execut_content'", TextView.class);
    target.order_completetime = Utils.findRequiredViewAsType(source, R.id.order_completetime, "field 'order_completetime'", SimpleLinearTextView.class);
    target.order_execute_hour = Utils.findRequiredViewAsType(source, R.id.order_execute_hour, "field 'order_execute_hour'", SimpleLinearTextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.order_name = null;
    target.order_type = null;
    target.order_level = null;
    target.order_starttime = null;
    target.order_endtime = null;
    target.tv_order_content = null;
    target.order_status = null;
    target.order_dealer = null;
    target.order_creattime = null;
    target.order_executors = null;
    target.order_execut_time = null;
    target.order_execut_content = null;
    target.order_completetime = null;
    target.order_execute_hour = null;
    target.stateLayout = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}

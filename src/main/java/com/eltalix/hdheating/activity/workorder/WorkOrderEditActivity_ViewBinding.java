/*
 * Binds the work-order edit screen's views into a WorkOrderEditActivity and releases them, in the
 * same pattern as the detail binding. The constructor stores on the target each view found by id
 * in source, and unbind nulls them exactly once.
 */
package com.eltalix.hdheating.activity.workorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.LinearTextDrawable;

/**
 * Unbinder whose constructor must run before unbind; a second call to unbind throws.
 */
public class WorkOrderEditActivity_ViewBinding implements Unbinder {
  public WorkOrderEditActivity target;

  public WorkOrderEditActivity_ViewBinding(WorkOrderEditActivity target, View source) {
    this.target = target;

    // addTotalBtn is a Button, and et_order_content and et_executor_content are EditText, while
    // the other rows are LinearTextDrawable. A view of another class under any of these ids makes
    // its lookup throw IllegalStateException naming the field.
    target.addTotalBtn = Utils.findRequiredViewAsType(source, R.id.addTotalBtn, "field 'addTotalBtn'", Button.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", LinearTextDrawable.class);
    target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", LinearTextDrawable.class);
    target.order_level = Utils.findRequiredViewAsType(source, R.id.order_level, "field 'order_level'", LinearTextDrawable.class);
    target.order_start = Utils.findRequiredViewAsType(source, R.id.order_start, "field 'order_start'", LinearTextDrawable.class);
    target.order_end = Utils.findRequiredViewAsType(source, R.id.order_end, "field 'order_end'", LinearTextDrawable.class);
    target.order_content = Utils.findRequiredViewAsType(source, R.id.order_content, "field 'order_content'", LinearTextDrawable.class);
    target.order_create = Utils.findRequiredViewAsType(source, R.id.order_create, "field 'order_create'", LinearTextDrawable.class);
    target.order_dealer = Utils.findRequiredViewAsType(source, R.id.order_dealer, "field 'order_dealer'", LinearTextDrawable.class);
    target.order_complete_time = Utils.findRequiredViewAsType(source, R.id.order_complete_time, "field 'order_complete_time'", LinearTextDrawable.class);
    target.et_order_content = Utils.findRequiredViewAsType(source, R.id.et_order_content, "field 'et_order_content'", EditText.class);
    target.order_executors = Utils.findRequiredViewAsType(source, R.id.order_executors, "field 'order_executors'", LinearTextDrawable.class);
    target.executor_content = Utils.findRequiredViewAsType(source, R.id.executor_content, "field 'executor_content'", LinearTextDrawable.class);
    // Every lookup is required, so a layout lacking any one of these fourteen ids stops
    // construction at that lookup.
    target.et_executor_content = Utils.findRequiredViewAsType(source, R.id.et_executor_content, "field 'et_executor_content'", EditText.class);
  }

  @Override
  public void unbind() {
    WorkOrderEditActivity target = this.target;
    // Throws on a repeated call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTotalBtn = null;
    target.order_name = null;
    target.order_type = null;
    target.order_level = null;
    target.order_start = null;
    target.order_end = null;
    target.order_content = null;
    target.order_create = null;
    target.order_dealer = null;
    target.order_complete_time = null;
    target.et_order_content = null;
    target.order_executors = null;
    target.executor_content = null;
    target.et_executor_content = null;
  }
}

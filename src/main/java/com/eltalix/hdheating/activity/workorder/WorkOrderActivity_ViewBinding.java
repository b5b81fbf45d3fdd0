/*
 * Connects WorkOrderActivity's view fields to its inflated layout. The constructor looks up each
 * of the seven ids in the source view, checks it against the field's type and assigns it to the
 * field. A lookup that fails reports the field name given in the label. unbind later clears all
 * seven fields so the activity no longer holds the views.
 */
package com.eltalix.hdheating.activity.workorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.HackyViewPager;

public class WorkOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; set to null once unbinding has happened.
   */
  public WorkOrderActivity target;

  public WorkOrderActivity_ViewBinding(WorkOrderActivity target, View source) {
    this.target = target;

    target.listTableLayout = Utils.findRequiredViewAsType(source, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", EditText.class);
    target.addTotalBtn = Utils.findRequiredViewAsType(source, R.id.addTotalBtn, "field 'addTotalBtn'", Button.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkOrderActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.listTableLayout = null;
    target.viewPager = null;
    target.iv_back = null;
    target.ll_search = null;
    target.tv_search = null;
    target.addTotalBtn = null;
    target.deleteBtn = null;
  }
}

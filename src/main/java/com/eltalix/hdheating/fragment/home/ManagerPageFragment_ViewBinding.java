/*
 * Binds the five ManagerPageFragment views from the inflated layout and clears them again on
 * unbind. The constructor fills the fields the fragment's lifecycle methods use, and unbind can
 * run only once per binding.
 */
package com.eltalix.hdheating.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManagerPageFragment_ViewBinding implements Unbinder {
  public ManagerPageFragment target;

  public ManagerPageFragment_ViewBinding(ManagerPageFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. findRequiredViewAsType
    // fails when the id is missing from the layout, and the quoted string names the field in that
    // error.
    target.heatTimeTxt = Utils.findRequiredViewAsType(source, R.id.heatTimeTxt, "field 'heatTimeTxt'", TextView.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.projectLayout = Utils.findRequiredViewAsType(source, R.id.projectLayout, "field 'projectLayout'", ConstraintLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ManagerPageFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heatTimeTxt = null;
    target.locationTxt = null;
    target.feetRecyclerView = null;
    target.projectLayout = null;
    target.smartRefreshLayout = null;
  }
}

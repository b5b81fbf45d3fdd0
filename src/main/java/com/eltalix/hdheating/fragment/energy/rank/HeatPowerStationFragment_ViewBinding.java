/*
 * Binds the fragment's eight view fields from its layout and clears them again on unbind. Each
 * lookup checks that the view exists and has the expected type.
 */
package com.eltalix.hdheating.fragment.energy.rank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeatPowerStationFragment_ViewBinding implements Unbinder {
  public HeatPowerStationFragment target;

  /**
   * Fields are assigned in the constructor, so they can be used as soon as this object exists.
   */
  public HeatPowerStationFragment_ViewBinding(HeatPowerStationFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here instead of leaving the field null.
    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.lineLayout, "field 'lineLayout'", RelativeLayout.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", RelativeLayout.class);
    target.firstTxt = Utils.findRequiredViewAsType(source, R.id.firstTxt, "field 'firstTxt'", TextView.class);
    target.endTxt = Utils.findRequiredViewAsType(source, R.id.endTxt, "field 'endTxt'", TextView.class);
    target.unitTxt = Utils.findRequiredViewAsType(source, R.id.unitTxt, "field 'unitTxt'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HeatPowerStationFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the fragment's views are no longer
    // held here.
    this.target = null;

    target.feetRecyclerView = null;
    target.lineLayout = null;
    target.nameLayout = null;
    target.firstTxt = null;
    target.endTxt = null;
    target.unitTxt = null;
    target.noDataTxt = null;
    target.smartRefreshLayout = null;
  }
}

/*
 * Butter Knife binding for the station search screen. The constructor looks up six views in source
 * by id and stores them in the activity's fields, and unbind clears them again.
 */
package com.eltalix.hdheating.activity.heatingDetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;

public class HeatStationSearchActivity_ViewBinding implements Unbinder {
  public HeatStationSearchActivity target;

  public HeatStationSearchActivity_ViewBinding(HeatStationSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // stated class, and the message names the field.
    target.allBtn = Utils.findRequiredViewAsType(source, R.id.allBtn, "field 'allBtn'", Button.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeatStationSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.allBtn = null;
    target.searchEdit = null;
    target.deleteBtn = null;
    target.recyclerView = null;
    target.stateLayout = null;
    target.iv_back = null;
  }
}

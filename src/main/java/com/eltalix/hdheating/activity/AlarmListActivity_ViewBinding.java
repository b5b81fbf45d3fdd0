/*
 * Binds AlarmListActivity's eight view fields from the inflated layout in the constructor. unbind
 * clears those fields and the stored target, so the binding can be released only once and a second
 * attempt fails.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.HackyViewPager;

public class AlarmListActivity_ViewBinding implements Unbinder {
  public AlarmListActivity target;

  /**
   * Each field is looked up by both id and class. A view missing from source, or of another type,
   * makes the lookup throw, so the layout must contain all eight views.
   */
  public AlarmListActivity_ViewBinding(AlarmListActivity target, View source) {
    this.target = target;

    target.listTableLayout = Utils.findRequiredViewAsType(source, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.allRadio = Utils.findRequiredViewAsType(source, R.id.allRadio, "field 'allRadio'", RadioButton.class);
    target.solveRadio = Utils.findRequiredViewAsType(source, R.id.solveRadio, "field 'solveRadio'", RadioButton.class);
    target.progressRadio = Utils.findRequiredViewAsType(source, R.id.progressRadio, "field 'progressRadio'", RadioButton.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.checkImg, "field 'checkImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlarmListActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran, and a repeat call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the activity must not
    // use them after unbind.
    target.listTableLayout = null;
    target.viewPager = null;
    target.feetRecyclerView = null;
    target.radioGroup = null;
    target.allRadio = null;
    target.solveRadio = null;
    target.progressRadio = null;
    target.checkImg = null;
  }
}

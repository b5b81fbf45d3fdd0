package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import c.c.a_2;

import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.HackyViewPager;

public class AlarmListActivity_ViewBinding implements Unbinder {
  public AlarmListActivity target;

  public AlarmListActivity_ViewBinding(AlarmListActivity target, View source) {
    this.target = target;

    target.listTableLayout = a_2.c(source, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
    target.viewPager = a_2.c(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.feetRecyclerView = a_2.c(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.radioGroup = a_2.c(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.allRadio = a_2.c(source, R.id.allRadio, "field 'allRadio'", RadioButton.class);
    target.solveRadio = a_2.c(source, R.id.solveRadio, "field 'solveRadio'", RadioButton.class);
    target.progressRadio = a_2.c(source, R.id.progressRadio, "field 'progressRadio'", RadioButton.class);
    target.checkImg = a_2.c(source, R.id.checkImg, "field 'checkImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlarmListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw IllegalStateException rather than run
    // twice. Afterwards every bound field is null, so activity code must not touch these views.
    this.target = null;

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

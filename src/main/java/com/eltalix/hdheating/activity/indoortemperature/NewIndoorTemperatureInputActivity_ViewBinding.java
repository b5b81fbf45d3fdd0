/*
 * Connects NewIndoorTemperatureInputActivity to seven views of its layout and later breaks that
 * link. The constructor finds each id under the given source view and checks it against the
 * expected class through Utils.findViewAsType. It then writes the view straight into the
 * activity's field, and unbind sets those same fields back to null. The constructor must run
 * before the activity touches these fields, and unbind may run only once.
 */
package com.eltalix.hdheating.activity.indoortemperature;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.NoScrollViewPager;

public class NewIndoorTemperatureInputActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  public NewIndoorTemperatureInputActivity target;

  public NewIndoorTemperatureInputActivity_ViewBinding(NewIndoorTemperatureInputActivity target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.recycler_view = Utils.findViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.listTableLayout = Utils.findViewAsType(source, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
    target.titleLayout = Utils.findViewAsType(source, R.id.titleLayout, "field 'titleLayout'", CardView.class);
    target.noticeLayout = Utils.findViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", RelativeLayout.class);
    target.addBtn = Utils.findViewAsType(source, R.id.addBtn, "field 'addBtn'", Button.class);
    target.addTotalBtn = Utils.findViewAsType(source, R.id.addTotalBtn, "field 'addTotalBtn'", Button.class);
  }

  @Override
  public void unbind() {
    NewIndoorTemperatureInputActivity target = this.target;
    // The target is read into a local before the field is cleared, so this call can still null the
    // views while any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.recycler_view = null;
    target.listTableLayout = null;
    target.titleLayout = null;
    target.noticeLayout = null;
    target.addBtn = null;
    target.addTotalBtn = null;
  }
}

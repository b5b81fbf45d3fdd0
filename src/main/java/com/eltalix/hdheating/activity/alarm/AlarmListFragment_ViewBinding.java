/*
 * Binds the alarm list screen's views into an AlarmListFragment. The constructor looks up each
 * required view by id under the given root and stores it in the fragment's fields. unbind later
 * sets those fields back to null. The constructor has to run before the fragment uses the fields,
 * and unbind works only once.
 */
package com.eltalix.hdheating.activity.alarm;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.TextBadgeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  public AlarmListFragment target;

  public AlarmListFragment_ViewBinding(AlarmListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.level_1 = Utils.findRequiredViewAsType(source, R.id.level_1, "field 'level_1'", TextBadgeView.class);
    target.level_2 = Utils.findRequiredViewAsType(source, R.id.level_2, "field 'level_2'", TextBadgeView.class);
    target.level_3 = Utils.findRequiredViewAsType(source, R.id.level_3, "field 'level_3'", TextBadgeView.class);
    target.level_4 = Utils.findRequiredViewAsType(source, R.id.level_4, "field 'level_4'", TextBadgeView.class);
    target.level_5 = Utils.findRequiredViewAsType(source, R.id.level_5, "field 'level_5'", TextBadgeView.class);
  }

  @Override
  public void unbind() {
    AlarmListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above.
    this.target = null;

    target.stateLayout = null;
    target.smartRefreshLayout = null;
    target.feetRecyclerView = null;
    target.level_1 = null;
    target.level_2 = null;
    target.level_3 = null;
    target.level_4 = null;
    target.level_5 = null;
  }
}

/*
 * Binds the alarm search screen's views into an AlarmSearchActivity: date labels, level toggles,
 * search box, clear, reset and confirm buttons, state layout, refresh layout and subject list. The
 * constructor finds each required view by id under the given root, checks its type and stores it
 * in the activity's fields. unbind nulls them again. The constructor has to run before the
 * activity's listeners use these fields, and unbind can be called only once.
 */
package com.eltalix.hdheating.activity.alarm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null to detect a repeated call.
   */
  public AlarmSearchActivity target;

  public AlarmSearchActivity_ViewBinding(AlarmSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class; the quoted field name
    // appears in that message.
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.tv_warnning = Utils.findRequiredViewAsType(source, R.id.tv_warnning, "field 'tv_warnning'", TextView.class);
    target.tv_trip = Utils.findRequiredViewAsType(source, R.id.tv_trip, "field 'tv_trip'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
  }

  @Override
  public void unbind() {
    AlarmSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above before touching any field.
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.tv_warnning = null;
    target.tv_trip = null;
    target.et_search = null;
    target.deleteBtn = null;
    target.btn_reset = null;
    target.btn_confirm = null;
    target.stateLayout = null;
    target.smartRefreshLayout = null;
    target.feetRecyclerView = null;
  }
}

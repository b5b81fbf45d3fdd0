/*
 * Connects the home screen fragment's fields to the views in its inflated layout, and disconnects
 * them again, through the ButterKnife Unbinder contract. The constructor looks up every view by
 * resource id under the given root view and assigns it to the matching public field of the target
 * fragment. unbind() reverses this by setting each of those fields back to null. The two methods
 * must be used in order: bind once through the constructor, then unbind once. A second unbind()
 * call throws.
 */
package com.eltalix.hdheating.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.XCollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds one fragment's view bindings. Every field assigned in the constructor is cleared again in
 * unbind(), so the two lists must be kept in step when a view is added or removed.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses this as its only "still bound" flag.
   */
  public NewHomeFragment target;

  /**
   * Every lookup here is required. If an id is missing from the layout under source, or the view
   * there is not of the requested class, ButterKnife's Utils throws, and the quoted field
   * description appears in the message. That makes a layout edit that drops or retypes a view fail
   * when the view is bound, instead of leaving a null field.
   */
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // The lookups search the subtree of source, so source must be the root of the inflated layout
    // that contains all of these ids.
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    target.cl_header = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'cl_header'", ConstraintLayout.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_project_address = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tv_project_address'", TextView.class);
    target.iv_cloudy_1 = Utils.findRequiredViewAsType(source, R.id.iv_cloudy_1, "field 'iv_cloudy_1'", ImageView.class);
    target.iv_cloudy_2 = Utils.findRequiredViewAsType(source, R.id.iv_cloudy_2, "field 'iv_cloudy_2'", ImageView.class);
    target.tv_tem_1 = Utils.findRequiredViewAsType(source, R.id.tv_tem_1, "field 'tv_tem_1'", TextView.class);
    target.tv_tem_2 = Utils.findRequiredViewAsType(source, R.id.tv_tem_2, "field 'tv_tem_2'", TextView.class);
    target.tv_cloudy_1 = Utils.findRequiredViewAsType(source, R.id.tv_cloudy_1, "field 'tv_cloudy_1'", TextView.class);
    target.tv_cloudy_2 = Utils.findRequiredViewAsType(source, R.id.tv_cloudy_2, "field 'tv_cloudy_2'", TextView.class);
    target.tv_air = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tv_air'", TextView.class);
    target.tv_humidity_1 = Utils.findRequiredViewAsType(source, R.id.tv_humidity_1, "field 'tv_humidity_1'", TextView.class);
    target.tv_humidity_2 = Utils.findRequiredViewAsType(source, R.id.tv_humidity_2, "field 'tv_humidity_2'", TextView.class);
    target.tv_wind_1 = Utils.findRequiredViewAsType(source, R.id.tv_wind_1, "field 'tv_wind_1'", TextView.class);
    target.tv_wind_2 = Utils.findRequiredViewAsType(source, R.id.tv_wind_2, "field 'tv_wind_2'", TextView.class);
    target.tv_task_count = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tv_task_count'", TextView.class);
    target.tv_work_count = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tv_work_count'", TextView.class);
    target.tv_running_count = Utils.findRequiredViewAsType(source, R.id.tv_running_count, "field 'tv_running_count'", TextView.class);
    target.tv_stop_count = Utils.findRequiredViewAsType(source, R.id.tv_stop_count, "field 'tv_stop_count'", TextView.class);
    target.tv_unhandled_warning_count = Utils.findRequiredViewAsType(source, R.id.tv_unhandled_warning_count, "field 'tv_unhandled_warning_count'", TextView.class);
    target.ll_last_warning = Utils.findRequiredViewAsType(source, R.id.ll_last_warning, "field 'll_last_warning'", LinearLayout.class);
    target.tv_last_warning = Utils.findRequiredViewAsType(source, R.id.tv_last_warning, "field 'tv_last_warning'", TextView.class);
    target.tv_last_warning_time = Utils.findRequiredViewAsType(source, R.id.tv_last_warning_time, "field 'tv_last_warning_time'", TextView.class);
    target.tv_sum_heating = Utils.findRequiredViewAsType(source, R.id.tv_sum_heating, "field 'tv_sum_heating'", TextView.class);
    target.tv_today_heating = Utils.findRequiredViewAsType(source, R.id.tv_today_heating, "field 'tv_today_heating'", TextView.class);
    target.tv_plan_heating = Utils.findRequiredViewAsType(source, R.id.tv_plan_heating, "field 'tv_plan_heating'", TextView.class);
    target.tv_now_heating = Utils.findRequiredViewAsType(source, R.id.tv_now_heating, "field 'tv_now_heating'", TextView.class);
    target.tv_supply_area = Utils.findRequiredViewAsType(source, R.id.tv_supply_area, "field 'tv_supply_area'", TextView.class);
    target.tv_total_area_value = Utils.findRequiredViewAsType(source, R.id.tv_total_area_value, "field 'tv_total_area_value'", TextView.class);
    target.tv_heat_transfer_value = Utils.findRequiredViewAsType(source, R.id.tv_heat_transfer_value, "field 'tv_heat_transfer_value'", TextView.class);
    target.tv_supply_time = Utils.findRequiredViewAsType(source, R.id.tv_supply_time, "field 'tv_supply_time'", TextView.class);
    // The RecyclerView is only looked up and assigned here. Setting its adapter and layout manager
    // is left to the fragment.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.cl_warning_data = Utils.findRequiredViewAsType(source, R.id.cl_warning_data, "field 'cl_warning_data'", ConstraintLayout.class);
    target.ll_work = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    target.ll_inspect = Utils.findRequiredViewAsType(source, R.id.ll_inspect, "field 'll_inspect'", LinearLayout.class);
    target.ll_heat = Utils.findRequiredViewAsType(source, R.id.ll_heat, "field 'll_heat'", LinearLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    // The app bar, the custom collapsing toolbar layout and the toolbar are bound as their
    // concrete classes. A layout that swaps any of them for a different class makes these casts
    // throw.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The last lookup. After the constructor returns, all fields listed above are non-null on the
    // target.
    target.cl_real_data = Utils.findRequiredViewAsType(source, R.id.cl_real_data, "field 'cl_real_data'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after this.target
    // is reset.
    NewHomeFragment target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the binding object stops referring to the
    // fragment whatever happens next.
    this.target = null;

    // Each view field is nulled so that, once unbound, the fragment no longer keeps references to
    // the views of its layout. Code in the fragment that touches these fields after unbinding will
    // see null.
    target.smart_refresh_layout = null;
    target.nested_scroll_view = null;
    target.cl_header = null;
    target.tv_project_name = null;
    target.tv_project_address = null;
    target.iv_cloudy_1 = null;
    target.iv_cloudy_2 = null;
    target.tv_tem_1 = null;
    target.tv_tem_2 = null;
    target.tv_cloudy_1 = null;
    target.tv_cloudy_2 = null;
    target.tv_air = null;
    target.tv_humidity_1 = null;
    target.tv_humidity_2 = null;
    target.tv_wind_1 = null;
    target.tv_wind_2 = null;
    target.tv_task_count = null;
    target.tv_work_count = null;
    target.tv_running_count = null;
    target.tv_stop_count = null;
    target.tv_unhandled_warning_count = null;
    target.ll_last_warning = null;
    target.tv_last_warning = null;
    target.tv_last_warning_time = null;
    target.tv_sum_heating = null;
    target.tv_today_heating = null;
    target.tv_plan_heating = null;
    target.tv_now_heating = null;
    target.tv_supply_area = null;
    target.tv_total_area_value = null;
    target.tv_heat_transfer_value = null;
    target.tv_supply_time = null;
    target.recycler_view = null;
    target.cl_warning_data = null;
    target.ll_work = null;
    target.ll_inspect = null;
    target.ll_heat = null;
    target.no_data_layout = null;
    target.tv_retry = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    // The last cleared field mirrors the last lookup in the constructor. Any new binding needs a
    // matching null assignment here.
    target.cl_real_data = null;
  }
}

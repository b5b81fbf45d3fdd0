/*
 * Butter Knife binding for the heating detail screen. The constructor fills the activity's header,
 * section container, text and chart fields from source by id, checking each lookup for presence
 * and type, and unbind sets every one of them back to null. Each field bound here has a matching
 * null assignment in unbind, so adding a view means editing both methods.
 */
package com.eltalix.hdheating.activity.heatingDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.eltalix.hdheating.R;

public class HeatingDetailActivity_ViewBinding implements Unbinder {
  public HeatingDetailActivity target;

  public HeatingDetailActivity_ViewBinding(HeatingDetailActivity target, View source) {
    // Any missing or mistyped view throws from within the constructor, and the assignments after
    // it are not made.
    this.target = target;

    // Each lookup is independent of the others, so the order of these assignments carries no
    // meaning.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.tv_unitname = Utils.findRequiredViewAsType(source, R.id.tv_unitname, "field 'tv_unitname'", TextView.class);
    target.rl_unitname = Utils.findRequiredViewAsType(source, R.id.rl_unitname, "field 'rl_unitname'", RelativeLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    // Six ConstraintLayout containers are bound as plain layouts. Their child text views are bound
    // separately below by their own ids, which source must also contain.
    target.heat_all_info = Utils.findRequiredViewAsType(source, R.id.heat_all_info, "field 'heat_all_info'", ConstraintLayout.class);
    target.heat_all_area = Utils.findRequiredViewAsType(source, R.id.heat_all_area, "field 'heat_all_area'", ConstraintLayout.class);
    target.heat_running_index = Utils.findRequiredViewAsType(source, R.id.heat_running_index, "field 'heat_running_index'", ConstraintLayout.class);
    target.heat_energy_index = Utils.findRequiredViewAsType(source, R.id.heat_energy_index, "field 'heat_energy_index'", ConstraintLayout.class);
    target.cl_heat_chart = Utils.findRequiredViewAsType(source, R.id.cl_heat_chart, "field 'cl_heat_chart'", ConstraintLayout.class);
    target.cl_room_chart = Utils.findRequiredViewAsType(source, R.id.cl_room_chart, "field 'cl_room_chart'", ConstraintLayout.class);
    // The 24 text views from here on are each found in source by id, so each id must be unique
    // within that view tree for the view to land on the intended field.
    target.tv_sum_heating = Utils.findRequiredViewAsType(source, R.id.tv_sum_heating, "field 'tv_sum_heating'", TextView.class);
    target.tv_today_heating = Utils.findRequiredViewAsType(source, R.id.tv_today_heating, "field 'tv_today_heating'", TextView.class);
    target.tv_plan_heating = Utils.findRequiredViewAsType(source, R.id.tv_plan_heating, "field 'tv_plan_heating'", TextView.class);
    target.tv_now_heating = Utils.findRequiredViewAsType(source, R.id.tv_now_heating, "field 'tv_now_heating'", TextView.class);
    target.tv_supply_area = Utils.findRequiredViewAsType(source, R.id.tv_supply_area, "field 'tv_supply_area'", TextView.class);
    target.tv_total_area_value = Utils.findRequiredViewAsType(source, R.id.tv_total_area_value, "field 'tv_total_area_value'", TextView.class);
    target.tv_heat_transfer_value = Utils.findRequiredViewAsType(source, R.id.tv_heat_transfer_value, "field 'tv_heat_transfer_value'", TextView.class);
    // The eleven text views from tv_shunliu through tv_huiwen2 are bound together here, and each
    // of the ...2 variants has its own distinct id.
    target.tv_shunliu = Utils.findRequiredViewAsType(source, R.id.tv_shunliu, "field 'tv_shunliu'", TextView.class);
    target.tv_shunre = Utils.findRequiredViewAsType(source, R.id.tv_shunre, "field 'tv_shunre'", TextView.class);
    target.tv_leire = Utils.findRequiredViewAsType(source, R.id.tv_leire, "field 'tv_leire'", TextView.class);
    target.tv_gongya = Utils.findRequiredViewAsType(source, R.id.tv_gongya, "field 'tv_gongya'", TextView.class);
    target.tv_gongwen = Utils.findRequiredViewAsType(source, R.id.tv_gongwen, "field 'tv_gongwen'", TextView.class);
    target.tv_gongya2 = Utils.findRequiredViewAsType(source, R.id.tv_gongya2, "field 'tv_gongya2'", TextView.class);
    target.tv_gongwen2 = Utils.findRequiredViewAsType(source, R.id.tv_gongwen2, "field 'tv_gongwen2'", TextView.class);
    target.tv_huiya = Utils.findRequiredViewAsType(source, R.id.tv_huiya, "field 'tv_huiya'", TextView.class);
    target.tv_huiya2 = Utils.findRequiredViewAsType(source, R.id.tv_huiya2, "field 'tv_huiya2'", TextView.class);
    target.tv_huiwen = Utils.findRequiredViewAsType(source, R.id.tv_huiwen, "field 'tv_huiwen'", TextView.class);
    target.tv_huiwen2 = Utils.findRequiredViewAsType(source, R.id.tv_huiwen2, "field 'tv_huiwen2'", TextView.class);
    target.tv_waterIndex = Utils.findRequiredViewAsType(source, R.id.tv_waterIndex, "field 'tv_waterIndex'", TextView.class);
    target.tv_waterConsumption = Utils.findRequiredViewAsType(source, R.id.tv_waterConsumption, "field 'tv_waterConsumption'", TextView.class);
    target.tv_electricIndex = Utils.findRequiredViewAsType(source, R.id.tv_electricIndex, "field 'tv_electricIndex'", TextView.class);
    target.tv_electricityConsumption = Utils.findRequiredViewAsType(source, R.id.tv_electricityConsumption, "field 'tv_electricityConsumption'", TextView.class);
    target.tv_heatIndex = Utils.findRequiredViewAsType(source, R.id.tv_heatIndex, "field 'tv_heatIndex'", TextView.class);
    target.tv_heatConsumption = Utils.findRequiredViewAsType(source, R.id.tv_heatConsumption, "field 'tv_heatConsumption'", TextView.class);
    // The two charts are bound as LineChart and MyBarChart. MyBarChart has no import, so it is
    // resolved from this package.
    target.chart_heating = Utils.findRequiredViewAsType(source, R.id.chart_heating, "field 'chart_heating'", LineChart.class);
    target.chart_room_heating = Utils.findRequiredViewAsType(source, R.id.chart_room_heating, "field 'chart_room_heating'", MyBarChart.class);
  }

  @Override
  public void unbind() {
    HeatingDetailActivity target = this.target;
    // The null check makes a second unbind throw IllegalStateException rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target drops the binding's reference to the activity, and the nulls below drop the
    // activity's references to its views.
    this.target = null;

    target.iv_back = null;
    target.tv_days = null;
    target.tv_unitname = null;
    target.rl_unitname = null;
    target.stateLayout = null;
    target.heat_all_info = null;
    target.heat_all_area = null;
    target.heat_running_index = null;
    target.heat_energy_index = null;
    target.cl_heat_chart = null;
    target.cl_room_chart = null;
    target.tv_sum_heating = null;
    target.tv_today_heating = null;
    target.tv_plan_heating = null;
    target.tv_now_heating = null;
    target.tv_supply_area = null;
    target.tv_total_area_value = null;
    target.tv_heat_transfer_value = null;
    target.tv_shunliu = null;
    target.tv_shunre = null;
    target.tv_leire = null;
    target.tv_gongya = null;
    target.tv_gongwen = null;
    target.tv_gongya2 = null;
    target.tv_gongwen2 = null;
    target.tv_huiya = null;
    target.tv_huiya2 = null;
    target.tv_huiwen = null;
    target.tv_huiwen2 = null;
    target.tv_waterIndex = null;
    target.tv_waterConsumption = null;
    target.tv_electricIndex = null;
    target.tv_electricityConsumption = null;
    target.tv_heatIndex = null;
    target.tv_heatConsumption = null;
    target.chart_heating = null;
    target.chart_room_heating = null;
  }
}

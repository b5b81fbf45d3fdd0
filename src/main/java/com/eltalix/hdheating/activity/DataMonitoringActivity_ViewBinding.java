/*
 * Binds the activity's ten view fields by looking up each id in the given root view, and sets them
 * all back to null on unbind. Once unbound, the binding cannot be unbound again.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.XCollapsingToolbarLayout;
import com.eltalix.hdheating.widget.webview.AutoWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DataMonitoringActivity_ViewBinding implements Unbinder {
  public DataMonitoringActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type, naming the
   * field in the message.
   */
  public DataMonitoringActivity_ViewBinding(DataMonitoringActivity target, View source) {
    this.target = target;

    target.collapsing_layout = Utils.findRequiredViewAsType(source, R.id.xcollapsing_layout, "field 'collapsing_layout'", XCollapsingToolbarLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.autoWebView = Utils.findRequiredViewAsType(source, R.id.auto_web_view, "field 'autoWebView'", AutoWebView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    DataMonitoringActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.collapsing_layout = null;
    target.smartRefreshLayout = null;
    target.titleLayout = null;
    target.autoWebView = null;
    target.tab_layout = null;
    target.recycler_view = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_device = null;
    target.iv_search = null;
  }
}

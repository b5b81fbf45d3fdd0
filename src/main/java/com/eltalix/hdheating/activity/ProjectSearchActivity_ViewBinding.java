/*
 * Binds the four views of the project search screen into ProjectSearchActivity's fields and clears
 * them on unbind; the constructor throws if any id is missing from the layout or resolves to a
 * view of another type.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectSearchActivity_ViewBinding implements Unbinder {
  public ProjectSearchActivity target;

  public ProjectSearchActivity_ViewBinding(ProjectSearchActivity target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.smart_refresh_layout = null;
    target.et_search = null;
    target.tv_back = null;
    target.recycler_view = null;
  }
}

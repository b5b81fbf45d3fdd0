/*
 * Wires the views of a MonitorSearchActivity layout into that activity's public fields and
 * releases them again. The constructor resolves every view from the given root by id and casts it
 * to the field's type. unbind drops the activity reference and nulls those fields, and it may be
 * called only once per binding.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;

public class MonitorSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  public MonitorSearchActivity target;

  /**
   * Each lookup throws if the id is absent from source or the view has another type, with the
   * quoted field name in the message, so the layout must contain all seven views.
   */
  public MonitorSearchActivity_ViewBinding(MonitorSearchActivity target, View source) {
    this.target = target;

    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
    target.projectTxt = Utils.findRequiredViewAsType(source, R.id.projectTxt, "field 'projectTxt'", TextView.class);
    target.searchResultImg = Utils.findRequiredViewAsType(source, R.id.searchResultImg, "field 'searchResultImg'", ImageView.class);
    target.noDataNoticeTxt = Utils.findRequiredViewAsType(source, R.id.noDataNoticeTxt, "field 'noDataNoticeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MonitorSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtn = null;
    target.deleteBtn = null;
    target.searchEdit = null;
    target.recyclerView = null;
    target.projectTxt = null;
    target.searchResultImg = null;
    target.noDataNoticeTxt = null;
  }
}

package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.a_2;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;

public class MonitorSearchActivity_ViewBinding implements Unbinder {
  public MonitorSearchActivity target;

  public MonitorSearchActivity_ViewBinding(MonitorSearchActivity target, View source) {
    this.target = target;

    target.cancelBtn = a_2.c(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.deleteBtn = a_2.c(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    target.searchEdit = a_2.c(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.recyclerView = a_2.c(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
    target.projectTxt = a_2.c(source, R.id.projectTxt, "field 'projectTxt'", TextView.class);
    target.searchResultImg = a_2.c(source, R.id.searchResultImg, "field 'searchResultImg'", ImageView.class);
    target.noDataNoticeTxt = a_2.c(source, R.id.noDataNoticeTxt, "field 'noDataNoticeTxt'", TextView.class);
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

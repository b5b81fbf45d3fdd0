/*
 * Fills VideoSearchActivity's five bound view fields from a layout and clears them again. The
 * constructor looks up each field by id and required type, failing with an exception if a view is
 * absent or of another type. unbind nulls the fields and the activity reference, and throws if
 * called a second time.
 */
package com.eltalix.hdheating.activity.video;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;

public class VideoSearchActivity_ViewBinding implements Unbinder {
  public VideoSearchActivity activity;

  public VideoSearchActivity_ViewBinding(VideoSearchActivity activity, View source) {
    this.activity = activity;
    activity.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    activity.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    activity.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    activity.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoSearchActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind hit the check above.
    this.activity = null;
    target.cancelBtn = null;
    target.searchEdit = null;
    target.deleteBtn = null;
    target.stateLayout = null;
    target.recyclerView = null;
  }
}

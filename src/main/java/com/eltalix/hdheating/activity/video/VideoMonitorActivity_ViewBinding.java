/*
 * Connects VideoMonitorActivity's bound view fields to views in a layout and later clears them.
 * The constructor looks up each view by id and required type and stores it in the matching public
 * field. unbind nulls all those fields along with the activity reference.
 */
package com.eltalix.hdheating.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.HackyViewPager;

public class VideoMonitorActivity_ViewBinding implements Unbinder {
  public VideoMonitorActivity activity;

  /**
   * Each lookup fails with an exception if its view is absent or of another type, so the layout
   * must hold all eight ids.
   */
  public VideoMonitorActivity_ViewBinding(VideoMonitorActivity activity, View source) {
    this.activity = activity;
    activity.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    activity.tv_playVideo = Utils.findRequiredViewAsType(source, R.id.tv_playVideo, "field 'tv_playVideo'", TextView.class);
    activity.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    activity.listTableLayout = Utils.findRequiredViewAsType(source, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    activity.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    activity.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    activity.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoMonitorActivity target = this.activity;
    // A second unbind throws, since the first one already nulled the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.iv_back = null;
    target.tv_playVideo = null;
    target.ll_search = null;
    target.listTableLayout = null;
    target.viewPager = null;
    target.stateLayout = null;
    target.deleteBtn = null;
    target.tv_search = null;
  }
}

/*
 * Fills the eleven view fields of MonitorListActivity from a root view and clears them again on
 * unbind, in the same way as the message center binding. The constructor has to complete before
 * initListener, initViews or setupStickyHeader touch these fields, since they dereference them
 * directly.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitorListActivity_ViewBinding implements Unbinder {
  public MonitorListActivity target;

  /**
   * Each id must exist under source with the declared class. If a lookup throws, the fields after
   * it are left unset.
   */
  public MonitorListActivity_ViewBinding(MonitorListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.feedRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedRecyclerView, "field 'feedRecyclerView'", FeedRootRecyclerView.class);
    target.projectTxt = Utils.findRequiredViewAsType(source, R.id.projectTxt, "field 'projectTxt'", TextView.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.searchTxt, "field 'searchTxt'", TextView.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.deleteImage, "field 'deleteImage'", ImageView.class);
    target.stickContainer = Utils.findRequiredViewAsType(source, R.id.stickContainer, "field 'stickContainer'", StickyHeadContainer.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.operationLayout, "field 'operationLayout'", RelativeLayout.class);
    target.stopImg = Utils.findRequiredViewAsType(source, R.id.stopImg, "field 'stopImg'", ImageView.class);
    target.playStateTxt = Utils.findRequiredViewAsType(source, R.id.playStateTxt, "field 'playStateTxt'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy and null check make unbind single-use: a second call throws
    // IllegalStateException. Nulling the fields afterwards releases the activity's references to
    // the view tree.
    MonitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.feedRecyclerView = null;
    target.projectTxt = null;
    target.searchTxt = null;
    target.deleteImage = null;
    target.stickContainer = null;
    target.tv_title = null;
    target.operationLayout = null;
    target.stopImg = null;
    target.playStateTxt = null;
    target.noDataTxt = null;
  }
}

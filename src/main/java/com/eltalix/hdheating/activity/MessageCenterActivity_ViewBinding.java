/*
 * Binds the six views of MessageCenterActivity: the constructor looks each id up under the given
 * root view and stores it in the activity's public fields, and unbind clears those fields again.
 * The constructor has to run before the activity reads any of these fields, and unbind can succeed
 * only once per binding instance.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  public MessageCenterActivity target;

  /**
   * findRequiredViewAsType throws if an id is not found under source or the view is not of the
   * given class, and the quoted field name appears in that error message.
   */
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.loadImg = Utils.findRequiredViewAsType(source, R.id.loadImg, "field 'loadImg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.allReadTxt = Utils.findRequiredViewAsType(source, R.id.allReadTxt, "field 'allReadTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind call finds null and throws
    // IllegalStateException instead of clearing twice.
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feetRecyclerView = null;
    target.smartRefreshLayout = null;
    target.noDataTxt = null;
    target.loadImg = null;
    target.ivBack = null;
    target.allReadTxt = null;
  }
}

/*
 * Looks up the back icon, title, page counter and pager of the real-time data screen and stores
 * them in RealDataActivity's fields, then nulls them again on unbind. A missing or mistyped view
 * makes construction throw, and unbinding twice throws too.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;

public class RealDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind call.
   */
  public RealDataActivity target;

  public RealDataActivity_ViewBinding(RealDataActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RealDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_index = null;
    target.viewpager = null;
  }
}

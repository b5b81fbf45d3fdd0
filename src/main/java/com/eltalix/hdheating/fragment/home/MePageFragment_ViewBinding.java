/*
 * Binds the twelve MePageFragment view fields from the inflated layout and releases them again.
 * The constructor must run before setListeners and initView touch these fields, which would be
 * null otherwise. unbind sets each field back to null, so the fragment no longer holds the views,
 * and calling it twice throws.
 */
package com.eltalix.hdheating.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.hdheating.R;

public class MePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  public MePageFragment target;

  public MePageFragment_ViewBinding(MePageFragment target, View source) {
    this.target = target;

    target.iv_header_portrait = Utils.findRequiredViewAsType(source, R.id.iv_header_portrait, "field 'iv_header_portrait'", ImageView.class);
    // The field name and the id differ here (exitBtn and btn_exit); the quoted string only names
    // the field in the error raised when the view is missing.
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'exitBtn'", Button.class);
    target.btn_alarm = Utils.findRequiredViewAsType(source, R.id.btn_alarm, "field 'btn_alarm'", ImageButton.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_user_address = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tv_user_address'", TextView.class);
    target.tv_un_read = Utils.findRequiredViewAsType(source, R.id.tv_un_read, "field 'tv_un_read'", TextView.class);
    target.ll_switch_platform = Utils.findRequiredViewAsType(source, R.id.ll_switch_platform, "field 'll_switch_platform'", LinearLayout.class);
    target.ll_about_we = Utils.findRequiredViewAsType(source, R.id.ll_about_we, "field 'll_about_we'", LinearLayout.class);
    target.ll_clear_dish = Utils.findRequiredViewAsType(source, R.id.ll_clear_dish, "field 'll_clear_dish'", LinearLayout.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_dish = Utils.findRequiredViewAsType(source, R.id.tv_dish, "field 'tv_dish'", TextView.class);
  }

  @Override
  public void unbind() {
    MePageFragment target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header_portrait = null;
    target.exitBtn = null;
    target.btn_alarm = null;
    target.tv_user = null;
    target.tv_user_address = null;
    target.tv_un_read = null;
    target.ll_switch_platform = null;
    target.ll_about_we = null;
    target.ll_clear_dish = null;
    target.tv_setting = null;
    target.tv_version = null;
    target.tv_dish = null;
  }
}

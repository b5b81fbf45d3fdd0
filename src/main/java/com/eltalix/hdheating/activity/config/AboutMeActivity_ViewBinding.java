/*
 * Connects the three TextViews in the inflated layout to AboutMeActivity's fields. The constructor
 * looks up each view by id and assigns it to the activity. unbind clears those fields and drops
 * the activity reference, so a second unbind call throws.
 */
package com.eltalix.hdheating.activity.config;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  public AboutMeActivity target;

  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, and uses the quoted field name in
    // the error.
    target.userServiceText = Utils.findRequiredViewAsType(source, R.id.tv_user_service, "field 'userServiceText'", TextView.class);
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'privacyText'", TextView.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.versionTxt, "field 'versionTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userServiceText = null;
    target.privacyText = null;
    target.versionTxt = null;
  }
}

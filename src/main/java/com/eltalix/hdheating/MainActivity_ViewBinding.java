/*
 * Binds MainActivity's five view fields from the inflated layout in the constructor, and unbind
 * clears them again, after which this binding cannot be used a second time.
 */
package com.eltalix.hdheating;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.CommonTabLayout;
import com.eltalix.hdheating.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the named class, so a
    // layout missing any of these views fails here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.la_aw = Utils.findRequiredViewAsType(source, R.id.la_aw, "field 'la_aw'", LottieAnimationView.class);
    target.la_aw2 = Utils.findRequiredViewAsType(source, R.id.la_aw2, "field 'la_aw2'", LottieAnimationView.class);
    target.la_aw3 = Utils.findRequiredViewAsType(source, R.id.la_aw3, "field 'la_aw3'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.la_aw = null;
    target.la_aw2 = null;
    target.la_aw3 = null;
  }
}

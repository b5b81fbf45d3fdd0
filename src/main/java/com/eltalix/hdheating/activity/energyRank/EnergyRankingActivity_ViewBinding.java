/*
 * Binds EnergyRankingActivity's four views by id into the activity's fields: the period label, tab
 * strip, pager and state layout. unbind nulls them again. Each lookup fails at bind time if the id
 * is missing or the view has an unexpected type, so the layout must use a SlidingTabLayout, a
 * HackyViewPager and a StateLayout for those ids. A second unbind throws because the target is
 * already cleared.
 */
package com.eltalix.hdheating.activity.energyRank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.HackyViewPager;

public class EnergyRankingActivity_ViewBinding implements Unbinder {
    public EnergyRankingActivity target;

    public EnergyRankingActivity_ViewBinding(EnergyRankingActivity target, View source) {
        this.target = target;
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.listTableLayout = Utils.findRequiredViewAsType(source, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        EnergyRankingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_time = null;
        target.listTableLayout = null;
        target.viewPager = null;
        target.stateLayout = null;
    }
}

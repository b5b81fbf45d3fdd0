/*
 * Binds the five views of the indoor temperature list screen into its activity fields, following
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in the given root and
 * throws if one is missing or of another type; unbind clears them all.
 */
package com.eltalix.hdheating.activity.indoortemperature;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.NoScrollViewPager;

public class IndoorTemperatureInputActivity_ViewBinding implements Unbinder {
    public IndoorTemperatureInputActivity target;

    public IndoorTemperatureInputActivity_ViewBinding(IndoorTemperatureInputActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.listTableLayout = Utils.findRequiredViewAsType(source, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", CardView.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", RelativeLayout.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", Button.class);
    }

    @Override
    public void unbind() {
        IndoorTemperatureInputActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than repeat. Every field bound
        // above must be nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.listTableLayout = null;
        target.titleLayout = null;
        target.noticeLayout = null;
        target.addBtn = null;
    }
}

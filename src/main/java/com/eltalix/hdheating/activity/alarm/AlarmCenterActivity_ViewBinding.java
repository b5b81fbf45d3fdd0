/*
 * Looks up the activity's six views by id and assigns them to its public fields. unbind later
 * clears them to release the references. findRequiredViewAsType fails when a view is missing or
 * has another type, and its message names the field.
 */
package com.eltalix.hdheating.activity.alarm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.HackyViewPager;

public class AlarmCenterActivity_ViewBinding implements Unbinder {
    public AlarmCenterActivity target;

    /**
     * The source view is searched for each id in turn, and the result is cast to the declared
     * field type.
     */
    public AlarmCenterActivity_ViewBinding(AlarmCenterActivity target, View source) {
        this.target = target;

        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.listTableLayout = Utils.findRequiredViewAsType(source, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    }

    @Override
    public void unbind() {
        AlarmCenterActivity target = this.target;
        // A second unbind throws, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.deleteBtn = null;
        target.iv_search = null;
        target.listTableLayout = null;
        target.stateLayout = null;
        target.viewPager = null;
    }
}

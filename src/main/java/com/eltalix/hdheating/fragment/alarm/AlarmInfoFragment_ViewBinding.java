/*
 * Connects the refresh layout, the list and the no-data text of AlarmInfoFragment to views in an
 * inflated layout; unbind releases them.
 */
package com.eltalix.hdheating.fragment.alarm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmInfoFragment_ViewBinding implements Unbinder {
    public AlarmInfoFragment target;

    public AlarmInfoFragment_ViewBinding(AlarmInfoFragment target, View source) {
        this.target = target;

        // These are required lookups, which fail if an id is missing or the view has the wrong
        // type.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        AlarmInfoFragment target = this.target;
        // Clearing target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.feetRecyclerView = null;
        target.noDataTxt = null;
    }
}

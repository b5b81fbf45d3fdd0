/*
 * Connects the views of an inflated layout to the fields of an IndoorTemperatureFragment. The
 * constructor looks up each view by id in source and stores it on the target, and unbind clears
 * those fields again. The instance holds the target only between those two calls, and unbind may
 * run only once.
 */
package com.eltalix.hdheating.fragment.indoor.temperature;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binder for IndoorTemperatureFragment's @BindView fields.
 */
public class IndoorTemperatureFragment_ViewBinding implements Unbinder {
    public IndoorTemperatureFragment target;

    public IndoorTemperatureFragment_ViewBinding(IndoorTemperatureFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", RelativeLayout.class);
        target.containLayout = Utils.findRequiredViewAsType(source, R.id.containLayout, "field 'containLayout'", RelativeLayout.class);
        target.stickContainer = Utils.findRequiredViewAsType(source, R.id.stick_container, "field 'stickContainer'", StickyHeadContainer.class);
        // The field and id names differ here and for noDataTxt: the recyclerView id fills
        // feedRootRecyclerView, and tv_nodata fills noDataTxt.
        target.feedRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'feedRootRecyclerView'", FeedRootRecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.addTotalBtn = Utils.findRequiredViewAsType(source, R.id.addTotalBtn, "field 'addTotalBtn'", Button.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.addBtn, "field 'addBtn'", Button.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'noDataTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        IndoorTemperatureFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to the views of the destroyed layout.
        target.progressBar = null;
        target.smartRefreshLayout = null;
        target.noticeLayout = null;
        target.containLayout = null;
        target.stickContainer = null;
        target.feedRootRecyclerView = null;
        target.tv_title = null;
        target.addTotalBtn = null;
        target.addBtn = null;
        target.noDataTxt = null;
    }
}

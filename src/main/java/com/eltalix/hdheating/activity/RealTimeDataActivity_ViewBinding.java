/*
 * Links RealTimeDataActivity's view fields to its layout and unlinks them again. The constructor
 * finds each view by id in source, checks its type and stores it in the matching field. unbind
 * clears those fields and the target, so the activity no longer holds the views.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RealTimeDataActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    public RealTimeDataActivity target;

    public RealTimeDataActivity_ViewBinding(RealTimeDataActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails here, with the
        // quoted field name in the error message.
        target.projectTxt = Utils.findRequiredViewAsType(source, R.id.projectTxt, "field 'projectTxt'", TextView.class);
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.searchTxt, "field 'searchTxt'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        target.stickContainer = Utils.findRequiredViewAsType(source, R.id.stickContainer, "field 'stickContainer'", StickyHeadContainer.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrowImg, "field 'arrowImg'", ImageView.class);
        target.deleteImage = Utils.findRequiredViewAsType(source, R.id.deleteImage, "field 'deleteImage'", ImageView.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        RealTimeDataActivity target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.projectTxt = null;
        target.searchTxt = null;
        target.smartRefreshLayout = null;
        target.feetRecyclerView = null;
        target.stickContainer = null;
        target.tv_title = null;
        target.arrowImg = null;
        target.deleteImage = null;
        target.noDataTxt = null;
    }
}

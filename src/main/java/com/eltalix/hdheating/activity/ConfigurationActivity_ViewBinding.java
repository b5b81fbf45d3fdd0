/*
 * Binds ConfigurationActivity's view fields for ButterKnife. The constructor looks up each view by
 * its id under source and stores it in the matching public field; findRequiredViewAsType fails
 * when a view is missing or has another type. unbind clears the stored target and then nulls every
 * field it set, and a second call throws because the target is already null. The fields set here
 * must match the activity's @BindView fields one for one.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfigurationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings have already been cleared.
     */
    public ConfigurationActivity target;

    public ConfigurationActivity_ViewBinding(ConfigurationActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.feedRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedRecyclerView, "field 'feedRecyclerView'", FeedRootRecyclerView.class);
        target.projectTxt = Utils.findRequiredViewAsType(source, R.id.projectTxt, "field 'projectTxt'", TextView.class);
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.searchTxt, "field 'searchTxt'", TextView.class);
        target.deleteImage = Utils.findRequiredViewAsType(source, R.id.deleteImage, "field 'deleteImage'", ImageView.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfigurationActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.feedRecyclerView = null;
        target.projectTxt = null;
        target.searchTxt = null;
        target.deleteImage = null;
        target.noDataTxt = null;
    }
}

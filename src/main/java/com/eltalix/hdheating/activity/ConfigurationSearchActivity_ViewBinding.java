/*
 * Binds ConfigurationSearchActivity's view fields for ButterKnife. The constructor looks up each
 * view by its id under source and stores it in the matching public field; findRequiredViewAsType
 * fails when a view is missing or has another type. unbind clears the stored target and then nulls
 * every field it set, and a second call throws because the target is already null. The fields set
 * here must match the activity's @BindView fields one for one.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;

public class ConfigurationSearchActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings have already been cleared.
     */
    public ConfigurationSearchActivity target;

    public ConfigurationSearchActivity_ViewBinding(ConfigurationSearchActivity target, View source) {
        this.target = target;

        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
        target.searchResultImg = Utils.findRequiredViewAsType(source, R.id.searchResultImg, "field 'searchResultImg'", ImageView.class);
        target.noDataNoticeTxt = Utils.findRequiredViewAsType(source, R.id.noDataNoticeTxt, "field 'noDataNoticeTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfigurationSearchActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelBtn = null;
        target.deleteBtn = null;
        target.recyclerView = null;
        target.searchEdit = null;
        target.searchResultImg = null;
        target.noDataNoticeTxt = null;
    }
}

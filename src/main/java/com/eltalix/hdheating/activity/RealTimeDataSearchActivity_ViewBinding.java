/*
 * Links RealTimeDataSearchActivity's view fields to its layout. The constructor looks up each
 * required view by id and type and stores it, and unbind nulls those fields and the target.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;

public class RealTimeDataSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings are already cleared.
     */
    public RealTimeDataSearchActivity target;

    public RealTimeDataSearchActivity_ViewBinding(RealTimeDataSearchActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type fails during lookup, and the error names the quoted
        // field.
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FeedRootRecyclerView.class);
        target.searchResultImg = Utils.findRequiredViewAsType(source, R.id.searchResultImg, "field 'searchResultImg'", ImageView.class);
        target.noDataNoticeTxt = Utils.findRequiredViewAsType(source, R.id.noDataNoticeTxt, "field 'noDataNoticeTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        RealTimeDataSearchActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelBtn = null;
        target.deleteBtn = null;
        target.searchEdit = null;
        target.recyclerView = null;
        target.searchResultImg = null;
        target.noDataNoticeTxt = null;
    }
}

/*
 * Connects the six view fields of RealDataFragment to views in an inflated layout and later
 * releases them. The constructor looks up each id in the source view and assigns it to the
 * matching field; unbind clears them again.
 */
package com.eltalix.hdheating.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.hdheating.R;

public class RealDataFragment_ViewBinding implements Unbinder {
    public RealDataFragment target;

    public RealDataFragment_ViewBinding(RealDataFragment target, View source) {
        this.target = target;

        // Each lookup is a required one: it fails if the id is absent or the view has another
        // type, and the string names the field in that failure.
        target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
        target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.tv_warning_data_count = Utils.findRequiredViewAsType(source, R.id.tv_warning_data_count, "field 'tv_warning_data_count'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RealDataFragment target = this.target;
        // Clearing target before the fields means a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.cl_layout = null;
        target.iv_state = null;
        target.tv_title = null;
        target.tv_code = null;
        target.tv_warning_data_count = null;
        target.recycler_view = null;
    }
}

/*
 * Connects AlarmSelectActivity's annotated view fields to the views of a given root. The
 * constructor looks up each field by its id, and unbind later detaches the activity and sets those
 * fields back to null. A binding can be unbound only once.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;

public class AlarmSelectActivity_ViewBinding implements Unbinder {
    public AlarmSelectActivity target;

    /**
     * Each lookup fails when the id is missing from the layout or the view has another type; the
     * quoted field name is used in that error message.
     */
    public AlarmSelectActivity_ViewBinding(AlarmSelectActivity target, View source) {
        this.target = target;

        target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.searchTxt, "field 'searchTxt'", TextView.class);
        target.alarmTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.alarmTypeRecyclerView, "field 'alarmTypeRecyclerView'", FeedRootRecyclerView.class);
        target.alarmLevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.alarmLevelRecyclerView, "field 'alarmLevelRecyclerView'", FeedRootRecyclerView.class);
        target.localSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.localSearchRecyclerView, "field 'localSearchRecyclerView'", FeedRootRecyclerView.class);
        target.selectRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectRecyclerView, "field 'selectRecyclerView'", FeedRootRecyclerView.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sureBtn, "field 'sureBtn'", Button.class);
        target.resetBtn = Utils.findRequiredViewAsType(source, R.id.resetBtn, "field 'resetBtn'", Button.class);
        target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", ConstraintLayout.class);
    }

    /**
     * Clearing target first makes a second call throw, and nulling the fields drops the activity's
     * references to the views.
     */
    @Override
    public void unbind() {
        AlarmSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.backImg = null;
        target.searchTxt = null;
        target.alarmTypeRecyclerView = null;
        target.alarmLevelRecyclerView = null;
        target.localSearchRecyclerView = null;
        target.selectRecyclerView = null;
        target.sureBtn = null;
        target.resetBtn = null;
        target.resultLayout = null;
    }
}

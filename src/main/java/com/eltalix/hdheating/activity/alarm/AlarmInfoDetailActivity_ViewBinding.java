/*
 * Binds the detail activity's views to its public fields and clears them again. The constructor
 * looks up each id in the given root view and stores the typed view in the matching field. unbind
 * drops the activity reference and nulls those same fields. Each instance is meant to be
 * constructed once and unbound once, in that order.
 */
package com.eltalix.hdheating.activity.alarm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.SimpleLinearTextView;

public class AlarmInfoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only from construction until unbind; a null value marks the bindings as already
     * cleared.
     */
    public AlarmInfoDetailActivity target;

    public AlarmInfoDetailActivity_ViewBinding(AlarmInfoDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field text names the field in that error.
        target.tv_alarm_name = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tv_alarm_name'", TextView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.btn_wrong = Utils.findRequiredViewAsType(source, R.id.btn_wrong, "field 'btn_wrong'", Button.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);

        target.alarm_level = Utils.findRequiredViewAsType(source, R.id.alarm_level, "field 'alarm_level'", SimpleLinearTextView.class);
        target.alarm_severity = Utils.findRequiredViewAsType(source, R.id.alarm_severity, "field 'alarm_severity'", SimpleLinearTextView.class);
        target.alarm_status = Utils.findRequiredViewAsType(source, R.id.alarm_status, "field 'alarm_status'", TextView.class);
        target.alarm_start = Utils.findRequiredViewAsType(source, R.id.alarm_start, "field 'alarm_start'", SimpleLinearTextView.class);
        target.alarm_end = Utils.findRequiredViewAsType(source, R.id.alarm_end, "field 'alarm_end'", SimpleLinearTextView.class);
        target.alarm_duration = Utils.findRequiredViewAsType(source, R.id.alarm_duration, "field 'alarm_duration'", SimpleLinearTextView.class);
        target.alarm_times = Utils.findRequiredViewAsType(source, R.id.alarm_times, "field 'alarm_times'", SimpleLinearTextView.class);

        target.tv_point_time = Utils.findRequiredViewAsType(source, R.id.tv_point_time, "field 'tv_point_time'", TextView.class);
        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
        target.tv_point_des = Utils.findRequiredViewAsType(source, R.id.tv_point_des, "field 'tv_point_des'", TextView.class);
        target.iv_alarm_status = Utils.findRequiredViewAsType(source, R.id.iv_alarm_status, "field 'iv_alarm_status'", ImageView.class);

    }

    @Override
    public void unbind() {
        AlarmInfoDetailActivity target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above catches any later call.
        this.target = null;

        // Each field set in the constructor is nulled here. Both lists must change together when a
        // bound view is added or removed, or a view stays referenced after unbind.
        target.tv_alarm_name = null;
        target.iv_status = null;
        target.ll_bottom = null;
        target.btn_wrong = null;
        target.btn_confirm = null;

        target.alarm_level = null;
        target.alarm_severity = null;
        target.alarm_status = null;
        target.alarm_start = null;
        target.alarm_end = null;
        target.alarm_duration = null;
        target.alarm_times = null;

        target.tv_point_time = null;
        target.tv_point = null;
        target.tv_point_des = null;

        target.iv_alarm_status = null;
    }
}

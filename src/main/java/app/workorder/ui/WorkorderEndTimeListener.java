/*
 * Date-picker callback for a work order's end time. It accepts the date only if it is not earlier
 * than the activity's start time, then stores it and shows it formatted in the end field.
 */
package app.workorder.ui;

import com.eltalix.hdheating.activity.workorder.WorkOrderEditActivity;

import app.player.util.DateUtils;
import common.app.core.util.DateCallback;

import java.util.Date;

import framework.core.base.utils.ToastUtils;

public class WorkorderEndTimeListener implements DateCallback {

    public final WorkOrderEditActivity activity;

    public WorkorderEndTimeListener(WorkOrderEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        // Equal times are accepted. With a start of 1000 ms, an end of 1000 passes, while 999
        // shows the toast and stores nothing.
        if (date.getTime() < WorkOrderEditActivity.getStartTime(activity)) {
            ToastUtils.makeText(activity, "结束时间要大于开始时间").show();

        } else {
            WorkOrderEditActivity.setEndTime(activity, date.getTime());
            activity.order_end.setContentText(DateUtils.format(date, DateUtils.DATE_FORMAT));
        }

    }
}

/*
 * Date-picker callback for a work order's start time, mirroring the end-time check. It accepts the
 * date only if it is not later than the stored end time, then stores it and shows it formatted in
 * the start field.
 */
package app.workorder.ui;

import com.eltalix.hdheating.activity.workorder.WorkOrderEditActivity;

import app.player.util.DateUtils;
import common.app.core.util.DateCallback;

import java.util.Date;

import framework.core.base.utils.ToastUtils;

public class WorkorderStartTimeListener implements DateCallback {

    public final WorkOrderEditActivity activity;

    public WorkorderStartTimeListener(WorkOrderEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date) {
        // Equal times pass. A rejected date shows the same warning text as the end-time listener
        // and changes nothing.
        if (date.getTime() > WorkOrderEditActivity.getEndTime(activity)) {
            ToastUtils.makeText(activity, "结束时间要大于开始时间").show();
        } else {
            WorkOrderEditActivity.setStartTime(activity, date.getTime());
            activity.order_start.setContentText(DateUtils.format(date, DateUtils.DATE_FORMAT));
        }
    }
}

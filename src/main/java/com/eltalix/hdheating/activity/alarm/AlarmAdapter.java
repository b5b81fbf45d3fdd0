/*
 * Binds each alarm record to one row of the alarm list and implements the paging contract, where
 * refreshData replaces the rows and loadMoreData appends the next page. For each row, convert
 * fills in the name, location, start and end time and duration. It then turns the numeric status,
 * the severity label and the level label into text, colors, an icon and a badge background.
 */
package com.eltalix.hdheating.activity.alarm;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;

import app.player.util.DateUtils;

import java.util.List;

import lib.app.base.rx.adapter.AppListAdapter;

/**
 * 告警列表Adapter
 */

public class AlarmAdapter extends BaseQuickAdapter<AlarmDetailModel, BaseViewHolder> implements AppListAdapter<AlarmDetailModel> {
    public AlarmAdapter(int layoutResId, @Nullable List<AlarmDetailModel> data) {
        super(layoutResId, data);
    }

    /**
     * Replaces every current row with the given list through setNewData; a null list is ignored,
     * so the rows already shown stay on screen.
     */
    @Override
    public void refreshData(List<AlarmDetailModel> list) {
        if (list != null) {
            setNewData(list);
        }
    }

    /**
     * Appends a further page after the existing rows through addData; a null page is a no-op, so
     * the rows loaded so far remain.
     */
    @Override
    public void loadMoreData(List<AlarmDetailModel> list) {
        if (list != null) {
            addData(list);
        }
    }

    /**
     * Called by the base adapter for each visible row; every view is set explicitly on each call,
     * because the holder may carry values from an earlier record.
     */
    @Override
    public void convert(BaseViewHolder helper, AlarmDetailModel model) {
        helper.setText(R.id.titleTxt, model.getAlarmName()); // 告警名称
        helper.setText(R.id.tv_alarm_place, model.getSubjectNames());//告警位置
        helper.setText(R.id.tv_start, model.getStartTime()); // 告警开始
        // End-time cases: a non-empty endTime is shown as is; an empty endTime with a non-empty
        // duration shows a blank; if both are empty, the current time formatted with
        // DateUtils.DEFAULT_PATTERN is shown instead.
        if (TextUtils.isEmpty(model.getEndTime())) {
            // 告警结束
            if (!TextUtils.isEmpty(model.getDuration())) {
                helper.setText(R.id.tv_end, "");
            } else {
                helper.setText(R.id.tv_end, DateUtils.formatCurrentTime(DateUtils.DEFAULT_PATTERN));
            }
        } else {
            helper.setText(R.id.tv_end, model.getEndTime());
        }
        // The duration is always prefixed, so a null duration displays as the prefix followed by
        // the text "null".
        helper.setText(R.id.tv_time, "历时" + model.getDuration());//告警时长

        //告警状态：0-未处理，1-已处理，2-误报
        if (model.getAlarmStatus() == 0) {
            // Status codes 0, 1 and 2 each get their own label and a fixed text color parsed from
            // a hex string.
            helper.setText(R.id.tv_status, "未处理");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#F24A72"));
        } else if (model.getAlarmStatus() == 1) {
            helper.setText(R.id.tv_status, "已处理");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#8A95AC"));
        } else if (model.getAlarmStatus() == 2) {
            helper.setText(R.id.tv_status, "误报");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#F7B046"));
        }

        // 告警等级
        if (model.getSeverity().equals("致命")) {
            // The five severity labels map to icons from level5 down to level1, so the label first
            // in this chain gets icon level5. Other labels leave the icon unchanged.
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_alarm_level5);
        } else if (model.getSeverity().equals("严重")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_alarm_level4);
        } else if (model.getSeverity().equals("紧急")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_alarm_level3);
        } else if (model.getSeverity().equals("一般")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_alarm_level2);
        } else if (model.getSeverity().equals("提醒")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_alarm_level1);
        }

        // 告警等级 跳闸 告警
        if (model.getLevel().equals("告警")) {
            // The two level labels differ in text color and in the bordered background drawable,
            // yellow for the first and red for the second; any other label leaves the badge
            // unchanged.
            helper.setText(R.id.tv_alarm_type, "告警");
            helper.setTextColor(R.id.tv_alarm_type, mContext.getResources().getColor(R.color.color_status_yellow));
            helper.setBackgroundRes(R.id.tv_alarm_type, R.drawable.shape_line_yellow_4_bg);
        } else if (model.getLevel().equals("跳闸")) {
            helper.setText(R.id.tv_alarm_type, "跳闸");
            helper.setTextColor(R.id.tv_alarm_type, mContext.getResources().getColor(R.color.color_status_red));
            helper.setBackgroundRes(R.id.tv_alarm_type, R.drawable.shape_line_red_4_bg);
        }
    }
}

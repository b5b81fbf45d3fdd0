/*
 * Binds alarm records into list rows and implements AppListAdapter, so paging code can replace the
 * rows with refreshList or extend them with appendList. Each row shows the level, source, alarm
 * name, a reformatted time span and a status label whose colour depends on checkStatus.
 */
package com.eltalix.hdheating.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.alarm.AlarmInfoModel;

import app.player.util.DateUtils;

import java.util.List;

import lib.app.base.rx.adapter.AppListAdapter;

public class AlarmInfoAdapter extends BaseQuickAdapter<AlarmInfoModel.ResultBean, BaseViewHolder> implements AppListAdapter<AlarmInfoModel.ResultBean> {

    public AlarmInfoAdapter(int layoutResId, List<AlarmInfoModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void refreshList(List<AlarmInfoModel.ResultBean> data) {
        // A null result is ignored, so the rows already shown stay in place instead of being
        // cleared.
        if(data != null){
            setNewData(data);
        }
    }

    @Override
    public void appendList(List<AlarmInfoModel.ResultBean> data) {
        // Null pages are skipped; a non-null list is added after the existing rows.
        if(data != null){
            addData(data);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmInfoModel.ResultBean item) {
        helper.setText(R.id.titleTxt, item.getAlarmLevel());
        helper.setText(R.id.tv_user, item.getSource());
        helper.setText(R.id.stationNumTxt, item.getAlarmName());

        // With both times present the row shows "start~end", each converted from
        // DateUtils.INPUT_PATTERN to OUTPUT_PATTERN; with the end empty only the start is shown;
        // if only the start is empty, timeTxt is not set here.
        if(!TextUtils.isEmpty(item.getAlarmStartTime()) && !TextUtils.isEmpty(item.getAlarmEndTime())){
            helper.setText(R.id.timeTxt, DateUtils.formatDate(item.getAlarmStartTime(),DateUtils.INPUT_PATTERN,DateUtils.OUTPUT_PATTERN) + "~" +  DateUtils.formatDate(item.getAlarmEndTime(),DateUtils.INPUT_PATTERN,DateUtils.OUTPUT_PATTERN));
        }else if(TextUtils.isEmpty(item.getAlarmEndTime())){
            helper.setText(R.id.timeTxt, DateUtils.formatDate(item.getAlarmStartTime(),DateUtils.INPUT_PATTERN,DateUtils.OUTPUT_PATTERN));
        }
        ((TextView) helper.getView(R.id.statusTxt)).setTextColor(Color.parseColor(item.getCheckStatus() == 2 ? "#88FFFFFF" : "#FFCC99"));
        // The label colour set just above is translucent white when checkStatus is 2 and orange
        // otherwise; the text itself comes from alarmStatusName.
        helper.setText(R.id.statusTxt, item.getAlarmStatusName());
    }
}

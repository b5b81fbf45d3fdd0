/*
 * Lists alarm subjects, each with its name and a tick icon. Tapping a row flips its selected flag
 * and redraws the list, and AlarmSearchActivity reads those flags to build its filter. setData
 * replaces the rows and appendData adds a page; both ignore null.
 */
package com.eltalix.hdheating.activity.alarm;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;

import java.util.List;

import lib.app.base.rx.adapter.AppListAdapter;

public class AlarmSearchDeviceAdapter extends BaseQuickAdapter<AlarmSubjectModel.SubjectModel, BaseViewHolder>
        implements AppListAdapter<AlarmSubjectModel.SubjectModel> {
    public AlarmSearchDeviceAdapter(int layoutResId, List<AlarmSubjectModel.SubjectModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void setData(List<AlarmSubjectModel.SubjectModel> data) {
        if (data != null) {
            setNewData(data);
        }
    }

    @Override
    public void appendData(List<AlarmSubjectModel.SubjectModel> data) {
        if (data != null) {
            addData(data);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmSubjectModel.SubjectModel subject) {
        helper.setText(R.id.tv_custom_bottom_item, subject.getSubjectName());

        // The icon comes from the model's flag, so any code that changes flags must notify the
        // adapter to redraw.
        helper.setImageResource(R.id.iv_custom_bottom_item, subject.isSelected() ? R.mipmap.ic_tick_fill : R.mipmap.ic_tick_empty);
        helper.getView(R.id.custom_bottom_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag lives on the model, so the activity sees the change when it reads
                // getData.
                subject.setSelected(!subject.isSelected());
                notifyDataSetChanged();
            }
        });
    }
}

package com.eltalix.hdheating.activity.alarm;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

/**
 * One page of the alarm centre's alarms and the number of pages there are.
 */
public class AlarmListModel extends BaseModel {

    public List<AlarmDetailModel> result;
    public int totalPages;

    public List<AlarmDetailModel> getResult() {
        return result;
    }

    public void setResult(List<AlarmDetailModel> result) {
        this.result = result;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}

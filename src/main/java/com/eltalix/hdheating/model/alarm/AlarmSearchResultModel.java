/*
 * Holds one alarm name as a search result. The constructor fills only the name, leaving id at 0
 * until setId assigns it.
 */
package com.eltalix.hdheating.model.alarm;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmSearchResultModel extends BaseModel {
    public int id;
    public String alarmName;

    public AlarmSearchResultModel(String alarmName) {
        this.alarmName = alarmName;
    }

    public int getId() {
        return id;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }
}

/*
 * Pairs a level name with a boolean check flag that callers change through setCheck. The
 * constructor sets only the name, so a new instance starts unchecked with id 0.
 */
package com.eltalix.hdheating.model.alarm;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmSearchLocalHistoryModel extends BaseModel {
    public int id;
    public String alarmLevelName;
    public boolean check;

    public AlarmSearchLocalHistoryModel(String alarmLevelName) {
        this.alarmLevelName = alarmLevelName;
    }

    public int getId() {
        return id;
    }

    public String getAlarmLevelName() {
        return alarmLevelName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAlarmLevelName(String alarmLevelName) {
        this.alarmLevelName = alarmLevelName;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

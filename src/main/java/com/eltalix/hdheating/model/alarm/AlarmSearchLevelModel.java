/*
 * Holds an alarm level's display name. The constructor sets only the name, so id stays 0 until
 * setId is called.
 */
package com.eltalix.hdheating.model.alarm;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmSearchLevelModel extends BaseModel {
    public int id;
    public String alarmLevelName;

    public AlarmSearchLevelModel(String alarmLevelName) {
        this.alarmLevelName = alarmLevelName;
    }

    public int getId() {
        return id;
    }

    public String getAlarmLevelName() {
        return alarmLevelName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAlarmLevelName(String alarmLevelName) {
        this.alarmLevelName = alarmLevelName;
    }
}

/*
 * Holds one alarm record shown as a row by AlarmAdapter, together with the measuring points
 * involved in that alarm. AlarmAdapter reads the numeric status, the severity and level labels,
 * and the time fields to choose row text and styling. The getters and setters pass values through
 * unchanged.
 */
package com.eltalix.hdheating.activity.alarm;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmDetailModel extends BaseModel {

    public long alarmHistoryId; // 告警ID
    public String alarmName; // 告警名称
    /**
     * AlarmAdapter styles only the codes 0, 1 and 2.
     */
    public int alarmStatus; // 告警状态：0-未处理，1-已处理，2-误报
    /**
     * A free-form string, shown after a prefix. When endTime is empty, a non-empty duration also
     * decides that the end time is left blank.
     */
    public String duration; // 时长
    public String endTime; // 结束时间
    public String startTime;// 开始时间
    /**
     * AlarmAdapter compares it against two labels to pick the badge, and a null value makes that
     * equals call throw.
     */
    public String level; // 告警等级
    public long alarmNum;
    public String subjectNames; // 告警设备名称
    /**
     * Matched against five labels to choose the row icon, so it also needs to be non-null when
     * rows are bound.
     */
    public String severity;
    public List<AlarmItemDTO> itemDTOList; // 告警的测点

    public long getAlarmHistoryId() {
        return alarmHistoryId;
    }

    public void setAlarmHistoryId(long alarmHistoryId) {
        this.alarmHistoryId = alarmHistoryId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public long getAlarmNum() {
        return alarmNum;
    }

    public void setAlarmNum(long alarmNum) {
        this.alarmNum = alarmNum;
    }

    public String getSubjectNames() {
        return subjectNames;
    }

    public void setSubjectNames(String subjectNames) {
        this.subjectNames = subjectNames;
    }

    public List<AlarmItemDTO> getItemDTOList() {
        return itemDTOList;
    }

    public void setItemDTOList(List<AlarmItemDTO> itemDTOList) {
        this.itemDTOList = itemDTOList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    // 告警测点
    public class AlarmItemDTO extends BaseModel {
        /**
         * AlarmItemDTO is a non-static inner class, so each instance is tied to an enclosing
         * AlarmDetailModel; its three string fields describe one affected measuring point.
         */
        public String subjectName; // 设备名称
        public String itemName; // 测点名称
        public String occurTime; // 发生时间

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getOccurTime() {
            return occurTime;
        }

        public void setOccurTime(String occurTime) {
            this.occurTime = occurTime;
        }
    }
}

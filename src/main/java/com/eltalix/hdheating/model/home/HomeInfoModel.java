/*
 * Holds the home screen's status summary: running, stopped, uncleared-alarm, inspection and
 * work-order counts, plus one nested alarm history record. The counts are Strings, so they pass
 * through as text and any numeric use needs parsing by the caller. The nested
 * AlarmCentreHistoryDTOBean is another plain holder, reached only through the
 * alarmCentreHistoryDTO field.
 */
package com.eltalix.hdheating.model.home;

import net.gtr.framework.rx.model.BaseModel;

public class HomeInfoModel extends BaseModel {

    /**
     * A single alarm record, not a list; it is null until set, so readers must check it before
     * using its fields.
     */
    public AlarmCentreHistoryDTOBean alarmCentreHistoryDTO;
    /**
     * Counts kept as Strings: a value such as "12" is returned unchanged, and an unset count is
     * null rather than 0.
     */
    public String runningNum;
    public String stopNum;
    public String unClearedAlarmNum;
    public String routingInspectionNum;
    public String workOrderNum;

    public AlarmCentreHistoryDTOBean getAlarmCentreHistoryDTO() {
        return alarmCentreHistoryDTO;
    }

    public String getRunningNum() {
        return runningNum;
    }

    public String getStopNum() {
        return stopNum;
    }

    public String getUnClearedAlarmNum() {
        return unClearedAlarmNum;
    }

    public String getRoutingInspectionNum() {
        return routingInspectionNum;
    }

    public String getWorkOrderNum() {
        return workOrderNum;
    }

    public void setAlarmCentreHistoryDTO(AlarmCentreHistoryDTOBean alarmCentreHistoryDTO) {
        this.alarmCentreHistoryDTO = alarmCentreHistoryDTO;
    }

    public void setRunningNum(String runningNum) {
        this.runningNum = runningNum;
    }

    public void setStopNum(String stopNum) {
        this.stopNum = stopNum;
    }

    public void setUnClearedAlarmNum(String unClearedAlarmNum) {
        this.unClearedAlarmNum = unClearedAlarmNum;
    }

    public void setRoutingInspectionNum(String routingInspectionNum) {
        this.routingInspectionNum = routingInspectionNum;
    }

    public void setWorkOrderNum(String workOrderNum) {
        this.workOrderNum = workOrderNum;
    }

    /**
     * Static nested, so an alarm record can exist without an enclosing HomeInfoModel.
     */
    public static class AlarmCentreHistoryDTOBean extends BaseModel {

        /**
         * alarmHistoryId and alarmStatus are ints defaulting to 0; severity and level are free
         * text, so no fixed set of values is enforced here.
         */
        public int alarmHistoryId;
        public String severity;
        /**
         * subjectCim and subjectNames are both plain text and are not linked to each other by this
         * class.
         */
        public String subjectCim;
        public String alarmName;
        public String level;
        /**
         * startTime, endTime and duration are separate Strings; duration is not computed from the
         * two times here, so the three can disagree.
         */
        public String startTime;
        public String subjectNames;
        public String endTime;
        public int alarmStatus;
        public String duration;

        public int getAlarmHistoryId() {
            return alarmHistoryId;
        }

        public String getSeverity() {
            return severity;
        }

        public String getSubjectCim() {
            return subjectCim;
        }

        public String getAlarmName() {
            return alarmName;
        }

        public String getLevel() {
            return level;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSubjectNames() {
            return subjectNames;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getAlarmStatus() {
            return alarmStatus;
        }

        public String getDuration() {
            return duration;
        }

        public void setAlarmHistoryId(int alarmHistoryId) {
            this.alarmHistoryId = alarmHistoryId;
        }

        public void setSeverity(String severity) {
            this.severity = severity;
        }

        public void setSubjectCim(String subjectCim) {
            this.subjectCim = subjectCim;
        }

        public void setAlarmName(String alarmName) {
            this.alarmName = alarmName;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSubjectNames(String subjectNames) {
            this.subjectNames = subjectNames;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setAlarmStatus(int alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}

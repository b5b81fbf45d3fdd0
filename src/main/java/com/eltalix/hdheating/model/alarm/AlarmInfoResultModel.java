/*
 * Carries an alarm-centre summary: per-category counters at the top level plus one nested page of
 * alarm history rows. Data runs from the outer object to AlarmCentreHistoryDTOPageResultBean
 * (paging counters and result list), then to ResultBean (one history entry). Every field is public
 * with a plain getter and setter. Nothing is computed or cross-checked, so totalNum is not derived
 * from the other counts and handleNum plus unHandleNum need not equal it.
 */
package com.eltalix.hdheating.model.alarm;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmInfoResultModel extends BaseModel {
    /**
     * The counters are primitive ints, so an absent count reads as 0 and cannot be told apart from
     * a real zero.
     */
    public int fatalNum;
    public int generalNum;
    public int handleNum;
    public int remindNum;
    public int seriousNum;
    public int totalNum;
    public int unHandleNum;
    public int urgentNum;
    /**
     * Nested page of history rows; null until set, so reaching its result list needs a null check
     * at both levels.
     */
    public AlarmCentreHistoryDTOPageResultBean alarmCentreHistoryDTOPageResult;

    public int getFatalNum() {
        return fatalNum;
    }

    public int getGeneralNum() {
        return generalNum;
    }

    public int getHandleNum() {
        return handleNum;
    }

    public int getRemindNum() {
        return remindNum;
    }

    public int getSeriousNum() {
        return seriousNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getUnHandleNum() {
        return unHandleNum;
    }

    public int getUrgentNum() {
        return urgentNum;
    }

    public AlarmCentreHistoryDTOPageResultBean getAlarmCentreHistoryDTOPageResult() {
        return alarmCentreHistoryDTOPageResult;
    }

    public void setFatalNum(int fatalNum) {
        this.fatalNum = fatalNum;
    }

    public void setGeneralNum(int generalNum) {
        this.generalNum = generalNum;
    }

    public void setHandleNum(int handleNum) {
        this.handleNum = handleNum;
    }

    public void setRemindNum(int remindNum) {
        this.remindNum = remindNum;
    }

    public void setSeriousNum(int seriousNum) {
        this.seriousNum = seriousNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUnHandleNum(int unHandleNum) {
        this.unHandleNum = unHandleNum;
    }

    public void setUrgentNum(int urgentNum) {
        this.urgentNum = urgentNum;
    }

    public void setAlarmCentreHistoryDTOPageResult(AlarmCentreHistoryDTOPageResultBean alarmCentreHistoryDTOPageResult) {
        this.alarmCentreHistoryDTOPageResult = alarmCentreHistoryDTOPageResult;
    }

    /**
     * Unlike the outer class, this page type and its row type do not extend BaseModel.
     */
    public static class AlarmCentreHistoryDTOPageResultBean {
        public int pageNumber;
        public int pageSize;
        public int totalElements;
        public int totalPages;
        /**
         * No method links this list's length to pageSize or totalElements; it is null until set.
         */
        public List<ResultBean> result;

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One history entry, a separate type from AlarmInfoModel.ResultBean with its own field
         * names, such as startTime and endTime instead of alarmStartTime and alarmEndTime.
         */
        public static class ResultBean {
            public String alarmName;
            /**
             * Duration is kept as a string, like the start and end times, so no arithmetic is done
             * on it here.
             */
            public String duration;
            public String endTime;
            public String startTime;
            /**
             * level and severity are two separate strings; this class defines no relationship
             * between them.
             */
            public String level;
            public String severity;
            public String subjectNames;
            public int alarmHistoryId;
            /**
             * Raw numeric status with no label mapping here, unlike checkStatus in
             * AlarmInfoModel.ResultBean; 0 when unset.
             */
            public int alarmStatus;

            public String getAlarmName() {
                return alarmName;
            }

            public String getDuration() {
                return duration;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getLevel() {
                return level;
            }

            public String getSeverity() {
                return severity;
            }

            public String getSubjectNames() {
                return subjectNames;
            }

            public int getAlarmHistoryId() {
                return alarmHistoryId;
            }

            public int getAlarmStatus() {
                return alarmStatus;
            }

            public void setAlarmName(String alarmName) {
                this.alarmName = alarmName;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setSeverity(String severity) {
                this.severity = severity;
            }

            public void setSubjectNames(String subjectNames) {
                this.subjectNames = subjectNames;
            }

            public void setAlarmHistoryId(int alarmHistoryId) {
                this.alarmHistoryId = alarmHistoryId;
            }

            public void setAlarmStatus(int alarmStatus) {
                this.alarmStatus = alarmStatus;
            }
        }
    }
}

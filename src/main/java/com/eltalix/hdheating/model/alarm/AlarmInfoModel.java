/*
 * Holds one page of alarm records: paging counters sit beside a list of ResultBean rows, and each
 * row can turn its numeric check status into a display label through getAlarmStatusName. Fields
 * are public and also exposed through getters and setters, so callers may use either. No method
 * checks that the counters agree with the size of the list.
 */
package com.eltalix.hdheating.model.alarm;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmInfoModel extends BaseModel {
    public int pageNumber;
    public int pageSize;
    public int totalElements;
    public int totalPages;
    /**
     * Rows of this page; null until set, so callers iterating it must handle null as well as an
     * empty list.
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
     * One alarm record; start and end times are kept as strings and are not parsed or validated
     * here.
     */
    public static class ResultBean extends BaseModel {
        public String alarmLevel;
        public String alarmName;
        /**
         * Numeric status that getAlarmStatusName maps to a label; as an int it is 0 when never
         * set.
         */
        public int checkStatus;
        public String deviceName;
        public int id;
        public String alarmStartTime;
        public String alarmEndTime;
        public List<Integer> includeIndexList;
        public int lastTime;
        public int pushTimes;
        public String source;
        /**
         * Exposed through isPush rather than getPush, following the bean naming for boolean
         * fields.
         */
        public boolean push;

        public String getAlarmLevel() {
            return alarmLevel;
        }

        public String getAlarmName() {
            return alarmName;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        /**
         * Starts from the default label "未处理" (unhandled) and overrides it only for 1 ("已核实",
         * verified), 2 ("已解决", resolved) and 3 ("误报", false alarm). Zero, negatives and any other
         * number fall through to the default: checkStatus 2 returns "已解决", while 7 returns "未处理".
         * The labels are fixed literals, not resource strings, so they do not follow the device
         * locale.
         */
        public String getAlarmStatusName() {
            String alarmStatusName = "未处理";
            switch (checkStatus) {
                case 1:
                    alarmStatusName = "已核实";
                    break;
                case 2:
                    alarmStatusName = "已解决";
                    break;
                case 3:
                    alarmStatusName = "误报";
                    break;
            }
            return alarmStatusName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getId() {
            return id;
        }

        public String getAlarmStartTime() {
            return alarmStartTime;
        }

        public String getAlarmEndTime() {
            return alarmEndTime;
        }

        public List<Integer> getIncludeIndexList() {
            return includeIndexList;
        }

        public int getLastTime() {
            return lastTime;
        }

        public int getPushTimes() {
            return pushTimes;
        }

        public String getSource() {
            return source;
        }

        public boolean isPush() {
            return push;
        }

        public void setAlarmLevel(String alarmLevel) {
            this.alarmLevel = alarmLevel;
        }

        public void setAlarmName(String alarmName) {
            this.alarmName = alarmName;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAlarmStartTime(String alarmStartTime) {
            this.alarmStartTime = alarmStartTime;
        }

        public void setAlarmEndTime(String alarmEndTime) {
            this.alarmEndTime = alarmEndTime;
        }

        public void setIncludeIndexList(List<Integer> includeIndexList) {
            this.includeIndexList = includeIndexList;
        }

        public void setLastTime(int lastTime) {
            this.lastTime = lastTime;
        }

        public void setPushTimes(int pushTimes) {
            this.pushTimes = pushTimes;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setPush(boolean push) {
            this.push = push;
        }
    }
}

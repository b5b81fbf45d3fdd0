/*
 * Holds the alarm center response: counts for each severity and status plus one page of alarm
 * records. Counts arrive as strings. Each count getter replaces a null or empty value with "0", so
 * callers never receive null from them. The setters store values unchanged.
 */
package com.eltalix.hdheating.activity.alarm;

import android.text.TextUtils;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmCenterModel extends BaseModel {

    public String fatalNum; // 致命数量
    public String seriousNum; // 严重数量
    public String generalNum; // 一般数量
    public String remindNum; // 提醒数量
    public String urgentNum; // 紧急数量
    public String handleNum; // 已处理数量
    public String unHandleNum; // 未处理数量
    public String totalNum; // 全部数量
    /**
     * The page of alarm records returned together with the counts.
     */
    public AlarmListModel alarmCentreHistoryDTOPageResult; // 告警列表

    public AlarmListModel getAlarmCentreHistoryDTOPageResult() {
        return alarmCentreHistoryDTOPageResult;
    }

    public void setAlarmCentreHistoryDTOPageResult(AlarmListModel alarmCentreHistoryDTOPageResult) {
        this.alarmCentreHistoryDTOPageResult = alarmCentreHistoryDTOPageResult;
    }

    /**
     * Every count getter follows this pattern; for example, a null fatalNum is read as "0", while
     * "7" is returned unchanged.
     */
    public String getFatalNum() {
        return TextUtils.isEmpty(fatalNum) ? "0" : fatalNum;
    }

    public void setFatalNum(String fatalNum) {
        this.fatalNum = fatalNum;
    }

    public String getSeriousNum() {
        return TextUtils.isEmpty(seriousNum) ? "0" : seriousNum;
    }

    public void setSeriousNum(String seriousNum) {
        this.seriousNum = seriousNum;
    }

    public String getGeneralNum() {
        return TextUtils.isEmpty(generalNum) ? "0" : generalNum;
    }

    public void setGeneralNum(String generalNum) {
        this.generalNum = generalNum;
    }

    public String getRemindNum() {
        return TextUtils.isEmpty(remindNum) ? "0" : remindNum;
    }

    public void setRemindNum(String remindNum) {
        this.remindNum = remindNum;
    }

    public String getUrgentNum() {
        return TextUtils.isEmpty(urgentNum) ? "0" : urgentNum;
    }

    public void setUrgentNum(String urgentNum) {
        this.urgentNum = urgentNum;
    }

    public String getHandleNum() {
        return TextUtils.isEmpty(handleNum) ? "0" : handleNum;
    }

    public void setHandleNum(String handleNum) {
        this.handleNum = handleNum;
    }

    public String getUnHandleNum() {
        return TextUtils.isEmpty(unHandleNum) ? "0" : unHandleNum;
    }

    public void setUnHandleNum(String unHandleNum) {
        this.unHandleNum = unHandleNum;
    }

    public String getTotalNum() {
        return TextUtils.isEmpty(totalNum) ? "0" : totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}

/*
 * Holds a set of integer counters: real-time devices online and offline, videos online and
 * offline, alarms on and off, and one added-entry count. It only stores them; nothing sums, checks
 * or derives one count from another.
 */
package com.eltalix.hdheating.model.home;

import net.gtr.framework.rx.model.BaseModel;

public class HomeFunctionModel extends BaseModel {

    /**
     * Primitive ints default to 0, so a count never set reads as zero rather than as missing.
     */
    public int realDeviceOnlineNum;
    public int realDeviceOfflineNum;
    public int videoOnlineNum;
    public int videoOfflineNum;
    public int alarmOnNum;
    public int alarmOffNum;
    /**
     * addCopyingNum is the only counter without an on/off partner.
     */
    public int addCopyingNum;

    public int getRealDeviceOnlineNum() {
        return realDeviceOnlineNum;
    }

    public int getRealDeviceOfflineNum() {
        return realDeviceOfflineNum;
    }

    public int getVideoOnlineNum() {
        return videoOnlineNum;
    }

    public int getVideoOfflineNum() {
        return videoOfflineNum;
    }

    public int getAlarmOnNum() {
        return alarmOnNum;
    }

    public int getAlarmOffNum() {
        return alarmOffNum;
    }

    public int getAddCopyingNum() {
        return addCopyingNum;
    }

    public void setRealDeviceOnlineNum(int realDeviceOnlineNum) {
        this.realDeviceOnlineNum = realDeviceOnlineNum;
    }

    public void setRealDeviceOfflineNum(int realDeviceOfflineNum) {
        this.realDeviceOfflineNum = realDeviceOfflineNum;
    }

    public void setVideoOnlineNum(int videoOnlineNum) {
        this.videoOnlineNum = videoOnlineNum;
    }

    public void setVideoOfflineNum(int videoOfflineNum) {
        this.videoOfflineNum = videoOfflineNum;
    }

    public void setAlarmOnNum(int alarmOnNum) {
        this.alarmOnNum = alarmOnNum;
    }

    public void setAlarmOffNum(int alarmOffNum) {
        this.alarmOffNum = alarmOffNum;
    }

    public void setAddCopyingNum(int addCopyingNum) {
        this.addCopyingNum = addCopyingNum;
    }
}

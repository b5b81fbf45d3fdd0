/*
 * Holds a set of running readings as strings, one field with a getter and setter for each. Every
 * getter returns the stored text unchanged unless it is null or empty, and returns "-" in that
 * case, so a screen can show any reading without null checks. Setters store the argument as given,
 * with no conversion or checks. The fields are also public, so reading a field directly skips the
 * "-" substitution.
 */
package com.eltalix.hdheating.activity.heatingDetail;

import android.text.TextUtils;

import net.gtr.framework.rx.model.BaseModel;

public class RunningIndexModel extends BaseModel {
    /**
     * Public fields can be filled or read without the accessors, and then may hold null or an
     * empty string where the getter would give "-".
     */
    public String todayHeating;
    public String instantaneousHeat;
    public String instantaneousFlow;
    public String oneNetWorkForWen;
    public String oneNetWorkBackWen;
    public String oneNetWorkForPressure;
    public String oneNetWorkBackPressure;
    public String twoNetWorkForWen;
    public String twoNetWorkBackWen;
    public String twoNetWorkForPressure;
    public String twoNetWorkBackPressure;
    public String acquisitionTime;

    public String getTodayHeating() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either gives "-". A
        // string of spaces is not empty and is returned as it is.
        return TextUtils.isEmpty(todayHeating) ? "-":todayHeating;
    }

    public void setTodayHeating(String todayHeating) {
        // Null or an empty string may be stored. The getter then reports "-" instead of failing.
        this.todayHeating = todayHeating;
    }

    public String getInstantaneousHeat() {
        return TextUtils.isEmpty(instantaneousHeat) ? "-" : instantaneousHeat;
    }

    public void setInstantaneousHeat(String instantaneousHeat) {
        this.instantaneousHeat = instantaneousHeat;
    }

    public String getInstantaneousFlow() {
        return TextUtils.isEmpty(instantaneousFlow) ? "-" : instantaneousFlow;
    }

    public void setInstantaneousFlow(String instantaneousFlow) {
        this.instantaneousFlow = instantaneousFlow;
    }

    public String getOneNetWorkForWen() {
        return TextUtils.isEmpty(oneNetWorkForWen) ? "-" : oneNetWorkForWen;
    }

    public void setOneNetWorkForWen(String oneNetWorkForWen) {
        this.oneNetWorkForWen = oneNetWorkForWen;
    }

    public String getOneNetWorkBackWen() {
        return TextUtils.isEmpty(oneNetWorkBackWen) ? "-" : oneNetWorkBackWen;
    }

    public void setOneNetWorkBackWen(String oneNetWorkBackWen) {
        this.oneNetWorkBackWen = oneNetWorkBackWen;
    }

    public String getOneNetWorkForPressure() {
        return TextUtils.isEmpty(oneNetWorkForPressure) ? "-" : oneNetWorkForPressure;
    }

    public void setOneNetWorkForPressure(String oneNetWorkForPressure) {
        this.oneNetWorkForPressure = oneNetWorkForPressure;
    }

    public String getOneNetWorkBackPressure() {
        return TextUtils.isEmpty(oneNetWorkBackPressure) ? "-" : oneNetWorkBackPressure;
    }

    public void setOneNetWorkBackPressure(String oneNetWorkBackPressure) {
        this.oneNetWorkBackPressure = oneNetWorkBackPressure;
    }

    public String getTwoNetWorkForWen() {
        return TextUtils.isEmpty(twoNetWorkForWen) ? "-" : twoNetWorkForWen;
    }

    public void setTwoNetWorkForWen(String twoNetWorkForWen) {
        this.twoNetWorkForWen = twoNetWorkForWen;
    }

    public String getTwoNetWorkBackWen() {
        return TextUtils.isEmpty(twoNetWorkBackWen) ? "-" : twoNetWorkBackWen;
    }

    public void setTwoNetWorkBackWen(String twoNetWorkBackWen) {
        this.twoNetWorkBackWen = twoNetWorkBackWen;
    }

    public String getTwoNetWorkForPressure() {
        return TextUtils.isEmpty(twoNetWorkForPressure) ? "-" : twoNetWorkForPressure;
    }

    public void setTwoNetWorkForPressure(String twoNetWorkForPressure) {
        this.twoNetWorkForPressure = twoNetWorkForPressure;
    }

    public String getTwoNetWorkBackPressure() {
        return TextUtils.isEmpty(twoNetWorkBackPressure) ? "-" : twoNetWorkBackPressure;
    }

    public void setTwoNetWorkBackPressure(String twoNetWorkBackPressure) {
        this.twoNetWorkBackPressure = twoNetWorkBackPressure;
    }

    public String getAcquisitionTime() {
        // The time is returned as stored text. No parsing or formatting happens here, and a
        // missing time shows as "-" like the readings.
        return TextUtils.isEmpty(acquisitionTime)?"-":acquisitionTime;
    }

    public void setAcquisitionTime(String acquisitionTime) {
        this.acquisitionTime = acquisitionTime;
    }
}

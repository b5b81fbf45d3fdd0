/*
 * Holds seven of today's headline heating readings as doubles that read 0 until set. It reports
 * item type 1 among the heat list models and computes nothing.
 */
package com.eltalix.hdheating.model.heat;

public class HeatTodayGeneralSurveyDataModel extends BaseHeatDataModel {

    /**
     * 回水温度
     * rt : 0
     * 供水温度
     * st : 0
     * 流量
     * fl : 0
     * 实时源负荷
     * realTimeSourceLoad : 0
     * 实时热负荷
     * realTimeNetLoad : 0
     * 当日热量
     * todayHeat : 0
     * 供热年累计热量
     * quarterHeat : 0
     */

    public double rt;
    /**
     * rt, st and fl are independent values; nothing here derives a temperature difference or a
     * load from them.
     */
    public double st;
    public double fl;
    public double realTimeSourceLoad;
    public double realTimeNetLoad;
    public double todayHeat;
    /**
     * Stored as given; it is not accumulated from todayHeat here.
     */
    public double quarterHeat;

    public double getFl() {
        return fl;
    }

    public double getQuarterHeat() {
        return quarterHeat;
    }

    public double getRealTimeNetLoad() {
        return realTimeNetLoad;
    }

    public double getRealTimeSourceLoad() {
        return realTimeSourceLoad;
    }

    public double getRt() {
        return rt;
    }

    public double getSt() {
        return st;
    }

    public double getTodayHeat() {
        return todayHeat;
    }

    public void setFl(double fl) {
        this.fl = fl;
    }

    public void setQuarterHeat(double quarterHeat) {
        this.quarterHeat = quarterHeat;
    }

    public void setRealTimeNetLoad(double realTimeNetLoad) {
        this.realTimeNetLoad = realTimeNetLoad;
    }

    public void setRealTimeSourceLoad(double realTimeSourceLoad) {
        this.realTimeSourceLoad = realTimeSourceLoad;
    }

    public void setRt(double rt) {
        this.rt = rt;
    }

    public void setSt(double st) {
        this.st = st;
    }

    public void setTodayHeat(double todayHeat) {
        this.todayHeat = todayHeat;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

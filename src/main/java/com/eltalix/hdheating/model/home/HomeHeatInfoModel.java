/*
 * Holds a heating summary: the day count as a String and the heat and area figures as boxed
 * Doubles, so each figure can be null when unset. Values are stored and returned as they are, with
 * no unit conversion or arithmetic.
 */
package com.eltalix.hdheating.model.home;

import net.gtr.framework.rx.model.BaseModel;

public class HomeHeatInfoModel extends BaseModel {

    /**
     * heatingDays is text, not a number, so callers format or parse it themselves.
     */
    public String heatingDays;
    public Double accumulatedHeat;
    public Double totalHeatingArea;
    public Double heatTransferArea;
    public Double planHeat;
    public Double realHeat;
    public Double todayHeat;
    public Double totalArea;

    public String getHeatingDays() {
        return heatingDays;
    }

    public Double getAccumulatedHeat() {
        return accumulatedHeat;
    }

    public Double getTotalHeatingArea() {
        return totalHeatingArea;
    }

    /**
     * Unlike the other getters this returns primitive double, so the field is unboxed and must be
     * non-null when this is called, or a NullPointerException results.
     */
    public double getHeatTransferArea() {
        return heatTransferArea;
    }

    public Double getPlanHeat() {
        return planHeat;
    }

    public Double getRealHeat() {
        return realHeat;
    }

    public Double getTodayHeat() {
        return todayHeat;
    }

    public Double getTotalArea() {
        return totalArea;
    }

    public void setHeatingDays(String heatingDays) {
        this.heatingDays = heatingDays;
    }

    public void setAccumulatedHeat(Double accumulatedHeat) {
        this.accumulatedHeat = accumulatedHeat;
    }

    public void setTotalHeatingArea(Double totalHeatingArea) {
        this.totalHeatingArea = totalHeatingArea;
    }

    public void setHeatTransferArea(Double heatTransferArea) {
        this.heatTransferArea = heatTransferArea;
    }

    public void setPlanHeat(Double planHeat) {
        this.planHeat = planHeat;
    }

    public void setRealHeat(Double realHeat) {
        this.realHeat = realHeat;
    }

    public void setTodayHeat(Double todayHeat) {
        this.todayHeat = todayHeat;
    }

    public void setTotalArea(Double totalArea) {
        this.totalArea = totalArea;
    }
}

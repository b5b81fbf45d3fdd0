/*
 * Holds one set of energy readings as strings and formats them for display. The getters for the
 * six meter and consumption values return "-" when the stored value is null or empty, while ts and
 * modelInstanceCode are returned exactly as stored, possibly null. Setters store values unchanged,
 * so the placeholder appears only on read.
 */
package com.eltalix.hdheating.activity.heatingDetail;

import android.text.TextUtils;

import net.gtr.framework.rx.model.BaseModel;

public class EnergyIndexModel extends BaseModel {
    public String heatConsumption;  //热耗
    public String waterIndex; //水表指数
    public String elecIndex; //电表指数
    public String heatIndex; //热表指数
    public String waterConsumption; //水耗
    public String electricityConsumption; //电耗
    public String ts;
    public String modelInstanceCode;

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a field that was never set and one
     * set to "" both display as "-"; the five getters below that use it follow the same rule.
     */
    public String getElecIndex() {
        return TextUtils.isEmpty(elecIndex) ? "-" : elecIndex;
    }

    public String getElectricityConsumption() {
        return TextUtils.isEmpty(electricityConsumption) ? "-" : electricityConsumption;
    }

    public String getHeatConsumption() {
        return TextUtils.isEmpty(heatConsumption) ? "-" : heatConsumption;
    }

    public String getHeatIndex() {
        return TextUtils.isEmpty(heatIndex) ? "-" : heatIndex;
    }

    /**
     * No placeholder here: callers get null back if the value was never set.
     */
    public String getModelInstanceCode() {
        return modelInstanceCode;
    }

    public String getTs() {
        return ts;
    }

    public String getWaterConsumption() {
        return TextUtils.isEmpty(waterConsumption) ? "-" : waterConsumption;
    }

    public String getWaterIndex() {
        return TextUtils.isEmpty(waterIndex) ? "-" : waterIndex;
    }

    public void setElecIndex(String elecIndex) {
        this.elecIndex = elecIndex;
    }

    public void setElectricityConsumption(String electricityConsumption) {
        this.electricityConsumption = electricityConsumption;
    }

    public void setHeatConsumption(String heatConsumption) {
        this.heatConsumption = heatConsumption;
    }

    public void setHeatIndex(String heatIndex) {
        this.heatIndex = heatIndex;
    }

    public void setModelInstanceCode(String modelInstanceCode) {
        this.modelInstanceCode = modelInstanceCode;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setWaterConsumption(String waterConsumption) {
        this.waterConsumption = waterConsumption;
    }

    public void setWaterIndex(String waterIndex) {
        this.waterIndex = waterIndex;
    }
}

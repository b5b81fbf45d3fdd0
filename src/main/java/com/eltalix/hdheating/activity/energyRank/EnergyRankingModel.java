/*
 * Holds one energy ranking response as six lists of per-station entries. They cover electricity,
 * heat and water, each as energy and as indicators. Each entry pairs a station name with a numeric
 * value. The fields are public lists with plain getters and setters and no checks, so any list is
 * null until it is set.
 */
package com.eltalix.hdheating.activity.energyRank;

import java.util.ArrayList;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 能源排行实体对象
 */
public class EnergyRankingModel extends BaseModel {
    /**
     * Energy and indicator lists are kept apart for each resource, and readers of the model pick
     * which one to show.
     */
    public ArrayList<EnergyModel> electricityEnergy;
    public ArrayList<EnergyModel> electricityIndicators;
    public ArrayList<EnergyModel> heatEnergy;
    public ArrayList<EnergyModel> heatIndicators;
    public ArrayList<EnergyModel> waterEnergy;
    public ArrayList<EnergyModel> waterIndicators;

    public ArrayList<EnergyModel> getElectricityEnergy() {
        return electricityEnergy;
    }

    public ArrayList<EnergyModel> getElectricityIndicators() {
        return electricityIndicators;
    }

    public ArrayList<EnergyModel> getHeatEnergy() {
        return heatEnergy;
    }

    public ArrayList<EnergyModel> getHeatIndicators() {
        return heatIndicators;
    }

    public ArrayList<EnergyModel> getWaterEnergy() {
        return waterEnergy;
    }

    public ArrayList<EnergyModel> getWaterIndicators() {
        return waterIndicators;
    }

    public void setElectricityEnergy(ArrayList<EnergyModel> electricityEnergy) {
        this.electricityEnergy = electricityEnergy;
    }

    public void setElectricityIndicators(ArrayList<EnergyModel> electricityIndicators) {
        this.electricityIndicators = electricityIndicators;
    }

    public void setHeatEnergy(ArrayList<EnergyModel> heatEnergy) {
        this.heatEnergy = heatEnergy;
    }

    public void setHeatIndicators(ArrayList<EnergyModel> heatIndicators) {
        this.heatIndicators = heatIndicators;
    }

    public void setWaterEnergy(ArrayList<EnergyModel> waterEnergy) {
        this.waterEnergy = waterEnergy;
    }

    public void setWaterIndicators(ArrayList<EnergyModel> waterIndicators) {
        this.waterIndicators = waterIndicators;
    }

    /**
     * 能源实体对象
     */
    public static class EnergyModel extends BaseModel {
        public String stationName;
        /**
         * A raw double with no unit or rounding here. RankingDataAdapter divides it by its scale
         * for the bar length and rounds it to two decimals for the label.
         */
        public double value;

        public String getStationName() {
            return stationName;
        }

        public double getValue() {
            return value;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setValue(double value) {
            this.value = value;
        }

    }
}

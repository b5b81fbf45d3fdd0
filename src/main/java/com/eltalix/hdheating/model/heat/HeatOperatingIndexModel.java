/*
 * Holds six operating index figures for heat sources and the network, covering heat, water and
 * electricity, and reports item type 3 among the heat list models. Values are stored as received,
 * and nothing is derived.
 */
package com.eltalix.hdheating.model.heat;

public class HeatOperatingIndexModel extends BaseHeatDataModel {

    /**
     * SourceHeat : 0
     * SourceWater : 0
     * SourceElec : 0
     * NetHeat : 0
     * NetWater : 433
     * NetElec : 0
     */

    public double sourceHeat;
    public double sourceWater;
    public double sourceElec;
    public double netHeat;
    /**
     * netWater is the only int here, so unlike its five double neighbours it cannot hold a
     * fractional part; the sample value 433 is a whole number.
     */
    public int netWater;
    public double netElec;

    public double getNetElec() {
        return netElec;
    }

    public double getNetHeat() {
        return netHeat;
    }

    public int getNetWater() {
        return netWater;
    }

    public double getSourceElec() {
        return sourceElec;
    }

    public double getSourceHeat() {
        return sourceHeat;
    }

    public double getSourceWater() {
        return sourceWater;
    }

    public void setNetElec(double netElec) {
        this.netElec = netElec;
    }

    public void setNetHeat(double netHeat) {
        this.netHeat = netHeat;
    }

    public void setNetWater(int netWater) {
        this.netWater = netWater;
    }

    public void setSourceElec(double sourceElec) {
        this.sourceElec = sourceElec;
    }

    public void setSourceHeat(double sourceHeat) {
        this.sourceHeat = sourceHeat;
    }

    public void setSourceWater(double sourceWater) {
        this.sourceWater = sourceWater;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}

/*
 * Holds three cost figures, nt, st and tt, as doubles that read 0 until set, and marks the row
 * with item type 5 among the heat list models.
 */
package com.eltalix.hdheating.model.heat;

public class HeatCostDataModel extends BaseHeatDataModel {

    /**
     * NT : 0
     * ST : 0
     * TT : 0
     */

    public double nt;
    public double st;
    public double tt;

    public double getNt() {
        return nt;
    }

    public double getSt() {
        return st;
    }

    public double getTt() {
        return tt;
    }

    public void setNt(double nt) {
        this.nt = nt;
    }

    public void setSt(double st) {
        this.st = st;
    }

    public void setTt(double tt) {
        this.tt = tt;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}

/*
 * Holds the overall heating survey: six whole-number counts and three area figures kept as text.
 * Values are stored as received, and nothing is summed or checked. The row reports item type 0
 * among the heat list models.
 */
package com.eltalix.hdheating.model.heat;

public class HeatGeneralSurveyDataModel extends BaseHeatDataModel {

    /**
     * 失败的热站数
     * unableCount : 45
     * 锅炉长度
     * boilerCount : 406
     * 水泵台数
     * pumpCount : 743
     * 排渣机台数
     * slagCount : 628
     * 正常的热站数
     * enableCount : 658
     * 面积（平米）
     * sumArea : 103377520.43
     * 热工（平米）
     * heatTransferArea : 8599786
     * 热源总数
     * sumCount : 28
     * 供热 供热面积
     * heatingArea : 94777734.12
     */

    public int unableCount;
    /**
     * The counts are ints and read 0 when absent, so a zero may be either an absent value or a
     * real zero.
     */
    public int boilerCount;
    public int pumpCount;
    public int slagCount;
    public int enableCount;
    /**
     * Areas stay strings, so a value such as 103377520.43 keeps its exact digits; callers must
     * parse it before doing arithmetic.
     */
    public String sumArea;
    public String heatTransferArea;
    public int sumCount;
    public String heatingArea;

    public int getBoilerCount() {
        return boilerCount;
    }

    public int getEnableCount() {
        return enableCount;
    }

    public String getHeatTransferArea() {
        return heatTransferArea;
    }

    public String getHeatingArea() {
        return heatingArea;
    }

    public int getPumpCount() {
        return pumpCount;
    }

    public int getSlagCount() {
        return slagCount;
    }

    public String getSumArea() {
        return sumArea;
    }

    public int getSumCount() {
        return sumCount;
    }

    public int getUnableCount() {
        return unableCount;
    }

    public void setBoilerCount(int boilerCount) {
        this.boilerCount = boilerCount;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    public void setHeatTransferArea(String heatTransferArea) {
        this.heatTransferArea = heatTransferArea;
    }

    public void setHeatingArea(String heatingArea) {
        this.heatingArea = heatingArea;
    }

    public void setPumpCount(int pumpCount) {
        this.pumpCount = pumpCount;
    }

    public void setSlagCount(int slagCount) {
        this.slagCount = slagCount;
    }

    public void setSumArea(String sumArea) {
        this.sumArea = sumArea;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public void setUnableCount(int unableCount) {
        this.unableCount = unableCount;
    }

    @Override
    public int getItemType() {
        // Item type 0; each of the other heat models uses one of the values 1 to 7.
        return 0;
    }
}

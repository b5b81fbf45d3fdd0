/*
 * Carries the energy and cost summary as text fields and reports item type 6. Setters store values
 * as received, and most getters return them unchanged. Only the three electricity cost getters
 * parse the text, divide it by ten thousand, and round and format the result through NumberUtils.
 * The scaling happens on each read and the field is never overwritten, so repeated calls give the
 * same result.
 */
package com.eltalix.hdheating.model.heat;

import android.text.TextUtils;

import lib.app.base.util.NumberUtils;

public class HeatEnergyBriefModel extends BaseHeatDataModel {

    /**
     * SourceHeat :
     * NetHeat :
     * NetSupplyWater :
     * SourceTotalWaterCost :
     * NetWaterCost :
     * CoalCost :
     * SourceElecCost :
     * NetElecCost :
     * SumElecCost :
     */

    public String sourceHeat;
    public String netHeat;
    public String netSupplyWater;
    public String sourceTotalWaterCost;
    public String netWaterCost;
    public String coalCost;
    public String sourceElecCost;
    public String netElecCost;
    public String sumElecCost;

    public String getCoalCost() {
        return coalCost;
    }

    public String getNetElecCost() {
        // Null or empty text skips the conversion and is returned as is. Any other text must parse
        // as a number, or Double.parseDouble throws NumberFormatException. For example, "123456"
        // becomes 12.3456 after the division, before NumberUtils.round and format shape it.
        if (!TextUtils.isEmpty(netElecCost)) {
            // Value in units of ten thousand
            double value = NumberUtils.round(Double.parseDouble(netElecCost) / 10000);
            return NumberUtils.format(value + "");
        }
        return netElecCost;
    }

    public String getNetHeat() {
        return netHeat;
    }

    public String getNetSupplyWater() {
        return netSupplyWater;
    }

    public String getNetWaterCost() {
        return netWaterCost;
    }

    public String getSourceElecCost() {
        // Same conversion and empty-text handling as getNetElecCost, applied to sourceElecCost.
        if (!TextUtils.isEmpty(sourceElecCost)) {
            double value = NumberUtils.round(Double.parseDouble(sourceElecCost) / 10000);
            return NumberUtils.format(value + "");
        }
        return sourceElecCost;
    }

    public String getSourceHeat() {
        return sourceHeat;
    }

    public String getSourceTotalWaterCost() {
        return sourceTotalWaterCost;
    }

    public String getSumElecCost() {
        // Same conversion again, for sumElecCost; coalCost and the water cost getters are not
        // scaled.
        if (!TextUtils.isEmpty(sumElecCost)) {
            double value = NumberUtils.round(Double.parseDouble(sumElecCost) / 10000);
            return NumberUtils.format(value + "");
        }
        return sumElecCost;
    }

    public void setCoalCost(String coalCost) {
        this.coalCost = coalCost;
    }

    public void setNetElecCost(String netElecCost) {
        this.netElecCost = netElecCost;
    }

    public void setNetHeat(String netHeat) {
        this.netHeat = netHeat;
    }

    public void setNetSupplyWater(String netSupplyWater) {
        this.netSupplyWater = netSupplyWater;
    }

    public void setNetWaterCost(String netWaterCost) {
        this.netWaterCost = netWaterCost;
    }

    public void setSourceElecCost(String sourceElecCost) {
        this.sourceElecCost = sourceElecCost;
    }

    public void setSourceHeat(String sourceHeat) {
        this.sourceHeat = sourceHeat;
    }

    public void setSourceTotalWaterCost(String sourceTotalWaterCost) {
        this.sourceTotalWaterCost = sourceTotalWaterCost;
    }

    public void setSumElecCost(String sumElecCost) {
        this.sumElecCost = sumElecCost;
    }

    @Override
    public int getItemType() {
        return 6;
    }
}

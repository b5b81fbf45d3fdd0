/*
 * Holds the fee collection figures, which are the receivable, collected and uncollected amounts
 * plus two percentages, with item type 4. In the sample the parts add up: 2081860.49 + 19171870.95
 * = 21253731.44. Also, 2081860.49 / 21253731.44 is about 0.098, which matches 9.8, and 100 - 9.8 =
 * 90.2. These values come from the data, since nothing here computes them.
 */
package com.eltalix.hdheating.model.heat;

public class HeatStatisticalDataModel extends BaseHeatDataModel {

    /**
     * collected : 2081860.49
     * receivable : 21253731.44
     * uncollected : 19171870.95
     * collectedPercent : 9.8
     * unCollectedPercent : 90.2
     */

    public double collected;
    public double receivable;
    public double uncollected;
    public double collectedPercent;
    /**
     * The capitalisation differs between uncollected and unCollectedPercent, and their getters
     * follow it.
     */
    public double unCollectedPercent;

    public double getCollected() {
        return collected;
    }

    public double getCollectedPercent() {
        return collectedPercent;
    }

    public double getReceivable() {
        return receivable;
    }

    public double getUnCollectedPercent() {
        return unCollectedPercent;
    }

    public double getUncollected() {
        return uncollected;
    }

    public void setCollected(double collected) {
        this.collected = collected;
    }

    public void setCollectedPercent(double collectedPercent) {
        this.collectedPercent = collectedPercent;
    }

    public void setReceivable(double receivable) {
        this.receivable = receivable;
    }

    public void setUnCollectedPercent(double unCollectedPercent) {
        this.unCollectedPercent = unCollectedPercent;
    }

    public void setUncollected(double uncollected) {
        this.uncollected = uncollected;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}

/*
 * Holds one dated detail row with a number, an income text, a ratio and the hight flag. It extends
 * BaseModel directly rather than the heat base, so it reports no item type of its own.
 */
package com.eltalix.hdheating.model.heat;

import net.gtr.framework.rx.model.BaseModel;

public class HeatRoomItemDetailsBeanModel extends BaseModel {
    public String date;
    public double number;
    public String income;
    public double ratio;
    /**
     * Plain flag, false until set; nothing here derives it from ratio or number.
     */
    public boolean hight;

    public String getDate() {
        return date;
    }

    public String getIncome() {
        return income;
    }

    public double getNumber() {
        return number;
    }

    public double getRatio() {
        return ratio;
    }

    public boolean isHight() {
        return hight;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHight(boolean hight) {
        this.hight = hight;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}

/*
 * Holds a temperature curve as x and y string lists, reports item type 7, and can convert either
 * list into Doubles.
 */
package com.eltalix.hdheating.model.heat;

import java.util.ArrayList;
import java.util.List;

public class HeatRoomTemperatureModel extends BaseHeatDataModel {
    public List<String> dataX;
    public List<String> dataY;

    /**
     * Builds a new list on each call, with one Double per string in order; for example, "21.5"
     * gives 21.5. A null dataX throws NullPointerException, and non-numeric text throws
     * NumberFormatException.
     */
    public List<Double> dataX() {
        List<Double> doubles = new ArrayList<>();
        for (String s : dataX) {
            Double aDouble = Double.valueOf(s);
            doubles.add(aDouble);
        }
        return doubles;
    }

    /**
     * Same conversion and failures for dataY. The two lists are converted separately, so their
     * lengths are never compared.
     */
    public List<Double> dataY() {
        List<Double> doubles = new ArrayList<>();
        for (String s : dataY) {
            Double aDouble = Double.valueOf(s);
            doubles.add(aDouble);
        }
        return doubles;
    }

    public List<String> getDataX() {
        return dataX;

    }

    public List<String> getDataY() {
        return dataY;
    }

    public void setDataX(List<String> dataX) {
        this.dataX = dataX;
    }

    public void setDataY(List<String> dataY) {
        this.dataY = dataY;
    }

    @Override
    public int getItemType() {
        return 7;
    }
}

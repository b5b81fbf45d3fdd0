/*
 * Holds real-time load curves for a chart row of item type 2. X carries the shared time labels,
 * and result carries one ResultBean per measured quantity, each with a name, a unit, a type code
 * and its own dataXY pair of x and y lists. All points stay strings as received, as in the sample
 * above. Nothing here parses them or checks that the lists line up.
 */
package com.eltalix.hdheating.model.heat;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class HeatRealTimeLoadDataModel extends BaseHeatDataModel {
    /**
     * X : ["1500","1530","1600","1630","1700"]
     * result : [{"name":"回水温度","unit":"摄氏度","type":"TD_ReturnHeatingTemperatureMeasures","dataXY":{"dataX":["1500","1530","1600","1630","1700"],"dataY":["0","0","0","0","0"]}},{"name":"回水压力","unit":"兆帕","type":"TD_ReturnHeatingPressureMeasures","dataXY":{"dataX":["1500","1530","1600","1630","1700"],"dataY":["0","0","0","0","0"]}},{"name":"供水温度","unit":"摄氏度","type":"TD_SupplyHeatingTemperatureMeasures","dataXY":{"dataX":["1500","1530","1600","1630","1700"],"dataY":["1.03","0.88","0.88","0.86","0.83"]}},{"name":"供水压力","unit":"兆帕","type":"TD_SupplyHeatingPressureMeasures","dataXY":{"dataX":["1500","1530","1600","1630","1700"],"dataY":["0.03","0.98","0.96","0.86","0.83"]}},{"name":"供暖负荷","unit":"千焦","type":"HeatingLoadMeasures","dataXY":{"dataX":["1500","1530","1600","1630","1700"],"dataY":["0.001","0.001","0.001","0","0"]}},{"name":"供暖流量","unit":"kg/s","type":"TD_SupplyHeatingFlowMeasures","dataXY":{"dataX":["1500","1530","1600","1630","1700"],"dataY":["0.01","07","0","0","0"]}},{"name":"热水温度","unit":"摄氏度","type":"TD_HotWaterTemperatureMeasures","dataXY":{"dataX":["1500","1530","1600","1630","1700"],"dataY":["0.02","89","0.69","0.69","0.69"]}}]
     */

    public List<String> X;
    /**
     * One entry per series. In the sample every series has five points and repeats the labels of X
     * in its own dataX, but nothing here requires either.
     */
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public List<String> getX() {
        return X;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * The parameter differs from the field X only in case, so the assignment needs no this prefix.
     */
    public void setX(List<String> x) {
        X = x;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * One measured series. type is a code string, such as TD_SupplyHeatingFlowMeasures in the
     * sample, and unit is free text shown beside the values.
     */
    public static class ResultBean extends BaseModel {
        /**
         * name : 回水温度
         * unit : 摄氏度
         * type : TD_ReturnHeatingTemperatureMeasures
         * dataXY : {"dataX":["1500","1530","1600","1630","1700"],"dataY":["0","0","0","0","0"]}
         */

        public String name;
        public String unit;
        public String type;
        public DataXYBean dataXY;

        public DataXYBean getDataXY() {
            return dataXY;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public void setDataXY(DataXYBean dataXY) {
            this.dataXY = dataXY;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Paired x and y lists for one series. Values are strings such as "0.83" or "07", and
         * parsing, pairing by index and any length check are left to the caller.
         */
        public static class DataXYBean {
            public List<String> dataX;
            public List<String> dataY;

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
        }
    }
}

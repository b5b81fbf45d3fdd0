/*
 * Models a heat station and its units for an expandable two-level list. The station reports item
 * type and level 0, and each nested unit reports type and level 1; the adapter uses these to pick
 * layouts, and expand and collapse use them to find the children. The constructor stores the given
 * list reference as is. Reading the unit list also stamps the station's name onto every unit in
 * it, so units learn their parent's name only after that getter has run.
 */
package com.eltalix.hdheating.activity.heatingDetail;

import com.eltalix.hdheating.model.real.time.BaseRealTimeModel;

import java.util.List;

public class HeatStationModel extends BaseRealTimeModel {

    public String heatStationCim;
    public String heatStationName;
    public List<HeatUnitModel> appHeatUnitVOList;

    public HeatStationModel(String stationNo, String stationName, List<HeatUnitModel> units) {


        this.heatStationCim = stationNo;
        this.heatStationName = stationName;
        this.appHeatUnitVOList = units;

    }

    /**
     * Has a side effect on each call: every unit's StationName is overwritten with the current
     * heatStationName. Returns null when no list was set, so callers must check for it.
     */
    public List<HeatUnitModel> getAppHeatUnitVOList() {

        // 站的名字 添加进去
        if (null != appHeatUnitVOList) {
            for (HeatUnitModel stationModel : appHeatUnitVOList) {
                stationModel.setStationName(this.heatStationName);

            }
        }

        return appHeatUnitVOList;
    }

    public String getHeatStationCim() {
        return heatStationCim;
    }

    public String getHeatStationName() {
        return heatStationName;
    }

    public void setAppHeatUnitVOList(List<HeatUnitModel> appHeatUnitVOList) {
        this.appHeatUnitVOList = appHeatUnitVOList;
    }

    public void setHeatStationCim(String heatStationCim) {
        this.heatStationCim = heatStationCim;
    }

    public void setHeatStationName(String heatStationName) {
        this.heatStationName = heatStationName;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }


    public static class HeatUnitModel extends BaseRealTimeModel {

        public String heatUnitCim;
        public String heatUnitName;
        public String modelCode;
        /**
         * Null until set through setStationName, which the station's unit-list getter calls for
         * each unit.
         */
        public String StationName;

        public HeatUnitModel(String unitNo, String unitName, String modelCode) {

            this.heatUnitCim = unitNo;
            this.heatUnitName = unitName;
            this.modelCode = modelCode;

        }

        public String getHeatUnitCim() {
            return heatUnitCim;
        }

        public String getHeatUnitName() {
            return heatUnitName;
        }

        public String getModelCode() {
            return modelCode;
        }

        public String getStationName() {
            return StationName;
        }

        public void setHeatUnitCim(String heatUnitCim) {
            this.heatUnitCim = heatUnitCim;
        }

        public void setHeatUnitName(String heatUnitName) {
            this.heatUnitName = heatUnitName;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public void setStationName(String stationName) {
            StationName = stationName;
        }

        /**
         * Must stay 1 to match the unit layout registered in the adapter; any other value would
         * leave the row unfilled.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public int getLevel() {
            return 1;
        }
    }

}

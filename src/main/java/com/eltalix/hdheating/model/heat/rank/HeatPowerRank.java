/*
 * Carries one page of a ranking: paging counters, a width ratio and a list of ResultBean rows,
 * where each row holds one station's heat, electricity and water figures for a day key. Both
 * classes are plain holders with public fields and matching getters and setters, so values can be
 * read or written either way and nothing is computed or validated. The outer class has only a
 * constructor that takes widthRatio, so every other field starts at its Java default until set.
 */
package com.eltalix.hdheating.model.heat.rank;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class HeatPowerRank extends BaseModel{

    /**
     * The four paging counters are stored as given; nothing here checks that totalPages or
     * pageNumber agree with pageSize and totalElements.
     */
    public int pageNumber;
    public int pageSize;
    public int totalPages;
    public int totalElements;
    /**
     * widthRatio is the only value the constructor requires, and it is independent of both the
     * paging data and the rows.
     */
    public double widthRatio;
    /**
     * Stays null until setResult is called; getResult hands back this same list reference, so
     * changes made through it show up here.
     */
    public List<ResultBean> result;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so creating an instance
     * always needs a widthRatio.
     */
    public HeatPowerRank(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public double getWidthRatio() {
        return widthRatio;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so a row can be created and kept without any enclosing HeatPowerRank
     * instance.
     */
    public static class ResultBean extends BaseModel{

        public int heatStationId;
        public String dayKey;
        /**
         * Heat, ele and water each follow the same triple of index, Ca index and compare value;
         * the three are stored independently and none is derived from another here.
         */
        public double heatIndex;
        public double heatCaIndex;
        public double heatIndexCompare;
        public double eleIndex;
        public double eleCaIndex;
        public double eleIndexCompare;
        public double waterIndex;
        public double waterCaIndex;
        public double waterIndexCompare;
        public String department;
        public String stationName;
        /**
         * Daily consumption and heating area are primitive doubles, so a value never set reads as
         * 0.0 and cannot be told apart from a real zero.
         */
        public double dailyHeatConsum;
        public double dailyEleConsum;
        public double dailyWaterConsum;
        public double heatingArea;
        /**
         * id is kept apart from heatStationId; the two are set by separate setters and never
         * compared.
         */
        public int id;

        public int getHeatStationId() {
            return heatStationId;
        }

        public String getDayKey() {
            return dayKey;
        }

        public double getHeatIndex() {
            return heatIndex;
        }

        public double getHeatCaIndex() {
            return heatCaIndex;
        }

        public double getHeatIndexCompare() {
            return heatIndexCompare;
        }

        public double getEleIndex() {
            return eleIndex;
        }

        public double getEleCaIndex() {
            return eleCaIndex;
        }

        public double getEleIndexCompare() {
            return eleIndexCompare;
        }

        public double getWaterIndex() {
            return waterIndex;
        }

        public double getWaterCaIndex() {
            return waterCaIndex;
        }

        public double getWaterIndexCompare() {
            return waterIndexCompare;
        }

        public String getDepartment() {
            return department;
        }

        public String getStationName() {
            return stationName;
        }

        public double getDailyHeatConsum() {
            return dailyHeatConsum;
        }

        public double getDailyEleConsum() {
            return dailyEleConsum;
        }

        public double getDailyWaterConsum() {
            return dailyWaterConsum;
        }

        public double getHeatingArea() {
            return heatingArea;
        }

        public int getId() {
            return id;
        }

        public void setHeatStationId(int heatStationId) {
            this.heatStationId = heatStationId;
        }

        public void setDayKey(String dayKey) {
            this.dayKey = dayKey;
        }

        public void setHeatIndex(double heatIndex) {
            this.heatIndex = heatIndex;
        }

        public void setHeatCaIndex(double heatCaIndex) {
            this.heatCaIndex = heatCaIndex;
        }

        public void setHeatIndexCompare(double heatIndexCompare) {
            this.heatIndexCompare = heatIndexCompare;
        }

        public void setEleIndex(double eleIndex) {
            this.eleIndex = eleIndex;
        }

        public void setEleCaIndex(double eleCaIndex) {
            this.eleCaIndex = eleCaIndex;
        }

        public void setEleIndexCompare(double eleIndexCompare) {
            this.eleIndexCompare = eleIndexCompare;
        }

        public void setWaterIndex(double waterIndex) {
            this.waterIndex = waterIndex;
        }

        public void setWaterCaIndex(double waterCaIndex) {
            this.waterCaIndex = waterCaIndex;
        }

        public void setWaterIndexCompare(double waterIndexCompare) {
            this.waterIndexCompare = waterIndexCompare;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setDailyHeatConsum(double dailyHeatConsum) {
            this.dailyHeatConsum = dailyHeatConsum;
        }

        public void setDailyEleConsum(double dailyEleConsum) {
            this.dailyEleConsum = dailyEleConsum;
        }

        public void setDailyWaterConsum(double dailyWaterConsum) {
            this.dailyWaterConsum = dailyWaterConsum;
        }

        public void setHeatingArea(double heatingArea) {
            this.heatingArea = heatingArea;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

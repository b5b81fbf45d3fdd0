/*
 * Holds one page of indoor temperature records together with the server's total. Each record is a
 * ResultBean row that a multi-type list can show under a month header. The outer class only
 * carries the list and the count. ResultBean carries a record's location, readings, flags and
 * status as plain fields with accessors and no checks, and getItemType is the only thing that
 * tells it apart from a header.
 */
package com.eltalix.hdheating.model.indoor;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

/**
 * One page of indoor temperature records. totalElements is the server's count of all records.
 */
public class IndoorTemperatureItemData extends BaseModel {

    /**
     * Null until set; the getter returns this same list, so changes made through it change the
     * model.
     */
    public List<ResultBean> result;
    /**
     * A primitive int, so 0 when the count is absent; it can exceed result.size() because it
     * counts every record, not just this page.
     */
    public int totalElements;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * One record, item type 1. monthTitle names the month it was entered in; the is* flags are 1
     * for yes and 0 for no; temperatures are kept as sent.
     */
    public static class ResultBean extends BaseIndoorTemperatureModel {

        /**
         * Primitive, so 0 when no id was given.
         */
        public long id;
        /**
         * Carries the same month text that a header row's date shows for the records beneath it.
         */
        public String monthTitle;
        public String departmentName;
        public String clusterName;
        /**
         * unitName, unitCim and deviceId match the three fields of FlightNameModel, which describe
         * the unit and its measuring device.
         */
        public String unitName;
        public String unitCim;
        public String deviceId;
        /**
         * Building, cell and room numbers are strings, so leading zeros or letters survive
         * unchanged.
         */
        public String buildNum;
        public String cell;
        public String roomNum;
        /**
         * Kept as strings, so an empty or non-numeric reading passes through; any arithmetic needs
         * a parse that can throw NumberFormatException.
         */
        public String temp1;
        public String temp2;
        public String temp3;
        /**
         * These flags are primitive ints, so an absent flag reads 0, the same as no; the setters
         * accept any int and do not limit values to 0 and 1.
         */
        public int isAddArea;
        public int isChangeTemdev;
        public int isChangeWay;
        public int isClose;
        public int isCovered;
        public int isInstallDevs;
        public int isOtherDamage;
        public String remarks;
        public String urlName;
        /**
         * The status text is stored as given and not interpreted here.
         */
        public String confirmStatus;
        /**
         * Kept as text; this class does no date parsing or format check.
         */
        public String createTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getMonthTitle() {
            return monthTitle;
        }

        public void setMonthTitle(String monthTitle) {
            this.monthTitle = monthTitle;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getClusterName() {
            return clusterName;
        }

        public void setClusterName(String clusterName) {
            this.clusterName = clusterName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitCim() {
            return unitCim;
        }

        public void setUnitCim(String unitCim) {
            this.unitCim = unitCim;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getBuildNum() {
            return buildNum;
        }

        public void setBuildNum(String buildNum) {
            this.buildNum = buildNum;
        }

        public String getCell() {
            return cell;
        }

        public void setCell(String cell) {
            this.cell = cell;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public String getTemp1() {
            return temp1;
        }

        public void setTemp1(String temp1) {
            this.temp1 = temp1;
        }

        public String getTemp2() {
            return temp2;
        }

        public void setTemp2(String temp2) {
            this.temp2 = temp2;
        }

        public String getTemp3() {
            return temp3;
        }

        public void setTemp3(String temp3) {
            this.temp3 = temp3;
        }

        public int getIsAddArea() {
            return isAddArea;
        }

        public void setIsAddArea(int isAddArea) {
            this.isAddArea = isAddArea;
        }

        public int getIsChangeTemdev() {
            return isChangeTemdev;
        }

        public void setIsChangeTemdev(int isChangeTemdev) {
            this.isChangeTemdev = isChangeTemdev;
        }

        public int getIsChangeWay() {
            return isChangeWay;
        }

        public void setIsChangeWay(int isChangeWay) {
            this.isChangeWay = isChangeWay;
        }

        public int getIsClose() {
            return isClose;
        }

        public void setIsClose(int isClose) {
            this.isClose = isClose;
        }

        public int getIsCovered() {
            return isCovered;
        }

        public void setIsCovered(int isCovered) {
            this.isCovered = isCovered;
        }

        public int getIsInstallDevs() {
            return isInstallDevs;
        }

        public void setIsInstallDevs(int isInstallDevs) {
            this.isInstallDevs = isInstallDevs;
        }

        public int getIsOtherDamage() {
            return isOtherDamage;
        }

        public void setIsOtherDamage(int isOtherDamage) {
            this.isOtherDamage = isOtherDamage;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getUrlName() {
            return urlName;
        }

        public void setUrlName(String urlName) {
            this.urlName = urlName;
        }

        public String getConfirmStatus() {
            return confirmStatus;
        }

        public void setConfirmStatus(String confirmStatus) {
            this.confirmStatus = confirmStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        @Override
        public int getItemType() {
            // Returns 1 for every record, whatever its fields; the month header returns 0, which
            // lets the multi-item list pick a layout per row.
            return 1;
        }
    }
}

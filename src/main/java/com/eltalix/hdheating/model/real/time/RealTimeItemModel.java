/*
 * A single real-time reading row: value, unit, alias, timestamp text and parameter type, stored as
 * given with plain accessors. It reports item type 1, so a multi-type adapter can lay it out
 * differently from rows that keep the base type 0. Its level stays at the inherited 0.
 */
package com.eltalix.hdheating.model.real.time;

public class RealTimeItemModel extends BaseRealTimeModel{


    public String alias;
    /**
     * The timestamp is kept as unparsed text.
     */
    public String dateTime;
    /**
     * This is an int here, while ItemVosBean stores decimalPlace as a String. Nothing in this
     * class rounds val to this many places.
     */
    public int decimalPlace;
    public String deviceId;
    public int indexs;
    public String itemName;
    public int parameterType;
    public String parameterTypeName;
    public String unit;
    /**
     * The reading is kept as a String, so non-numeric values pass through unchanged.
     */
    public String val;

    public String getAlias() {
        return alias;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getDecimalPlace() {
        return decimalPlace;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getIndexs() {
        return indexs;
    }

    public String getItemName() {
        return itemName;
    }

    public int getParameterType() {
        return parameterType;
    }

    public String getParameterTypeName() {
        return parameterTypeName;
    }

    public String getUnit() {
        return unit;
    }

    public String getVal() {
        return val;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDecimalPlace(int decimalPlace) {
        this.decimalPlace = decimalPlace;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIndexs(int indexs) {
        this.indexs = indexs;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setParameterType(int parameterType) {
        this.parameterType = parameterType;
    }

    public void setParameterTypeName(String parameterTypeName) {
        this.parameterTypeName = parameterTypeName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVal(String val) {
        this.val = val;
    }

    /**
     * Changing this value changes which layout a multi-type adapter picks for reading rows, and
     * stops it from telling them apart from type-0 rows.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}

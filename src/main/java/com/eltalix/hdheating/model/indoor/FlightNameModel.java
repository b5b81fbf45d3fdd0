/*
 * Holds the name, unitCim and device id of a unit as three unchecked strings with plain accessors.
 */
package com.eltalix.hdheating.model.indoor;

import net.gtr.framework.rx.model.BaseModel;

/**
 * A unit (机组) of a department, with the device that measures it.
 */
public class FlightNameModel extends BaseModel {

    public String unitName;
    public String unitCim;
    /**
     * Null until set, like the other fields; nothing here ties it to unitCim.
     */
    public String deviceId;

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
}

/*
 * A named group of real-time device entries with an int flag. Each DataMapperBean entry extends
 * BaseRealTimeModel, so it can appear in the multi-type expandable list. The getters return the
 * fields exactly as stored, so both lists may be null and callers must check before iterating.
 */
package com.eltalix.hdheating.model.real.time;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class RealTimeDataGroupModel extends BaseModel{
    public List<DataMapperBean> dataMapper;
    public int flag;
    public String name;

    /**
     * There is no lazy creation here, unlike the group-level model's getters, so the result is
     * null until setDataMapper or deserialization fills it.
     */
    public List<DataMapperBean> getDataMapper() {
        return dataMapper;
    }

    public int getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public void setDataMapper(List<DataMapperBean> dataMapper) {
        this.dataMapper = dataMapper;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * One device entry in the group, identified by device id, name and type code.
     */
    public static class DataMapperBean extends BaseRealTimeModel{
        public String deviceId;
        public String deviceName;
        public String deviceTypeCode;
        /**
         * An Integer list returned as stored. Callers must null-check it, and unboxing an element
         * fails on a null entry.
         */
        public List<Integer> includeIndexList;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceTypeCode() {
            return deviceTypeCode;
        }

        public List<Integer> getIncludeIndexList() {
            return includeIndexList;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceTypeCode(String deviceTypeCode) {
            this.deviceTypeCode = deviceTypeCode;
        }

        public void setIncludeIndexList(List<Integer> includeIndexList) {
            this.includeIndexList = includeIndexList;
        }

        /**
         * Repeats the base class's type 0 and level 0. These entries therefore match other
         * BaseRealTimeModel rows by type and differ from RealTimeItemModel's type 1.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }
    }
}

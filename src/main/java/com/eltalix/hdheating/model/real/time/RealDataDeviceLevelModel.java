/*
 * Three-level tree of real-time device readings: a device type holds its devices, and each device
 * holds its data items with value, unit and alarm flag. The two list getters pass their fields
 * through ListUtils.safeList instead of returning them raw, while the setters store whatever list
 * they receive. All other members are plain field accessors. Every field is public, so code can
 * also read or write the fields directly and bypass the getters.
 */
package com.eltalix.hdheating.model.real.time;

import base.common.app.util.ListUtils;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class RealDataDeviceLevelModel extends BaseModel{
    /**
     * Devices of this type. Reading them through getDeviceAndDeviceItemVos routes the list through
     * ListUtils.safeList, but reading the public field does not.
     */
    public List<DeviceAndDeviceItemVosBean> deviceAndDeviceItemVos;
    public int devicetypeId;
    public String devicetypeName;
    public int indexs;
    public String modelCode;
    public int mxgraphLevelId;

    public List<DeviceAndDeviceItemVosBean> getDeviceAndDeviceItemVos() {

        // The result comes from ListUtils.safeList, not from the field itself. That helper decides
        // what is returned for a null field and whether the result is the same list object as the
        // field.
        return ListUtils.safeList(deviceAndDeviceItemVos);
    }

    public int getDevicetypeId() {
        return devicetypeId;
    }

    public String getDevicetypeName() {
        return devicetypeName;
    }

    public int getIndexs() {
        return indexs;
    }

    public String getModelCode() {
        return modelCode;
    }

    public int getMxgraphLevelId() {
        return mxgraphLevelId;
    }

    /**
     * Stores the reference as given, null included, so later changes to the caller's list are
     * visible through this model.
     */
    public void setDeviceAndDeviceItemVos(List<DeviceAndDeviceItemVosBean> deviceAndDeviceItemVos) {
        this.deviceAndDeviceItemVos = deviceAndDeviceItemVos;
    }

    public void setDevicetypeId(int devicetypeId) {
        this.devicetypeId = devicetypeId;
    }

    public void setDevicetypeName(String devicetypeName) {
        this.devicetypeName = devicetypeName;
    }

    public void setIndexs(int indexs) {
        this.indexs = indexs;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setMxgraphLevelId(int mxgraphLevelId) {
        this.mxgraphLevelId = mxgraphLevelId;
    }

    /**
     * One device under the type. It has fields with the same names as the enclosing type
     * (devicetypeId, indexs, modelCode, mxgraphLevelId), but nothing here keeps their values in
     * step with the parent's.
     */
    public static class DeviceAndDeviceItemVosBean extends BaseModel{
        public String cim;
        public String deviceId;
        public String deviceName;
        public int devicetypeId;
        public int indexs;
        /**
         * Read through getItemVos to get the same safeList handling as the device list.
         */
        public List<ItemVosBean> itemVos;
        public String modelCode;
        public int mxgraphLevelId;
        /**
         * This is a primitive, so it reads false until set.
         */
        public boolean online;
        public String subjectName;

        public String getCim() {
            return cim;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getDevicetypeId() {
            return devicetypeId;
        }

        public int getIndexs() {
            return indexs;
        }

        /**
         * Wraps the list the same way as the parent's device list getter.
         */
        public List<ItemVosBean> getItemVos() {
            return ListUtils.safeList(itemVos);
        }

        public String getModelCode() {
            return modelCode;
        }

        public int getMxgraphLevelId() {
            return mxgraphLevelId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public boolean isOnline() {
            return online;
        }

        public void setCim(String cim) {
            this.cim = cim;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDevicetypeId(int devicetypeId) {
            this.devicetypeId = devicetypeId;
        }

        public void setIndexs(int indexs) {
            this.indexs = indexs;
        }

        /**
         * Stores the reference unchanged; a null stored here reaches callers only through direct
         * field reads, not through getItemVos's wrapping.
         */
        public void setItemVos(List<ItemVosBean> itemVos) {
            this.itemVos = itemVos;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public void setMxgraphLevelId(int mxgraphLevelId) {
            this.mxgraphLevelId = mxgraphLevelId;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        /**
         * One data item of a device. Every field except the alarm flag is a String, so numeric
         * handling of value or decimalPlace needs parsing first.
         */
        public static class ItemVosBean extends BaseModel{
            public String acquisitionMethod;
            /**
             * This is a primitive, so an item reads as not alarmed until set.
             */
            public boolean alarm;
            public String alias;
            public String dataType;
            /**
             * Unlike the int decimalPlace in RealTimeItemModel, this one is a String.
             */
            public String decimalPlace;
            public String itemType;
            public String modelItemCode;
            public String modelType;
            public String name;
            public String nodeId;
            public String subjectCim;
            public String unit;
            /**
             * Kept as text exactly as received; this class does no conversion or rounding.
             */
            public String value;

            public String getAcquisitionMethod() {
                return acquisitionMethod;
            }

            public String getAlias() {
                return alias;
            }

            public String getDataType() {
                return dataType;
            }

            public String getDecimalPlace() {
                return decimalPlace;
            }

            public String getItemType() {
                return itemType;
            }

            public String getModelItemCode() {
                return modelItemCode;
            }

            public String getModelType() {
                return modelType;
            }

            public String getName() {
                return name;
            }

            public String getNodeId() {
                return nodeId;
            }

            public String getSubjectCim() {
                return subjectCim;
            }

            public String getUnit() {
                return unit;
            }

            public String getValue() {
                return value;
            }

            public boolean isAlarm() {
                return alarm;
            }

            public void setAcquisitionMethod(String acquisitionMethod) {
                this.acquisitionMethod = acquisitionMethod;
            }

            public void setAlarm(boolean alarm) {
                this.alarm = alarm;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setDecimalPlace(String decimalPlace) {
                this.decimalPlace = decimalPlace;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public void setModelItemCode(String modelItemCode) {
                this.modelItemCode = modelItemCode;
            }

            public void setModelType(String modelType) {
                this.modelType = modelType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNodeId(String nodeId) {
                this.nodeId = nodeId;
            }

            public void setSubjectCim(String subjectCim) {
                this.subjectCim = subjectCim;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}

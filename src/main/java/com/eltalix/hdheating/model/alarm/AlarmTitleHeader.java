/*
 * Stores a query parameter as a type/value pair and converts known display values into codes
 * through getDealParamsValue.
 */
package com.eltalix.hdheating.model.alarm;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmTitleHeader extends BaseModel {
    public String paramsType;
    public String paramsValue;

    public AlarmTitleHeader(String paramsType, String paramsValue) {
        this.paramsType = paramsType;
        this.paramsValue = paramsValue;
    }

    /**
     * Leaves both fields null, so they must be set before calling getDealParamsValue, which
     * dereferences paramsType and, for the two mapped types, paramsValue.
     */
    public AlarmTitleHeader() {
    }

    /**
     * For alarmType, "考核报警" maps to "2" and any other value to "1". For alarmLevel, "一级报警", "二级报警"
     * and "三级报警" map to "1", "2" and "3", and anything else to "4". Any other type returns the
     * value unchanged; for example ("alarmLevel", "二级报警") gives "2".
     */
    public String getDealParamsValue() {
        if (getParamsType().equals("alarmType")) {
            if (getParamsValue().equals("考核报警")) {
                return "2";
            } else {
                return "1";
            }
        } else if (getParamsType().equals("alarmLevel")) {
            if (getParamsValue().equals("一级报警")) {
                return "1";
            } else if (getParamsValue().equals("二级报警")) {
                return "2";
            } else if (getParamsValue().equals("三级报警")) {
                return "3";
            } else {
                return "4";
            }
        } else {
            return paramsValue;
        }
    }

    public String getParamsType() {
        return paramsType;
    }

    public String getParamsValue() {
        return paramsValue;
    }

    public void setParamsType(String paramsType) {
        this.paramsType = paramsType;
    }

    public void setParamsValue(String paramsValue) {
        this.paramsValue = paramsValue;
    }
}

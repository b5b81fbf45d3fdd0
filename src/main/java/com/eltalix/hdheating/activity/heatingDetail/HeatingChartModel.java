package com.eltalix.hdheating.activity.heatingDetail;

import net.gtr.framework.rx.model.BaseModel;

/**
 * One point of a heating curve: xaxis is the time ("yyyy-MM-dd HH:mm:ss"), yaxis the value as
 * text.
 */
public class HeatingChartModel extends BaseModel {

    public String xaxis;
    public String yaxis;

    public String getXaxis() {
        return xaxis;
    }

    public void setXaxis(String xaxis) {
        this.xaxis = xaxis;
    }

    public String getYaxis() {
        return yaxis;
    }

    public void setYaxis(String yaxis) {
        this.yaxis = yaxis;
    }
}

package com.eltalix.hdheating.activity.heatingDetail;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

/**
 * Room temperature distribution: x holds the bucket labels and y the count in each, as text.
 */
public class RoomTempDistributionModel extends BaseModel {

    public List<String> x;
    public List<String> y;

    public List<String> getX() {
        return x;
    }

    public void setX(List<String> x) {
        this.x = x;
    }

    public List<String> getY() {
        return y;
    }

    public void setY(List<String> y) {
        this.y = y;
    }
}

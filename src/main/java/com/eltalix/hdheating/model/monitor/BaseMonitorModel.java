package com.eltalix.hdheating.model.monitor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * A row of the video list: a group header (item type 0) or a camera (item type 1).
 */
public abstract class BaseMonitorModel extends BaseModel implements MultiItemEntity {

    /**
     * Marks the row's player as stopped by the user; only a camera row (ChildrenBean) has one.
     */
    public void setStop(boolean stop) {
    }
}

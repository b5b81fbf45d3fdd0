package com.eltalix.hdheating.model.heat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * Base of the cockpit cards. A card whose request failed is a blank model with error set, so the
 * other cards still show.
 */
public abstract class BaseHeatDataModel extends BaseModel implements MultiItemEntity {

    public boolean error;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}

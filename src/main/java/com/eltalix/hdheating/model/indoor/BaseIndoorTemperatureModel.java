package com.eltalix.hdheating.model.indoor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * A row of the indoor temperature list: a month header (IndoorTemperatureTimeData, item type 0)
 * or a record (IndoorTemperatureItemData.ResultBean, item type 1).
 */
public abstract class BaseIndoorTemperatureModel extends BaseModel implements MultiItemEntity {
}

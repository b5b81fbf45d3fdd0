/*
 * Common base for the configuration tree rows: an expandable, serializable list entry whose level
 * defaults to -1 and whose item type defaults to 0 until a subclass overrides them.
 */
package com.eltalix.hdheating.model.configuration;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BaseConfigurationModel extends AbstractExpandableItem implements MultiItemEntity, Serializable {

    @Override
    public int getLevel() {
        return -1;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}

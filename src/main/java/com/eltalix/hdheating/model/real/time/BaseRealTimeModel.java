/*
 * Common base for real-time list rows. It reports item type 0 and nesting level 0 to the
 * multi-type expandable adapter unless a subclass overrides them.
 */
package com.eltalix.hdheating.model.real.time;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BaseRealTimeModel extends AbstractExpandableItem implements MultiItemEntity, Serializable {

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}

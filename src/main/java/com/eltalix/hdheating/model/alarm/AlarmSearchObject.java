/*
 * Search model with only a no-argument constructor and no fields of its own.
 */
package com.eltalix.hdheating.model.alarm;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmSearchObject extends BaseModel {

    public AlarmSearchObject() {
    }
}

/*
 * Carries one user record (id, mobile, real name, rent name) plus hide and selected flags, through
 * plain getters and setters with no logic of their own.
 */
package com.eltalix.hdheating.activity.workorder;

import net.gtr.framework.rx.model.BaseModel;

public class WorkOrderUserModel extends BaseModel {

    public boolean hide;
    /**
     * A long here, whereas WorkOrderModel.OrderUserModel stores id and userId as int, so moving an
     * id from here into that class needs an explicit narrowing cast.
     */
    public long id;
    public String mobile;
    public String realName;
    public String rentName;
    public boolean selected;

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getRentName() {
        return rentName;
    }

    public boolean isHide() {
        return hide;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRentName(String rentName) {
        this.rentName = rentName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

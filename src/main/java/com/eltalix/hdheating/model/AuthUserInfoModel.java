package com.eltalix.hdheating.model;

import net.gtr.framework.rx.model.BaseModel;

/**
 * The logged-in user's account record, as shown on the profile page.
 */
public class AuthUserInfoModel extends BaseModel {

    public String realName;
    public String mobile;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

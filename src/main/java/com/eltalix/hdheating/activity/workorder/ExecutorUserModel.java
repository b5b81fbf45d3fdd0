/*
 * Holds one executor record as four mutable values: id, projectNo, userId and userName. The fields
 * are public and can also be read and written through getter and setter pairs, so both routes work
 * on the same state.
 */
package com.eltalix.hdheating.activity.workorder;

import net.gtr.framework.rx.model.BaseModel;

public class ExecutorUserModel extends BaseModel {
    public long id;
    public String projectNo;
    public long userId;
    public String userName;

    public long getId() {
        return id;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

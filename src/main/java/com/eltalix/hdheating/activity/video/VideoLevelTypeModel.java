/*
 * Plain data holder for a project's id, number and type, exposed through both public fields and
 * getters and setters; type is a boxed Integer that may be null, while projectId defaults to 0.
 */
package com.eltalix.hdheating.activity.video;

import net.gtr.framework.rx.model.BaseModel;

public class VideoLevelTypeModel extends BaseModel {
    public long projectId;
    public String projectNo;
    public Integer type;

    public long getProjectId() {
        return projectId;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public Integer getType() {
        return type;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

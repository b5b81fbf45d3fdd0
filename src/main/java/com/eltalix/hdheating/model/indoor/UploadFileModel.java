package com.eltalix.hdheating.model.indoor;

import net.gtr.framework.rx.model.BaseModel;

/**
 * An uploaded file. A blank one (url null) stands for "no signature".
 */
public class UploadFileModel extends BaseModel {

    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

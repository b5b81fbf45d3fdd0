/*
 * Carries the two tokens a refresh returns as plain strings with accessors; nothing here checks or
 * parses them.
 */
package com.eltalix.hdheating.model;

import net.gtr.framework.rx.model.BaseModel;

/**
 * The new token pair issued by a token refresh.
 */
public class RefreshTokenModel extends BaseModel {

    /**
     * The underscored names are used as they stand, and the getters and setters keep the same
     * spelling.
     */
    public String access_token;
    public String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}

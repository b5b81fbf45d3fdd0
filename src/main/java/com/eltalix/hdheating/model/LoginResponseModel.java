/*
 * Carries a login response as public string fields, each with a plain getter and setter. Several
 * values appear under two spellings, such as org_id and orgId, user_type and userType, and
 * userName and username. Each spelling is a separate field, and nothing here copies one into the
 * other, so a caller must read the one that was actually filled. Every field is a string, expiry
 * and time values included, so numeric or date use needs parsing by the caller.
 */
package com.eltalix.hdheating.model;

import net.gtr.framework.rx.model.BaseModel;

public class LoginResponseModel extends BaseModel {

    /**
     * These five token fields use the snake_case member names of an OAuth 2.0 token response; if
     * the model is filled by name, renaming them would leave them empty.
     */
    public String access_token;
    public String token_type;
    public String refresh_token;
    /**
     * A string rather than a number, so any expiry arithmetic must parse it first.
     */
    public String expires_in;
    public String scope;
    /**
     * Independent of orgId; setOrg_id and setOrgId each write only their own field.
     */
    public String org_id;
    public String userName;
    public String orgId;
    public String userType;
    public String user_id;
    public String token;
    public String id;
    public String userCode;
    public String email;
    public String fullName;
    public String telphone;
    public String platform;
    public String rentId;
    public String rentName;
    /**
     * Separate from expires_in; nothing here derives one from the other.
     */
    public String expireTime;
    public String loginTime;
    /**
     * Java treats username and userName as two distinct fields, with separate accessors.
     */
    public String username;
    public String password;
    public String logonChannel;
    /**
     * Independent of userType; setting one leaves the other unchanged.
     */
    public String user_type;

    /**
     * The accessors below only read or write their own field, with no validation, trimming or
     * conversion.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getEmail() {
        return email;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getLogonChannel() {
        return logonChannel;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getRentId() {
        return rentId;
    }

    public String getRentName() {
        return rentName;
    }

    public String getScope() {
        return scope;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getToken() {
        return token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters store the given value as is, null included.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setLogonChannel(String logonChannel) {
        this.logonChannel = logonChannel;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setRentId(String rentId) {
        this.rentId = rentId;
    }

    public void setRentName(String rentName) {
        this.rentName = rentName;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

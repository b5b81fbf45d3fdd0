/*
 * Holds one menu entry with string identifiers, name, code, permission type and open type. Several
 * fields (children, permissionCode, icon, routeUrl, lineUrl) are typed Object, so they accept
 * whatever value is assigned and any caller must check and cast before use. There is no logic;
 * every getter returns its field as stored.
 */
package com.eltalix.hdheating.model.home;

import net.gtr.framework.rx.model.BaseModel;

public class HeatMenuModel extends BaseModel{

    /**
     * id and pid are Strings, so any identity check on them needs equals rather than ==.
     */
    public String id;
    /**
     * children is a plain Object rather than a typed collection, so nesting of entries is not
     * enforced by this class.
     */
    public Object children;
    public Object permissionCode;
    public String name;
    public String code;
    public Object icon;
    public Object routeUrl;
    public String permissionType;
    public Object lineUrl;
    public String pid;
    public String openType;

    public Object getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public Object getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public Object getLineUrl() {
        return lineUrl;
    }

    public String getName() {
        return name;
    }

    public String getOpenType() {
        return openType;
    }

    public Object getPermissionCode() {
        return permissionCode;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public String getPid() {
        return pid;
    }

    public Object getRouteUrl() {
        return routeUrl;
    }

    public void setChildren(Object children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineUrl(Object lineUrl) {
        this.lineUrl = lineUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setPermissionCode(Object permissionCode) {
        this.permissionCode = permissionCode;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRouteUrl(Object routeUrl) {
        this.routeUrl = routeUrl;
    }
}

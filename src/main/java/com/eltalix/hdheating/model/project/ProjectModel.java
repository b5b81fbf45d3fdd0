/*
 * Holds one project record as public fields with matching accessors. Only the weather city code
 * getter computes anything: it overrides the stored code when the project name contains one of
 * several fixed substrings. Changing the name through setProjectName can therefore change that
 * getter's result without touching cityIdWeather. The other accessors read or write a single
 * field.
 */
package com.eltalix.hdheating.model.project;

import net.gtr.framework.rx.model.BaseModel;

public class ProjectModel extends BaseModel{

    public String address;
    public String city;
    /**
     * The int cityId is stored separately from the string cityIdWeather, and nothing here derives
     * one from the other.
     */
    public int cityId;
    public String cityIdWeather;
    public long createTime;
    public int creator;
    public int deleteFlag;
    public String fileUrl;
    /**
     * The heating period bounds are raw long values, and nothing in this class checks that the
     * start comes before the end.
     */
    public long heatingEndDate;
    public long heatingStartDate;
    public int id;
    /**
     * Coordinates are kept as strings, so callers must parse them before any numeric use.
     */
    public String latitude;
    public String longitude;
    public int modifier;
    public long modifyTime;
    public String owner;
    public String phoneNo;
    public String platformIds;
    public String projectCode;
    public String projectName;
    public String projectNo;
    public int regionId;
    public String remark;
    public String rentId;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Checks the project name against fixed substrings in order and returns the code of the first
     * match. It falls back to the stored cityIdWeather only when no substring matches. projectName
     * must be non-null here, because contains is called on it directly.
     */
    public String getCityIdWeather() {

        // When a name contains more than one of the substrings, the earliest branch wins. For
        // example, a name containing both the first and the third substring gets the first code.
        if(projectName.contains("兰州")){
            return "CH160101";
        }else if(projectName.contains("朔州")){
            return "CH100901";
        }else if(projectName.contains("太原")){
            return "CH100101";
        }else if(projectName.contains("呼伦贝尔") || projectName.contains("海拉尔")){
            return "CH081001";
        }

        // This value is null if setCityIdWeather was never called.
        return cityIdWeather;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCreator() {
        return creator;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getHeatingEndDate() {
        return heatingEndDate;
    }

    public long getHeatingStartDate() {
        return heatingStartDate;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getModifier() {
        return modifier;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getOwner() {
        return owner;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPlatformIds() {
        return platformIds;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRemark() {
        return remark;
    }

    public String getRentId() {
        return rentId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * A value set here is returned by getCityIdWeather only when the project name matches none of
     * the fixed substrings.
     */
    public void setCityIdWeather(String cityIdWeather) {
        this.cityIdWeather = cityIdWeather;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setHeatingEndDate(long heatingEndDate) {
        this.heatingEndDate = heatingEndDate;
    }

    public void setHeatingStartDate(long heatingStartDate) {
        this.heatingStartDate = heatingStartDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModifier(int modifier) {
        this.modifier = modifier;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPlatformIds(String platformIds) {
        this.platformIds = platformIds;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * A new name can change what getCityIdWeather returns even though cityIdWeather stays the
     * same.
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRentId(String rentId) {
        this.rentId = rentId;
    }
}

/*
 * Holds a weather snapshot as text fields and also acts as a grid item, reporting view type 3 and
 * span 2. A few getters derive display values: getHumidityTitle appends a percent sign to sd,
 * getTemperatureSource builds an icon resource name from numtq and the day or night state, and
 * getWindRankTitle returns fl. All other members only store and return their field.
 */
package com.eltalix.hdheating.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;
import app.player.util.AppUtils;
import app.player.util.SpanSizeItem;

import net.gtr.framework.rx.model.BaseModel;

/**
 * Item type 3 and span 2 match what FunctionItemModel gives type 3, so in a shared list both take
 * the same view type and width.
 */
public class WeatherModel extends BaseModel implements MultiItemEntity, SpanSizeItem {
    public String airLevel;
    public String airLevelNumber;
    public String cityId;
    public String county;
    public String fl;
    public String fx;
    public String humidity;
    public String lastUpdate;
    public String numfl;
    public String numfx;
    public String numtq;
    public String projectName;
    public String province;
    public String qw;
    public String sd;
    public String tem;
    public String tq;
    public String wea;
    public String weaImg;
    public String win;
    public String winSpeed;
    /**
     * Gson fills this from a "cityName" key or, as an alternate, a "city" key, and writes it back
     * as "cityName".
     */
    @SerializedName(value = "cityName", alternate = "city")
    public String cityName;
    /**
     * Public and false by default; its accessors are named isError and setError.
     */
    public boolean isError;

    /**
     * Only airLevel gets a starting value, an empty string; every other String field starts null.
     */
    public WeatherModel() {
        this.airLevel = "";
    }

    public String getAirLevel() {
        return this.airLevel;
    }

    public String getAirLevelNumber() {
        return this.airLevelNumber;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCounty() {
        return this.county;
    }

    public String getFl() {
        return this.fl;
    }

    public String getFx() {
        return this.fx;
    }

    public String getHumidity() {
        return this.humidity;
    }

    /**
     * Returns sd followed by "%" whether or not it is night: an sd of "45" gives "45%", and a null
     * sd gives "null%" through string concatenation.
     */
    public String getHumidityTitle() {
        if (AppUtils.isNightTime()) {
            return this.sd + "%";
        }
        return this.sd + "%";
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public String getNumfl() {
        return this.numfl;
    }

    public String getNumfx() {
        return this.numfx;
    }

    public String getNumtq() {
        return this.numtq;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public String getProvince() {
        return this.province;
    }

    public String getQw() {
        return this.qw;
    }

    public String getSd() {
        return this.sd;
    }

    public String getTem() {
        return this.tem;
    }

    // Icon resource looked up by name; suffix _1 for night, _0 for day
    public int getTemperatureSource() {
        // For example numtq "3" at night asks for "weather_3_1"; the lookup result is returned as
        // is, and a null numtq yields the name "weather_null_1".
        if (AppUtils.isNightTime()) {
            return AppUtils.getWeatherIconRes("weather_" + this.numtq + "_1");
        }
        return AppUtils.getWeatherIconRes("weather_" + this.numtq + "_0");
    }

    public String getTq() {
        return this.tq;
    }

    public String getWea() {
        return this.wea;
    }

    public String getWeaImg() {
        return this.weaImg;
    }

    public String getWin() {
        return this.win;
    }

    public String getWinSpeed() {
        return this.winSpeed;
    }

    /**
     * Returns fl unchanged, with no formatting.
     */
    public String getWindRankTitle() {
        return this.fl;
    }

    public void setAirLevel(String airLevel) {
        this.airLevel = airLevel;
    }

    public void setAirLevelNumber(String airLevelNumber) {
        this.airLevelNumber = airLevelNumber;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public void setFx(String fx) {
        this.fx = fx;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setNumfl(String numfl) {
        this.numfl = numfl;
    }

    public void setNumfx(String numfx) {
        this.numfx = numfx;
    }

    public void setNumtq(String numtq) {
        this.numtq = numtq;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQw(String qw) {
        this.qw = qw;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public void setTem(String tem) {
        this.tem = tem;
    }

    public void setTq(String tq) {
        this.tq = tq;
    }

    public void setWea(String wea) {
        this.wea = wea;
    }

    public void setWeaImg(String weaImg) {
        this.weaImg = weaImg;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWinSpeed(String winSpeed) {
        this.winSpeed = winSpeed;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isError() {
        return this.isError;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    /**
     * Span 2 is constant and does not depend on any field.
     */
    @Override
    public int getSpanSize() {
        return 2;
    }
}

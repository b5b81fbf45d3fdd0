package com.eltalix.hdheating.model.indoor;

/**
 * Month header row, item type 0. date holds the month title of the records below it.
 */
public class IndoorTemperatureTimeData extends BaseIndoorTemperatureModel {

    public String date;

    public IndoorTemperatureTimeData() {
    }

    public IndoorTemperatureTimeData(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}

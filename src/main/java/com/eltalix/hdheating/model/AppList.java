package com.eltalix.hdheating.model;

import java.util.List;

/**
 * One page of a paged list: its rows, the server's total row count and, for rankings, the banner
 * value.
 */
public class AppList<T> {

    public List<T> list;
    public int totalRow;
    public double banner;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public double getBanner() {
        return banner;
    }

    public void setBanner(double banner) {
        this.banner = banner;
    }
}

/*
 * Wraps one page of any BaseModel type together with its paging figures.
 */
package com.eltalix.hdheating.model;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class ServerListBean<T extends BaseModel> extends BaseModel {

    public int startPage;

    public int pageRow;

    public int totalRow;

    public List<T> list;

    public List<T> getList() {
        return list;
    }

    public int getTotalRow() {
        return totalRow;
    }

    /**
     * Sets pageRow to 100, startPage to 0 and totalRow to list.size(); a null list throws.
     */
    public void testInit(List<T> list) {
        this.list = list;
        this.pageRow = 100;
        this.startPage = 0;
        this.totalRow = list.size();
    }

}

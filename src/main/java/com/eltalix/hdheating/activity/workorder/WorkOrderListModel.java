package com.eltalix.hdheating.activity.workorder;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

/**
 * One page of work orders and the number of pages there are.
 */
public class WorkOrderListModel extends BaseModel {

    public List<WorkOrderModel> result;
    public int totalPage;

    public List<WorkOrderModel> getResult() {
        return result;
    }

    public void setResult(List<WorkOrderModel> result) {
        this.result = result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

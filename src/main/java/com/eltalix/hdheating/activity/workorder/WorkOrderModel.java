/*
 * Holds one work order as received from the server and turns its raw fields into display text.
 * Times are kept as numeric strings. Each has two getters: one formats the value through
 * DateUtils.formatTime and gives "--" for null or empty, and one parses it to a long with no such
 * check. Executors are a list of the nested OrderUserModel, whose user names are joined into one
 * line, and grade and type codes are mapped to short labels.
 */
package com.eltalix.hdheating.activity.workorder;

import android.text.TextUtils;

import app.player.util.DateUtils;

import java.util.ArrayList;

import net.gtr.framework.rx.model.BaseModel;

public class WorkOrderModel extends BaseModel {

    /**
     * Numeric text, parsed with Long.parseLong by the getters below, like the other time fields.
     */
    public String createTime;
    public WorkOrderModel.OrderUserModel createUser;
    public String dealResult;
    public String dealTime;
    public WorkOrderModel.OrderUserModel dealUser;
    public String endTime;
    public ArrayList<WorkOrderModel.OrderUserModel> executors;
    public String finishTime;
    public long id;
    public String orderContent;
    public String orderGrade;
    public String orderName;
    public String orderStatus;
    public String orderType;
    public String projectNo;
    public boolean readStatus;
    public String startTime;

    public String getCreateTime() {
        if (!TextUtils.isEmpty(createTime)) {
            return DateUtils.formatTime(Long.parseLong(createTime));
        }
        return "--";
    }

    /**
     * Unlike getCreateTime, this parses without an emptiness check, so a null, empty or
     * non-numeric createTime throws NumberFormatException. The other *Long getters behave the same
     * way.
     */
    public long getCreateTimeLong() {
        return Long.parseLong(createTime);
    }

    public WorkOrderModel.OrderUserModel getCreateUser() {
        return createUser;
    }

    public String getDealResult() {
        return dealResult;
    }

    public String getDealTime() {
        if (!TextUtils.isEmpty(dealTime)) {
            return DateUtils.formatTime(Long.parseLong(dealTime));
        }
        return "--";
    }

    public long getDealTimeLong() {
        return Long.parseLong(dealTime);
    }

    public WorkOrderModel.OrderUserModel getDealUser() {
        return dealUser;
    }

    public String getEndTime() {
        if (!TextUtils.isEmpty(endTime)) {
            return DateUtils.formatTime(Long.parseLong(endTime));
        }
        return "--";
    }

    public long getEndTimeLong() {
        return Long.parseLong(endTime);
    }

    public ArrayList<WorkOrderModel.OrderUserModel> getExecutors() {
        return executors;
    }

    /**
     * Joins the executors' user names with a full-width comma. Example: names "A" and "B" build
     * "A，B，", lastIndexOf finds the final comma at index 3, and substring(0, 3) yields "A，B". A
     * null or empty list returns an empty string, and a null userName is appended as the text
     * "null".
     */
    public String getExecutorsName()
    {
        if(executors !=null && executors.size() > 0)
        {
            StringBuffer sb =new StringBuffer();
            for (WorkOrderModel.OrderUserModel model : executors) {
                sb.append(model.getUserName()).append("，");
            }
            // Cutting at the last comma removes exactly the trailing separator the loop appended.
            // A name that itself contains "，" does not change this, because the last comma is
            // always the appended one.
            return sb.substring(0,sb.lastIndexOf("，")).toString();
        }
        return "";
    }

    public String getFinishTime() {
        if (!TextUtils.isEmpty(finishTime)) {
            return DateUtils.formatTime(Long.parseLong(finishTime));
        }
        return "--";
    }

    public long getFinishTimeLong() {
        return Long.parseLong(finishTime);
    }

    public long getId() {
        return id;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public String getOrderGrade() {
        return orderGrade;
    }

    /**
     * Maps the grade codes LOW, MID and HIGH to one-character labels; a null, empty or
     * unrecognised grade gives an empty string. Matching is case-sensitive, so "low" falls through
     * to the empty result.
     */
    public String getOrderLevel() {
        if(!TextUtils.isEmpty(orderGrade))
        {
            if(orderGrade.equals("LOW"))
            {
                return  "低";
            }else if(orderGrade.equals("MID")){
                return  "中";
            }else if(orderGrade.equals("HIGH")){
                return  "高";
            }
        }
        return "";
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Maps REPAIR, FIT and OTHER to labels and returns any other code unchanged. There is no
     * emptiness check here, so a null orderType throws NullPointerException at the first equals
     * call.
     */
    public String getOrderTypeStr() {
        if(orderType.equals("REPAIR"))
        {
            return "维修";
        }else if(orderType.equals("FIT")){
            return "保养";
        }else if(orderType.equals("OTHER")){
            return "其他";
        }else{
            return orderType;
        }
    }
    public String getProjectNo() {
        return projectNo;
    }

    public String getStartTime() {
        if (!TextUtils.isEmpty(startTime)) {
            return DateUtils.formatTime(Long.parseLong(startTime));
        }
        return "--";
    }

    public long getStartTimeLong() {
        return Long.parseLong(startTime);
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(WorkOrderModel.OrderUserModel createUser) {
        this.createUser = createUser;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setDealUser(WorkOrderModel.OrderUserModel dealUser) {
        this.dealUser = dealUser;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExecutors(ArrayList<WorkOrderModel.OrderUserModel> executors) {
        this.executors = executors;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public void setOrderGrade(String orderGrade) {
        this.orderGrade = orderGrade;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * One person attached to an order, as createUser, dealUser or an entry in executors;
     * getExecutorsName reads only userName from it.
     */
    public static class OrderUserModel extends BaseModel {

        public int id;
        public String projectNo;
        /**
         * Plain flag with no logic in this class; WorkOrderModel itself never reads it.
         */
        public boolean selected;

        public int userId;
        public String userName;

        public int getId() {
            return id;
        }

        public String getProjectNo() {
            return projectNo;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProjectNo(String projectNo) {
            this.projectNo = projectNo;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }
}

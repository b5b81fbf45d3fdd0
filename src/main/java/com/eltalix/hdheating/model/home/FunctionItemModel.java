/*
 * Describes one tile of a feature grid and supplies a fixed default set of seven tiles through
 * getDataList. Each tile's type drives both its view type in getItemType and its column span in
 * getSpanSize. Two constructors cover the two tile shapes: one with a single description line, the
 * other with a pair of labelled counts.
 */
package com.eltalix.hdheating.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;

import app.player.util.SpanSizeItem;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

/**
 * MultiItemEntity lets a multi-type adapter pick a layout per item, and SpanSizeItem exposes
 * getSpanSize for the cell width.
 */
public class FunctionItemModel extends BaseModel implements MultiItemEntity, SpanSizeItem {

    public String functionDesc;
    public int functionId;
    /**
     * getDataList uses the values 0, 1 and 2; getItemType and getSpanSize also recognise 3.
     */
    public int type;
    public String name;
    public int topImgId;
    public int bottomImgId;
    public int onLineNum;
    public int offLineNum;
    public String onLineDesc;
    public String offLineDesc;

    /**
     * Description-style tile: onLineNum and offLineNum stay 0 and both labels stay null.
     */
    public FunctionItemModel(int functionId, int type, String name, int topImgId, int bottomImgId, String functionDesc) {
        this.functionId = functionId;
        this.type = type;
        this.name = name;
        this.topImgId = topImgId;
        this.bottomImgId = bottomImgId;
        this.functionDesc = functionDesc;
    }

    /**
     * A new list is built on every call, so callers may change it freely; the counts passed, for
     * example 100 online and 100 offline for the first tile, are fixed literals. Type 0 and type 2
     * tiles use the count constructor, type 1 tiles the description one.
     */
    public static List<MultiItemEntity> getDataList() {
        List<MultiItemEntity> dataList = new ArrayList<>();
        dataList.add(new FunctionItemModel(0, 0, "实时数据", R.mipmap.icon_real_data, R.mipmap.icon_real_data_bottom, "在线设备", 100, "离线设备", 100));
        dataList.add(new FunctionItemModel(1, 1, "历史数据", R.mipmap.icon_history_top_data, R.mipmap.icon_history_bottom_data, "不同时间、多设备、多点位历史曲线"));
        dataList.add(new FunctionItemModel(2, 0, "视频监控", R.mipmap.icon_monitor_top_data, R.mipmap.icon_monitor_bottom_data, "在线视频", 10, "离线视频", 10));
        dataList.add(new FunctionItemModel(3, 0, "告警管理", R.mipmap.icon_alarm_top_data, R.mipmap.icon_alarm_bottom_data, "在线告警", 10, "离线告警", 10));
        dataList.add(new FunctionItemModel(4, 1, "组态画面", R.mipmap.icon_configuration_top_data, R.mipmap.icon_configuration_bottom_data, "查看各组态运行页面情况"));
        dataList.add(new FunctionItemModel(5, 1, "能耗排名", R.mipmap.icon_energ_consumption_ranked_top_data, R.mipmap.icon_energ_consumption_ranked_bottom_data, "热源、热网各能耗排名概览"));
        dataList.add(new FunctionItemModel(6, 2, "室温录入", R.mipmap.icon_indoor_tempreature_input_top_data, R.mipmap.icon_indoor_tempreature_input_bottom_data, "新增录入数", 10, "新增录入数", 0));
        return dataList;
    }

    @Override
    public int getItemType() {
        // Types 1, 2 and 3 map to themselves; every other value, including 0 and an unexpected
        // number such as 7, falls through to view type 0.
        if (type == 1) {
            return 1;
        }else if(type == 2) {
            return 2;
        }else if(type == 3) {
            return 3;
        }
        return 0;
    }

    @Override
    public int getSpanSize() {
        // Only type 3 spans two cells; none of the tiles from getDataList is type 3, so each of
        // them spans one.
        if (type == 3) {
            return 2;
        } else {
            return 1;
        }
    }

    public String getFunctionDesc() {
        return functionDesc;
    }

    public int getFunctionId() {
        return functionId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getTopImgId() {
        return topImgId;
    }

    public int getBottomImgId() {
        return bottomImgId;
    }

    public int getOnLineNum() {
        return onLineNum;
    }

    public int getOffLineNum() {
        return offLineNum;
    }

    public String getOnLineDesc() {
        return onLineDesc;
    }

    public String getOffLineDesc() {
        return offLineDesc;
    }

    public void setFunctionDesc(String functionDesc) {
        this.functionDesc = functionDesc;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopImgId(int topImgId) {
        this.topImgId = topImgId;
    }

    public void setBottomImgId(int bottomImgId) {
        this.bottomImgId = bottomImgId;
    }

    public void setOnLineNum(int onLineNum) {
        this.onLineNum = onLineNum;
    }

    public void setOffLineNum(int offLineNum) {
        this.offLineNum = offLineNum;
    }

    public void setOnLineDesc(String onLineDesc) {
        this.onLineDesc = onLineDesc;
    }

    public void setOffLineDesc(String offLineDesc) {
        this.offLineDesc = offLineDesc;
    }

    /**
     * Count-style tile: functionDesc is not set and stays null, so this tile carries its state
     * only through the labels and counts.
     */
    public FunctionItemModel(int functionId, int type, String name, int topImgId, int bottomImgId, String onLineDesc, int onLineNum, String offLineDesc, int offLineNum) {
        this.functionId = functionId;
        this.type = type;
        this.name = name;
        this.topImgId = topImgId;
        this.bottomImgId = bottomImgId;
        this.onLineNum = onLineNum;
        this.offLineNum = offLineNum;
        this.onLineDesc = onLineDesc;
        this.offLineDesc = offLineDesc;
    }
}

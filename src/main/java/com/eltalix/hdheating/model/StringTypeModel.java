/*
 * Builds picker lists of display-name/value pairs by zipping two parallel string-array resources,
 * read through the App singleton's Resources. Each call returns a new list.
 */
package com.eltalix.hdheating.model;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class StringTypeModel extends BaseModel {
    public String name;
    public String type;

    public StringTypeModel(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Pairs the i-th work_order_grade entry with the i-th work_order_grade_value entry, so the two
     * resource arrays must stay in the same order.
     */
    public static List<StringTypeModel> getWorkOrderGradeList() {
        List<StringTypeModel> list = new ArrayList<>();
        String[] nameArr = App.getInstance().getResources().getStringArray(R.array.work_order_grade);
        String[] typeArr = App.getInstance().getResources().getStringArray(R.array.work_order_grade_value);
        // The loop is bounded by the name array. A shorter value array throws
        // ArrayIndexOutOfBoundsException, extra values are dropped, and an empty name array yields
        // an empty list.
        for (int i = 0; i < nameArr.length; i++) {
            list.add(new StringTypeModel(nameArr[i], typeArr[i]));
        }
        return list;
    }

    /**
     * Same pairing as the grade list, over work_order_type and work_order_type_value.
     */
    public static List<StringTypeModel> getWorkOrderTypeList() {
        List<StringTypeModel> list = new ArrayList<>();
        String[] nameArr = App.getInstance().getResources().getStringArray(R.array.work_order_type);
        String[] typeArr = App.getInstance().getResources().getStringArray(R.array.work_order_type_value);
        for (int i = 0; i < nameArr.length; i++) {
            list.add(new StringTypeModel(nameArr[i], typeArr[i]));
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Filters a list of device groups by device name as the user types, and opens a device's live data
 * page. initData keeps the full group list from the extras and derives the shown list from it, and
 * each text change rebuilds the shown list and passes it and the keyword to the adapter. Taps are
 * resolved against the shown list, but the page that opens gets the full list and the device's
 * position counted across it.
 */
package com.eltalix.hdheating.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.real.time.RealDataDeviceLevelModel;
import com.eltalix.hdheating.widget.LinearLayoutDividerDecorate;
import com.eltalix.hdheating.widget.adapter.secondarylist.SecondaryListAdapter;

import app.adapter.RealDataDeviceAdapter;
import app.recycler.adapter.CommonViewHolder;
import app.recycler.secondary.SecondaryListClickListener;
import app.util.ListFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lib.android.base.annotation.LayoutId;

/**
 * Searches the devices of the monitoring groups handed in (serial_key) by name, shown under their
 * groups; a device opens RealDataActivity on it among all the groups' devices.
 */
@LayoutId(R.layout.activity_equipment_search)
public class EquipmentSearchActivity extends BaseActivity {
    public EditText et_search;
    public RecyclerView recycler_view;
    public RealDataDeviceAdapter adapter;
    public List<SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean>> dataTrees;
    /**
     * shownTrees is the filtered subset currently in the adapter. dataTrees is only assigned in
     * initData, so it stays the full list that was handed in.
     */
    public List<SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean>> shownTrees;

    @Override
    public void initData() {
        super.initData();
        dataTrees = (List<SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean>>) getIntent().getExtras().getSerializable("serial_key");
        // The first list goes through the same filter with no keyword, so devices without a name,
        // and groups holding only such devices, are left out from the start.
        shownTrees = filter("");
        adapter = new RealDataDeviceAdapter(getContext(), shownTrees, 1);
    }

    @Override
    public void initView() {
        super.initView();
        et_search = findViewById(R.id.et_search);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.addItemDecoration(new LinearLayoutDividerDecorate(this));
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so spaces around it are ignored. Matching is
                // case-sensitive, because filter uses String.contains.
                String keyword = s.toString().trim();
                // shownTrees must be replaced here as well as in the adapter, because the click
                // handler below looks devices up by position in it.
                shownTrees = filter(keyword);
                adapter.setKeyword(keyword);
                adapter.setDataList(shownTrees);
            }
        });
        adapter.setItemClickListener(new SecondaryListClickListener() {
            @Override
            public void onGroupClick(SecondaryListAdapter adapter, Boolean isExpand, CommonViewHolder holder, int groupPosition) {
            }

            @Override
            public void onChildClick(SecondaryListAdapter adapter, CommonViewHolder holder, int groupPosition, int childPosition) {
                // groupPosition and childPosition refer to the filtered list, so the device is
                // taken from shownTrees and not from dataTrees.
                RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean device = shownTrees.get(groupPosition).getSubItems().get(childPosition);
                // RealDataActivity pages through every device of the groups, from the tapped one
                int index = 0;
                // The position counts over each group's full device list: groups before the match
                // add their sizes, and the matching group adds the device's own index. With groups
                // of 3 and 4 devices and the tapped device second in the second group, index is 3
                // + 1 = 4. indexOf finds the device through its equals.
                for (SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> tree : dataTrees) {
                    int i = tree.getGroupItem().getDeviceAndDeviceItemVos().indexOf(device);
                    if (i >= 0) {
                        index += i;
                        break;
                    }
                    index += tree.getGroupItem().getDeviceAndDeviceItemVos().size();
                }
                Bundle bundle = new Bundle();
                // The list came out of getSerializable, so the cast back to Serializable holds.
                bundle.putSerializable("serial_key", (Serializable) dataTrees);
                bundle.putInt("int_key", index);
                startActivity(new Intent(getContext(), RealDataActivity.class).putExtras(bundle));
            }

            @Override
            public void onViewClick(SecondaryListAdapter adapter, CommonViewHolder holder, View view, int viewType) {
            }
        });
    }

    /** The groups with the devices whose name holds the keyword; groups without one are left out. */
    public List<SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean>> filter(String keyword) {
        List<SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean>> result = new ArrayList<>();
        for (SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> tree : dataTrees) {
            List<RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> devices = ListFilter.filter(tree.getSubItems(),
                    device -> device.getSubjectName() != null && device.getSubjectName().contains(keyword));
            if (!devices.isEmpty()) {
                // Each kept group gets a new DataTree over the same group item with only its
                // matching devices, so the full trees stay untouched for the next keyword.
                result.add(new SecondaryListAdapter.DataTree<>(tree.getGroupItem(), devices));
            }
        }
        return result;
    }
}

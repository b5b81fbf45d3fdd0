/*
 * Renders a two-level list in which stations are type 0 and their units type 1, each type bound to
 * its own row layout in the constructor. convert dispatches on the item type and casts the item,
 * so every type-0 entry must be a HeatStationModel and every type-1 entry a HeatUnitModel.
 */
package com.eltalix.hdheating.activity.heatingDetail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;

import java.util.List;

public class HeatStationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public HeatStationAdapter(List<MultiItemEntity> data) {
        super(data);
        // 0: heat station, 1: heat unit
        addItemType(0, R.layout.item_heat_station_layout);
        addItemType(1, R.layout.item_heat_unit_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {

        // Items of any other type fall through, and their row is left unfilled.
        switch (item.getItemType()){
            case 0:
                convertStation(helper, (HeatStationModel) item);
                break;
            case 1:
                convertUnit(helper, (HeatStationModel.HeatUnitModel) item);
                break;
        }

    }


    public final void convertStation(BaseViewHolder helper, HeatStationModel item) {

        helper.setText(R.id.tv_station, item.getHeatStationName());
        // The count comes from the station's sub items, not from its unit list, so after a
        // filtered search it counts only the matching units that were attached.
        helper.setText(R.id.tv_num, item.getSubItems().size() + "个机组");
        if (item.isExpanded()) {
            ((TextView) helper.getView(R.id.tv_station)).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_arrow_down1), null);

        } else {
            ((TextView) helper.getView(R.id.tv_station)).setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_arrow_up), null);

        }

    }

    public final void convertUnit(BaseViewHolder helper, HeatStationModel.HeatUnitModel item) {


        helper.setText(R.id.projectNameTxt, item.getHeatUnitName());

    }
}

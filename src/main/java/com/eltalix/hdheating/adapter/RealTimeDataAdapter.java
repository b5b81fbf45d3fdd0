/*
 * Binds an expandable list of device groups (type 0) and their data points (type 1), showing each
 * group's name with an arrow for its expanded state and each point's alias with its value and
 * unit.
 */
package com.eltalix.hdheating.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.real.time.RealTimeDataGroupModel;
import com.eltalix.hdheating.model.real.time.RealTimeItemModel;

import java.util.List;

public class RealTimeDataAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public RealTimeDataAdapter(List data) {
        super(data);
        // The type numbers must match the models' item types, since convert casts by them.
        addItemType(0, R.layout.item_real_time_data_group_list);
        addItemType(1, R.layout.item_real_time_data_item_list);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                RealTimeDataGroupModel.DataMapperBean dataMapperBean = (RealTimeDataGroupModel.DataMapperBean) item;
                bindGroupItem(helper,dataMapperBean);
                break;
            case 1:
                RealTimeItemModel itemModel = (RealTimeItemModel) item;
                bindItem(helper,itemModel);
                break;
        }
    }

    /**
     * 绑定一级条目
     */
    public final void bindGroupItem(BaseViewHolder helper, RealTimeDataGroupModel.DataMapperBean dataMapperBean) {
        helper.setText(R.id.tv_user,dataMapperBean.getDeviceName());
        // A down arrow marks an expanded group and a left arrow a collapsed one; the icon is set
        // on every bind because rows are recycled.
        helper.setImageResource(R.id.arrowImg,dataMapperBean.isExpanded()?R.mipmap.icon_arrow_down:R.mipmap.icon_arrow_left);
    }

    /**
     * 绑定二次条目
     */
    public final void bindItem(BaseViewHolder helper, RealTimeItemModel itemModel) {
        helper.setText(R.id.tv_user, itemModel.getAlias());
        // An empty or null unit adds nothing, so a value of 21.5 with unit "°C" reads "21.5°C" and
        // without a unit just "21.5".
        String unit= TextUtils.isEmpty(itemModel.getUnit())?"":itemModel.getUnit();
        helper.setText(R.id.valueTxt,itemModel.getVal()+""+unit);
    }
}

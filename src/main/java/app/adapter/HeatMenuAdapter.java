/*
 * Binds heat-menu entries to list rows. The item type supplier given to CommonAdapter picks one of
 * three row layouts from the number of entries in the list. convert then fills the chosen layout
 * with an icon and a fixed description selected by the entry's code, plus the entry's name.
 */
package app.adapter;

import android.content.Context;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.home.HeatMenuModel;
import com.eltalix.hdheating.widget.adapter.CommonAdapter;

import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.ItemTypeSupplier;

import java.util.List;

public class HeatMenuAdapter extends CommonAdapter<HeatMenuModel> {
    public HeatMenuAdapter(Context context, List<HeatMenuModel> list) {
        super(context, list, new ItemTypeSupplier<HeatMenuModel>() {
            @Override
            public int getItemLayoutId(HeatMenuModel entity) {
                // The layout depends on the size of the whole list, not on the entity. One entry
                // uses layout_3, two use layout_1, and zero or three or more use layout_2, so
                // every row in a list shares one layout. The captured list is read on each call,
                // so adding or removing entries changes the layout of rows bound later.
                if (list.size() == 1) {
                    return R.layout.item_heat_menu_layout_3;
                } else if (list.size() == 2) {
                    return R.layout.item_heat_menu_layout_1;
                } else {
                    return R.layout.item_heat_menu_layout_2;
                }
            }
        });
    }

    @Override
    public void convert(CommonViewHolder holder, HeatMenuModel data, int position) {
        // Each known code sets a matching icon and description text. An unknown code reaches
        // default, which leaves iv_label and tv_describe unchanged.
        switch (data.getCode()) {
            case "roomTEntry":
                holder.setImageResource(R.id.iv_label, R.mipmap.icon_temperature_input);
                holder.setText(R.id.tv_describe, "告别手抄的繁琐");
                break;
            case "video":
                holder.setImageResource(R.id.iv_label, R.mipmap.icon_video);
                holder.setText(R.id.tv_describe, "查看掌握现场情况");
                break;
            case "energyRanked":
                holder.setImageResource(R.id.iv_label, R.mipmap.icon_energy_ranking);
                holder.setText(R.id.tv_describe, "及时掌握能耗情况");
                break;
            case "inspection":
                holder.setImageResource(R.id.iv_label, R.mipmap.icon_equipment_check);
                holder.setText(R.id.tv_describe, "让设备管理更轻松");
                break;
            case "workOrder":
                holder.setImageResource(R.id.iv_label, R.mipmap.icon_work_manage);
                holder.setText(R.id.tv_describe, "随时处理反馈问题");
                break;
            default:
                break;
        }
        // The name is set for every entry, including entries with unknown codes.
        holder.setText(R.id.tv_name, data.getName());
    }

}

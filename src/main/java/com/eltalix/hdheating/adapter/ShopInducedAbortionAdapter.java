/*
 * Draws one animated bar per item, colored grey for the first, pink for the last and blue for the
 * rest, with the item's ratio, count and date label.
 */
package com.eltalix.hdheating.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.heat.HeatRoomItemDetailsBeanModel;
import com.eltalix.hdheating.widget.chart.BarGraphItem;

import app.player.util.AppUtils;

import java.util.List;

public class ShopInducedAbortionAdapter extends BaseQuickAdapter<HeatRoomItemDetailsBeanModel, BaseViewHolder> {

    /**
     * Two-color pairs passed to BarGraphItem.setBgColors; the blue pair is read from app resources
     * at class load, so App.getInstance() must be ready before this class is first used.
     */
    public static final int[] greyBarColors=new int[]{Color.parseColor("#616774"),Color.parseColor("#B5BBC7")};
    public static final int[] pinkBarColors=new int[]{Color.parseColor("#D84467"),Color.parseColor("#F5819D")};
    public static final int[] blueBarColors=new int[]{App.getInstance().getResources().getColor(R.color.blue_5273E0),App.getInstance().getResources().getColor(R.color.blue_6E8DF5)};

    public ShopInducedAbortionAdapter(int layoutResId, List<HeatRoomItemDetailsBeanModel> data) {
        super(layoutResId, data);
    }



    @Override
    public void convert(BaseViewHolder helper, HeatRoomItemDetailsBeanModel item) {
        BarGraphItem barGraphItem=helper.getView(R.id.bgi_bar_graph);
        // Position 0 is tested first, so a one-item list shows a grey bar rather than a pink one;
        // with 4 items, positions 1 and 2 are blue.
        if(helper.getAdapterPosition()==0){
            barGraphItem.setBgColors(greyBarColors);
        }else if(helper.getAdapterPosition()==getData().size()-1){
            barGraphItem.setBgColors(pinkBarColors);
        }else {
            barGraphItem.setBgColors(blueBarColors);
        }
        barGraphItem.setRatio(item.getRatio());
        helper.setText(R.id.tv_time_bar_graph,item.getDate());
        barGraphItem.setTextNum(item.getNumber()+"");
        // The entry animation replays on each bind, including rebinds of recycled rows.
        AppUtils.playAnimation(mContext,barGraphItem,R.anim.swipe_down_in);
    }



}

/*
 * Renders ranking entries as bar rows. Each bar's length is the entry's value divided by a shared
 * scale, and the row is labelled with the value rounded to two decimals and the station name.
 * setData replaces the list, and appendData adds to it but ignores null. setScale changes the
 * divisor and redraws every row.
 */
package com.eltalix.hdheating.activity.energyRank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.chart.PowerRankGraphItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import lib.app.base.rx.adapter.AppListAdapter;
import lib.android.base.util.LogUtils;

public class RankingDataAdapter extends BaseQuickAdapter<EnergyRankingModel.EnergyModel, BaseViewHolder> implements AppListAdapter<EnergyRankingModel.EnergyModel> {
    /**
     * The divisor for bar ratios. Both setScale and convert turn 0 into 1, so the division never
     * uses zero.
     */
    public double scale = 1.0;

    public RankingDataAdapter(int layoutResId, List<EnergyRankingModel.EnergyModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void setData(List<EnergyRankingModel.EnergyModel> list) {
        setNewData(list);
    }

    @Override
    public void appendData(List<EnergyRankingModel.EnergyModel> list) {
        if (list != null) {
            addData(list);
        }
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, EnergyRankingModel.EnergyModel item) {
        PowerRankGraphItem rankGraphItem = (PowerRankGraphItem) holder.getView(R.id.powerRank);
        if (scale == 0) {
            scale = 1;
        }
        // Example: a value of 50 with a scale of 200 gives a ratio of 0.25.
        double ratio = item.getValue() / scale;
        BigDecimal b;
        double f = 0.00;
        b = new BigDecimal(String.valueOf(f));
        f = item.getValue();
        b = new BigDecimal(String.valueOf(f));
        // Rounds half up to two places; for example, 3.456 becomes 3.46 and 2.5 stays 2.5.
        b = new BigDecimal(String.valueOf(b.setScale(2, RoundingMode.HALF_UP).doubleValue()));
        LogUtils.debug("result == " + ratio + "," + item.getValue() + "," + (b.doubleValue() <= 0));
        rankGraphItem.setRatio(ratio);
        rankGraphItem.setShowTopTip(true);
        // A whole number keeps a trailing .0 after the round trip through double, so 12.0 is cut
        // to display as 12.
        if (String.valueOf(b).endsWith(".0")) {
            rankGraphItem.setTextNum(String.valueOf(b).substring(0, String.valueOf(b).length() - 2));
        } else {
            rankGraphItem.setTextNum(String.valueOf(b));
        }
        holder.setText(R.id.tv_user, item.getStationName());
    }


    public void setScale(double scale) {
        this.scale = scale;
        if (scale == 0) {
            this.scale = 1;
        }
        notifyDataSetChanged();
    }
}

/*
 * Binds each station's daily consumption to a horizontal rank bar, showing the value as a
 * two-decimal tip and as a formatted label. The bar length is the consumption divided by the
 * shared scale, and mode picks which daily figure is read. Call setMode before setScale, because
 * only setScale's notifyDataSetChanged redraws all rows. Ratios arriving through onExtraData are
 * passed on to the RatioListener.
 */
package com.eltalix.hdheating.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.heat.rank.HeatPowerRank;
import com.eltalix.hdheating.widget.chart.PowerRankGraphItem;

import java.math.BigDecimal;
import java.util.List;

import lib.app.base.rx.adapter.AppListAdapter;
import lib.android.base.util.LogUtils;
import lib.app.base.util.NumberUtils;

public class HeatPowerRankAdapter extends BaseQuickAdapter<HeatPowerRank.ResultBean, BaseViewHolder> implements AppListAdapter<HeatPowerRank.ResultBean> {

    /**
     * Divisor for bar length. Zero is replaced by 1 both in setScale and in convert, so the
     * division in convert never divides by zero.
     */
    public double scale = 1.0;
    public RatioListener listener;
    /**
     * 0 reads getDailyHeatConsum, 1 reads getDailyWaterConsum, and any other value reads
     * getDailyEleConsum.
     */
    public int mode;

    public HeatPowerRankAdapter(int layoutResId, List<HeatPowerRank.ResultBean> heatList) {
        super(layoutResId, heatList);
    }

    @Override
    public void onExtraData(Object data) {
        // Unboxes a Double, so any other payload type throws ClassCastException. While no rows are
        // loaded, the ratio is dropped and the listener is not called.
        double ratio = (double) data;
        if (getData().size() == 0) {
            return;
        }
        if (listener != null) {
            listener.onRatioChanged(ratio);
        }
    }

    @Override
    public void setNewList(List<HeatPowerRank.ResultBean> newDatas) {
        setNewData(newDatas);
        onDataChanged();
    }

    @Override
    public void addList(List<HeatPowerRank.ResultBean> newDatas) {
        if (newDatas != null) {
            addData(newDatas);
        }
        onDataChanged();
    }

    public final void onDataChanged() {
    }

    @Override
    public void convert(BaseViewHolder holder, HeatPowerRank.ResultBean item) {
        PowerRankGraphItem view = holder.getView(R.id.powerRank);
        if (scale == 0) {
            scale = 1;
        }
        double ratio = 0;
        double result = 0;
        if (mode == 0) {
            result = item.getDailyHeatConsum();
            // Example: a result of 50 with a scale of 200 gives a ratio of 0.25.
            ratio = result / scale;
        } else if (mode == 1) {
            result = item.getDailyWaterConsum();
            ratio = result / scale;
        } else {
            result = item.getDailyEleConsum();
            ratio = result / scale;
        }
        BigDecimal data1;
        BigDecimal data2;
        data1 = new BigDecimal(String.valueOf(0));
        data2 = new BigDecimal(String.valueOf(result));
        data2.setScale(2, BigDecimal.ROUND_HALF_UP);
        boolean showDefaultShader = result == 0;
        LogUtils.debug("result == " + ratio + "," + result + "," + showDefaultShader);
        // Small ratios are raised to 0.1 so a bar stays visible: a result of 10 over a scale of
        // 200 is 0.05 but draws at 0.1. A result of exactly zero hides the whole item instead.
        view.setRatio(ratio < 0.1 ? 0.1 : ratio);
        view.setShowTopTip(true);
        // Rounds half up before formatting, so 12.345 becomes 12.35. String.format uses the
        // default locale for the decimal separator.
        view.setTextNum(String.format("%.2f", data2.setScale(2, BigDecimal.ROUND_HALF_UP)));
        view.setVisibility(showDefaultShader ? View.INVISIBLE : View.VISIBLE);

        holder.setText(R.id.tv_user, item.getStationName());
        holder.setText(R.id.unitTxt, String.valueOf(NumberUtils.format(result)));
    }

    public interface RatioListener {
        void onRatioChanged(double ratio);
    }

    public void setListener(RatioListener listener) {
        this.listener = listener;
    }

    public void setScale(double scale) {
        this.scale = scale;
        if (scale == 0) {
            this.scale = 1;
        }
        notifyDataSetChanged();
    }

    /**
     * Does not refresh rows. The new mode appears only after the next setScale call or data
     * change.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}

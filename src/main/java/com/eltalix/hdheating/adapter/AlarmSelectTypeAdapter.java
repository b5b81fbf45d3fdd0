/*
 * Shows alarm type choices as tags, highlighting the one row whose adapter position equals
 * selectedPosition, where -1 means none. setSelectedPosition and clearSelectionIfPresent call
 * notifyDataSetChanged themselves. toggleSelection changes only the field, so callers must refresh
 * the list for the change to show.
 */
package com.eltalix.hdheating.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.alarm.AlarmTitleHeader;

import java.util.List;

public class AlarmSelectTypeAdapter extends BaseQuickAdapter<AlarmTitleHeader, BaseViewHolder> {

    public int selectedPosition = -1;

    public AlarmSelectTypeAdapter(int layoutResId, List<AlarmTitleHeader> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmTitleHeader item) {
        helper.setText(R.id.typeNameTxt, item.getParamsValue());
        // Rechecked on each bind, so a row recycled from the selected position loses the highlight
        // colours here.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setTextColor(R.id.typeNameTxt, Color.parseColor("#688CFD"));
            helper.setBackgroundRes(R.id.card_view, R.drawable.shape_alarm_type_item_select_bg);
        } else {
            helper.setBackgroundRes(R.id.card_view, R.drawable.shape_alarm_type_item_bg);
            helper.setTextColor(R.id.typeNameTxt, mContext.getResources().getColor(R.color.white_a65));
        }
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Resets the selection whenever the item is present by equals, whichever row is selected.
     */
    public void clearSelectionIfPresent(AlarmTitleHeader item) {
        if (getData().contains(item)) {
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws immediately so the old highlight is removed and the new one drawn.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * With 4 selected, toggleSelection(4) gives -1 and toggleSelection(1) gives 1.
     */
    public void toggleSelection(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
    }
}

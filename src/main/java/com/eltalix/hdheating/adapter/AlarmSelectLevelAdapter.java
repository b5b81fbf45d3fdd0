/*
 * Shows alarm level choices as tags with at most one highlighted, tracked by selectedPosition
 * where -1 means none. convert highlights the row whose adapter position equals selectedPosition.
 * setSelectedPosition and clearSelectionIfPresent redraw the list themselves; toggleSelection only
 * updates the field, so the caller refreshes afterwards.
 */
package com.eltalix.hdheating.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.alarm.AlarmTitleHeader;

import java.util.List;

public class AlarmSelectLevelAdapter extends BaseQuickAdapter<AlarmTitleHeader, BaseViewHolder> {

    public int selectedPosition = -1;

    public AlarmSelectLevelAdapter(int layoutResId, List<AlarmTitleHeader> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmTitleHeader item) {
        helper.setText(R.id.typeNameTxt, item.getParamsValue());
        // The position is compared on every bind, so a refresh is what moves the highlight from
        // the old row to the new one.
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
     * Clears the selection if the item is in the list at all, matched by equals, even when a
     * different row is selected.
     */
    public void clearSelectionIfPresent(AlarmTitleHeader item) {
        if (getData().contains(item)) {
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws at once so the new highlight appears without a further call.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Selecting the already selected position clears it; any other position becomes the only
     * selection.
     */
    public void toggleSelection(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
    }
}

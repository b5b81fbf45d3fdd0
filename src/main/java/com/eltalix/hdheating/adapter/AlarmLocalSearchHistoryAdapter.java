/*
 * Shows AlarmTitleHeader entries as tags where at most one is highlighted, tracked by
 * selectedPosition. convert compares each holder's adapter position with selectedPosition to pick
 * the selected or normal background and text colour. setSelectedPosition and toggleSelection only
 * change the field, so the caller must refresh the adapter for the highlight to move;
 * clearSelectionIfPresent refreshes by itself.
 */
package com.eltalix.hdheating.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.alarm.AlarmTitleHeader;

import java.util.List;

public class AlarmLocalSearchHistoryAdapter extends BaseQuickAdapter<AlarmTitleHeader, BaseViewHolder> {

    /**
     * -1 means nothing is selected, since no adapter position is negative.
     */
    public int selectedPosition = -1;

    public AlarmLocalSearchHistoryAdapter(int layoutResId, List<AlarmTitleHeader> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmTitleHeader item) {
        helper.setText(R.id.typeNameTxt, item.getParamsValue());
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
     * The selection is cleared whenever the item is anywhere in the list by equals, not only when
     * it is the selected one.
     */
    public void clearSelectionIfPresent(AlarmTitleHeader item) {
        if (getData().contains(item)) {
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Toggling the selected position deselects it: with 2 selected, toggleSelection(2) gives -1
     * and toggleSelection(3) gives 3.
     */
    public void toggleSelection(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
    }
}

/*
 * Renders removable entries built from AlarmTitleHeader items, each showing its paramsValue text.
 * For each row, convert sets the card's left margin and wires the delete icon. A tap on the icon
 * removes the item at the holder's current position from the adapter's own data list and redraws
 * every row. It then hands that same, already shortened list to the DeleteListener if one was set.
 */
package com.eltalix.hdheating.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.alarm.AlarmTitleHeader;

import java.util.List;

import framework.util.DensityUtils;

public class AlarmHeaderAdapter extends BaseQuickAdapter<AlarmTitleHeader, BaseViewHolder> {
    public DeleteListener deleteListener; // 用于通知删除事件

    public AlarmHeaderAdapter(int layoutResId, List<AlarmTitleHeader> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, AlarmTitleHeader item) {
        ConstraintLayout cardView = holder.getView(R.id.card_view);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)cardView.getLayoutParams();
        // Only the row at position 0 has no left margin; each later row gets a 5dp gap, which
        // DensityUtils converts to pixels.
        if(holder.getAdapterPosition() == 0){
            layoutParams.leftMargin = 0;
        }else{
            layoutParams.leftMargin = DensityUtils.dp2px(5f);
        }
        cardView.setLayoutParams(layoutParams);

        holder.setText(R.id.tv_user, item.getParamsValue());
        holder.getView(R.id.deleteImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, because
                // earlier removals shift the items; NO_POSITION means the holder no longer stands
                // for an item, so the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                getData().remove(position);
                // A full refresh rebinds every row, so the item that moves into position 0 also
                // loses its left margin.
                notifyDataSetChanged();
                if (deleteListener != null) {
                    deleteListener.onItemsChanged(getData());
                }

            }
        });
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteListener{
        void onItemsChanged(List<AlarmTitleHeader> updatedItems);
    }
}

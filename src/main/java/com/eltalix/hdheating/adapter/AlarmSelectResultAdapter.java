/*
 * Shows the chosen filter values as removable entries, each showing the item's paramsValue text.
 * convert sets the card's left margin and wires the delete icon. A tap removes the item at the
 * holder's current position and passes the removed object to the RemoveListener if one is set,
 * then redraws all rows.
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

public class AlarmSelectResultAdapter extends BaseQuickAdapter<AlarmTitleHeader, BaseViewHolder> {

    public RemoveListener removeListener;

    public AlarmSelectResultAdapter(int layoutResId, List<AlarmTitleHeader> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, AlarmTitleHeader item) {
        ConstraintLayout cardView = helper.getView(R.id.card_view);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)cardView.getLayoutParams();
        // The first row gets no left margin and each later row a 5dp gap; the full refresh after a
        // removal reapplies this to the new first row.
        if(helper.getAdapterPosition() == 0){
            layoutParams.leftMargin = 0;
        }else{
            layoutParams.leftMargin = DensityUtils.dp2px(5f);
        }
        cardView.setLayoutParams(layoutParams);
        helper.getView(R.id.deleteImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because removals shift positions; NO_POSITION means the
                // holder is detached, so the tap does nothing.
                int position = helper.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // remove(int) returns the element, so the listener gets the removed object itself
                // rather than an index that no longer points at it.
                AlarmTitleHeader removedItem = getData().remove(position);
                if (removeListener != null) {
                    // The listener runs after the item has left the list but before the rows are
                    // redrawn.
                    removeListener.onItemRemoved(removedItem);
                }
                notifyDataSetChanged();
            }
        });
        helper.setText(R.id.tv_user, item.getParamsValue());

    }


    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface RemoveListener {
        void onItemRemoved(AlarmTitleHeader removedItem);
    }
}

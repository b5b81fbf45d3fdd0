/*
 * Shows device-group search results and colors each occurrence of the keyword in a group name,
 * using start indexes the model already holds. Only type 0 title rows are bound; type 1 rows are
 * inflated from their layout, but convert leaves their views as they are.
 */
package com.eltalix.hdheating.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.real.time.RealTimeDataGroupModel;

import java.util.List;

public class RealTimeDataSearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Empty by default, and while it is empty or null no highlighting is applied; its length must
     * match the text the model's indexes were found for.
     */
    public String keyword = "";

    public RealTimeDataSearchAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_real_time_data_search_title_layout);
        addItemType(1, R.layout.item_real_time_data_search_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 0) {
            RealTimeDataGroupModel.DataMapperBean title = (RealTimeDataGroupModel.DataMapperBean) item;
            bindHighlightedTitle(helper, title);
        }
    }

    /**
     * 绑定大标题，找出关键词高亮显示
     */
    public final void bindHighlightedTitle(BaseViewHolder helper, RealTimeDataGroupModel.DataMapperBean title) {
        TextView titleTv = (TextView) helper.getView(R.id.flightNameTxt);

        // Plain text is set first, so a recycled row with no matches drops any spans left from its
        // previous item.
        titleTv.setText(title.getDeviceName());
        List<Integer> positions = title.getIncludeIndexList();
        if (null != positions && positions.size() > 0 && !TextUtils.isEmpty(keyword) && keyword.length() > 0) {
            SpannableString spannableString = new SpannableString(title.getDeviceName());
            for (int position : positions) {
                // Each start index covers keyword.length() characters: with keyword "pump" and
                // index 3 the span covers characters 3 to 6, and an index whose end passes the
                // name's length makes setSpan throw.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5273E0")), position, position + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleTv.setText(spannableString);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

/*
 * Shows search results for monitoring projects, colouring each occurrence of the search keyword in
 * a project's name and showing how many videos it holds. convert binds only view type 0 and treats
 * those items as ResultBean, so rows of type 1 are not bound here. setKeyword stores the highlight
 * text, which applies to rows bound after the call.
 */
package com.eltalix.hdheating.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.monitor.MonitorVideoModel;

import java.util.List;

public class MonitorSearchAdapter extends BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, BaseViewHolder> {

    public String keyword;

    public MonitorSearchAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_flight_device_search_title_layout);
        addItemType(1, R.layout.item_flight_device_search_layout);
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity entity) {
        switch (holder.getItemViewType()) {
            case 0:
                bindSearchItem(holder, (MonitorVideoModel.PageResultBean.ResultBean) entity);
                break;
        }
    }

    public final void bindSearchItem(BaseViewHolder holder, MonitorVideoModel.PageResultBean.ResultBean result) {
        TextView projectNameTxt = holder.getView(R.id.projectNameTxt);
        projectNameTxt.setText(result.getName());
        // The index list holds start offsets of the keyword in the name, and each span covers
        // keyword.length() characters from its offset. For example, index 2 with a four-character
        // keyword colours characters 2 to 5. Offsets that run past the end of the name make
        // setSpan throw.
        List<Integer> keyWordIndexList = result.getIncludeIndexList();
        if (keyWordIndexList != null && keyWordIndexList.size() > 0) {
            if (!TextUtils.isEmpty(keyword) && keyword.length() > 0) {
                SpannableString spannableString = new SpannableString(result.getName());
                for (Integer index : keyWordIndexList) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5273E0")), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                projectNameTxt.setText(spannableString);

            }


        }
        // A null children list counts as zero videos.
        holder.setText(R.id.numberTxt, result.getChildren() == null ? "0个视频": result.getChildren().size() + "个视频");
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

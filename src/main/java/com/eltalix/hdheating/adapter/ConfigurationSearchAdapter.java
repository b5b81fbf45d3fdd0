/*
 * Shows configuration search hits from any tree level as plain rows, colouring each match of the
 * keyword. convert uses the view type only to choose which bean class to cast to. Each highlight
 * method sets the plain name, then, when the item's includeIndexList is non-empty and the keyword
 * is not empty, builds a span from each stored start to start plus keyword.length(). The offsets
 * come ready in the beans, so the keyword set here must be the one they were computed for.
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
import com.eltalix.hdheating.model.configuration.ConfigurationModel;

import java.util.List;

public class ConfigurationSearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Starts empty, so no highlighting happens until setKeyword is called; a null keyword also
     * skips highlighting because TextUtils.isEmpty treats it as empty.
     */
    public String keyword = "";
    public ConfigurationSearchAdapter(List<MultiItemEntity> data) {
        super(data);
        // All three types share one layout, so headers, groups and children look the same in the
        // results; the separate types exist only so convert can cast each item correctly.
        addItemType(2, R.layout.item_configuration_search_child_layout);
        addItemType(0, R.layout.item_configuration_search_child_layout);
        addItemType(1, R.layout.item_configuration_search_child_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type must match the item's class; a type 0 item that is not a ChildrenBean
        // would throw ClassCastException.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 2:
                highlightHeaderItem(helper, (ConfigurationModel) item);
                break;
            case 0:
                highlightGroupItem(helper, (ConfigurationModel.ChildrenBean) item);
                break;
            case 1:
                highlightChildItem(helper, (ConfigurationModel.ChildrenBean.ChildrenParentBean) item);
                break;
            default:
                break;
        }
    }

    public final void highlightHeaderItem(BaseViewHolder helper, ConfigurationModel bean){
        TextView textView = helper.getView(R.id.tv_user);
        // Plain text first, so a recycled row shows no earlier highlight when this item has no
        // offsets.
        textView.setText(bean.getName());
        List<Integer> includeIndexList = bean.getIncludeIndexList();

        if(includeIndexList != null && includeIndexList.size() > 0){
            if(!TextUtils.isEmpty(keyword) && keyword.length() > 0){
                SpannableString spannableString = new SpannableString(bean.getName());
                for (Integer start : includeIndexList) {
                    // With keyword "pipe" at offsets 0 and 10, the spans cover characters 0 to 3
                    // and 10 to 13.
                    int end = start + keyword.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5273E0"));
                    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableString);
            }
        }

    }

    public final void highlightChildItem(BaseViewHolder helper, ConfigurationModel.ChildrenBean.ChildrenParentBean bean){
        TextView textView = helper.getView(R.id.tv_user);
        // Plain text is reset first; the coloured version replaces it only when there are offsets
        // and a keyword.
        textView.setText(bean.getName());
        List<Integer> includeIndexList = bean.getIncludeIndexList();

        if(includeIndexList != null && includeIndexList.size() > 0){
            if(!TextUtils.isEmpty(keyword) && keyword.length() > 0){
                SpannableString spannableString = new SpannableString(bean.getName());
                for (Integer start : includeIndexList) {
                    // Each span ends keyword.length() characters after its stored start, so every
                    // match gets the same width.
                    int end = start + keyword.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5273E0"));
                    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableString);
            }
        }

    }

    public final void highlightGroupItem(BaseViewHolder helper, ConfigurationModel.ChildrenBean bean){
        TextView textView = helper.getView(R.id.tv_user);
        // Same steps as the header case, reading the name and offsets from the group bean.
        textView.setText(bean.getName());
        List<Integer> includeIndexList = bean.getIncludeIndexList();

        if(includeIndexList != null && includeIndexList.size() > 0){
            if(!TextUtils.isEmpty(keyword) && keyword.length() > 0){
                SpannableString spannableString = new SpannableString(bean.getName());
                for (Integer start : includeIndexList) {
                    int end = start + keyword.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5273E0"));
                    // A new span object is made for each match, so every range gets its own colour
                    // span.
                    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableString);
            }
        }

    }

    /**
     * Only stores the keyword; rows already shown keep their old spans until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}

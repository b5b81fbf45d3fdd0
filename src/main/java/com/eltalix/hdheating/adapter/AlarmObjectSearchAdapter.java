/*
 * Lists alarm search results by name and colours each match of the search keyword. Match start
 * offsets come ready in the item's includeIndexList; convert only adds keyword.length() to each
 * start to get the end. setKeyword must therefore hold the same keyword the offsets were computed
 * for, or the spans cover the wrong characters.
 */
package com.eltalix.hdheating.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.alarm.AlarmInfoModel;

import java.util.List;

public class AlarmObjectSearchAdapter extends BaseQuickAdapter<AlarmInfoModel.ResultBean, BaseViewHolder> {
    public String keyword;

    public AlarmObjectSearchAdapter(int layoutResId, List<AlarmInfoModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmInfoModel.ResultBean item) {
        TextView textView = helper.getView(R.id.projectNameTxt);
        // Plain text is set first so a recycled row drops an earlier highlight when this item has
        // no offsets or the keyword is empty.
        textView.setText(item.getAlarmName());
        List<Integer> includeIndexList = item.getIncludeIndexList();
        if(includeIndexList != null && includeIndexList.size() > 0){
            if(!TextUtils.isEmpty(keyword) && keyword.length() > 0){
                SpannableString spannableString = new SpannableString(item.getAlarmName());
                for (Integer start : includeIndexList) {
                    // For a keyword of length 8 found at index 5, the span covers characters 5 to
                    // 12, ending before index 13.
                    int end = start + keyword.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5273E0"));
                    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableString);
            }
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

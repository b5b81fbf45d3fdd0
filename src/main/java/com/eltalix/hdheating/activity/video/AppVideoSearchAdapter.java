/*
 * Shows video camera search results as a list grouped by group name, where a row shows a group
 * header with a video count only when it starts a new group. setDataList replaces the data on
 * refresh and addDataList appends the next page, and both ignore null. convert compares each
 * item's group name with the row before it to decide the header, and counts a group's members by
 * scanning all loaded data.
 */
package com.eltalix.hdheating.activity.video;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.hdheating.R;

import java.util.ArrayList;
import java.util.List;

import lib.app.base.rx.adapter.AppListAdapter;

public class AppVideoSearchAdapter extends BaseQuickAdapter<AppVideoModel.VideoCameraModel, BaseViewHolder> implements AppListAdapter<AppVideoModel.VideoCameraModel> {
    public AppVideoSearchAdapter(int layoutResId, ArrayList<AppVideoModel.VideoCameraModel> data) {
        super(layoutResId, data);
    }
    @Override
    public void setDataList(List<AppVideoModel.VideoCameraModel> data) {

        if (data != null) { //刷新
            setNewData(data);
        }
    }

    @Override
    public void addDataList(List<AppVideoModel.VideoCameraModel> data) {
        if (data != null) { //加载下一页
            addData(data);
        }
    }
    @Override
    public void convert(BaseViewHolder helper, AppVideoModel.VideoCameraModel item) {
        // Position 0 has no previous row, so it always starts a group and shows the group name.
        if ( helper.getAdapterPosition()==0){
            // With a subject name, the header, count and cl are all shown; with an empty subject
            // name, cl is hidden and the count is fixed at "0个视频".
            if(!TextUtils.isEmpty(item.getSubjectName())){
                helper.setGone(R.id.tv_groupname,true);
                helper.setGone(R.id.numberTxt,true);
                helper.setGone(R.id.cl,true);
                int nums=0;
                // Counts every loaded row with the same group name, so the number covers only
                // pages loaded so far; for example, three loaded rows in group A give "3个视频".
                for (int i = 0; i <getData().size() ; i++) {
                    if(getData().get(i).getGroupName().equals(item.getGroupName())){
                        nums++;
                    }
                }
                helper.setText(R.id.numberTxt,nums+"个视频");
                helper.setText(R.id.tv_groupname, item.getGroupName());
            }else {
                helper.setGone(R.id.tv_groupname,true);
                helper.setText(R.id.tv_groupname, item.getGroupName());
                helper.setGone(R.id.cl,false);
                helper.setGone(R.id.numberTxt,true);
                helper.setText(R.id.numberTxt,"0个视频");
            }
        }
        else if ( helper.getAdapterPosition()>0){
            // The row continues the previous row's group, so its header and count are hidden and
            // only cl stays visible.
            if(mData.get(helper.getAdapterPosition()-1).getGroupName().equals(item.getGroupName())){
                helper.setGone(R.id.tv_groupname,false);
                helper.setGone(R.id.numberTxt,false);
                helper.setGone(R.id.cl,true);}
            else {
                // The row starts a new group, so the same header rules as position 0 apply.
                if(!TextUtils.isEmpty(item.getSubjectName())){
                    helper.setGone(R.id.tv_groupname,true);
                    helper.setGone(R.id.numberTxt,true);
                    helper.setGone(R.id.cl,true);
                    int nums=0;
                    for (int i = 0; i <getData().size() ; i++) {
                        if(getData().get(i).getGroupName().equals(item.getGroupName())){
                            nums++;
                        }
                    }
                    helper.setText(R.id.numberTxt,nums+"个视频");
                    helper.setText(R.id.tv_groupname, item.getGroupName());
                }else {
                    helper.setGone(R.id.tv_groupname,true);
                    helper.setText(R.id.tv_groupname, item.getGroupName());
                    helper.setGone(R.id.cl,false);
                    helper.setGone(R.id.numberTxt,true);
                    helper.setText(R.id.numberTxt,"0个视频");
                }
            }

        }


        // Set for every row, whether or not it shows a header.
        helper.setText(R.id.projectNameTxt, item.getSubjectName());
    }

}

/*
 * Message center screen whose layout comes from the LayoutId annotation and whose six view fields
 * are filled by MessageCenterActivity_ViewBinding; onClick has an empty body, so clicking a bound
 * view does nothing here.
 */
package com.eltalix.hdheating.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import lib.android.base.annotation.LayoutId;

/**
 * 简要描述: 消息中心
 */
@LayoutId(R.layout.activity_message_center)
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each bound field stays null until the binding class has run, and its unbind sets it back to
     * null.
     */
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataTxt)
    public TextView noDataTxt;
    @BindView(R.id.loadImg)
    public ImageView loadImg;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.allReadTxt)
    public TextView allReadTxt;

    @Override
    public void onClick(View view) {

    }
}

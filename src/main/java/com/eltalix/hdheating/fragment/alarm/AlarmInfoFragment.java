/*
 * Shows one tab of a project's alarm list, with pull-to-refresh and paging driven by a presenter.
 * initData reads the project and tab index from the arguments, picks the device flag and creates
 * an empty adapter; initView attaches that adapter and asks the presenter for the first page. The
 * presenter calls back through getRequest for the query parameters and through getAdapter to fill
 * the list. The filter setters change this shared state and then trigger a refresh.
 */
package com.eltalix.hdheating.fragment.alarm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.AlarmListActivity;
import com.eltalix.hdheating.adapter.AlarmInfoAdapter;
import com.eltalix.hdheating.fragment.BaseMvpFragment;
import com.eltalix.hdheating.model.IKeyAppListProxy;
import com.eltalix.hdheating.model.alarm.AlarmInfoModel;
import com.eltalix.hdheating.model.alarm.AlarmTitleHeader;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.presenter.AlarmPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import lib.app.base.rx.adapter.AppListAdapter;
import lib.android.base.util.LogUtils;

@LayoutId(R.layout.fragment_alarm_list_layout)
public class AlarmInfoFragment extends BaseMvpFragment<AlarmPresenter>
        implements IKeyAppListProxy.IAppListView<AlarmInfoModel.ResultBean>, View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    @BindView(R.id.noDataTxt)
    public TextView noDataTxt;

    public AlarmInfoAdapter adapter;

    public int tabType;

    /**
     * Sent as devFlag; initData sets 1 for tab 0 and 2 for any other tab.
     */
    public int devFlag = 1;

    /**
     * Sent as checkStatus only when non-empty, so the empty default leaves the key out.
     */
    public String checkStatus = "";

    /**
     * Filter headers owned by this fragment and created in initData; setTitleHeaders needs that
     * list to exist before it can replace the contents.
     */
    public List<AlarmTitleHeader> titleHeaders;
    public ProjectModel project;

    @Override
    public void setListeners() {
        super.setListeners();
        // Lets load-more fire even when the loaded rows don't fill the screen, so short pages can
        // still request the next one.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        feetRecyclerView.setAdapter(adapter);
        // The first page is requested with loadMore rather than refresh.
        presenter.loadMore();
    }

    @Override
    public void onFragmentStart() {
        super.onFragmentStart();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        ((AlarmListActivity)getHostActivity()).restoreRadioState(tabType);
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void injectDependencies() {
        getInjector().attachView(this);
    }
    public void setTitleHeaders(List<AlarmTitleHeader> titleHeaders) {
        // Copies the headers into the existing list rather than keeping the caller's list, so
        // later changes to the caller's list itself don't reach getRequest.
        this.titleHeaders.clear();
        this.titleHeaders.addAll(titleHeaders);
        presenter.refresh();
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus  = checkStatus;
        presenter.refresh();
    }

    @Override
    public AppListAdapter<AlarmInfoModel.ResultBean> getAdapter() {
        return adapter;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onLoadDataEnd(boolean isNoData) {

    }

    @Override
    public boolean isAllowDealErrorUI() {
        return true;
    }

    @Override
    public boolean isAllowShowProgressUI() {
        return true;
    }

    @Override
    public void hideNoNetWorkView() {

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public Map getRequest() {
        // Keys are added in order, so a header whose param type repeats an earlier key, including
        // projectId or devFlag, overwrites it. For example, tab 1 with an empty checkStatus and
        // one header gives projectId, devFlag 2 and that header's key.
        Map request=new HashMap();
        request.put("projectId", project.getId());
        request.put("devFlag", devFlag);

        if (!TextUtils.isEmpty(checkStatus)) {
            request.put("checkStatus", checkStatus);
        }

        LogUtils.log("AlarmTitleHeader = " + new Gson().toJson(titleHeaders));

        for (AlarmTitleHeader header:titleHeaders) {
            request.put(header.getParamsType(), header.getDealParamsValue());
        }
        LogUtils.log("AlarmTitleHeader = " + new Gson().toJson(request));
        return request;
    }

    @Override
    public void onErrorReload() {
        super.onErrorReload();
        presenter.refresh();
    }

    @Override
    public void showDataFlag(boolean isHave) {
        noDataTxt.setVisibility(isHave ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        titleHeaders = new ArrayList<>();
        project = (ProjectModel) getArguments().getSerializable("serial_key");
        tabType = getArguments().getInt("int_key");
        if (tabType == 0) {
            devFlag =  1;
        } else {
            devFlag =  2;
        }
        List<AlarmInfoModel.ResultBean> mList = new ArrayList<>();

        // The adapter starts empty; the presenter fills it through getAdapter.
        adapter = new AlarmInfoAdapter(R.layout.item_alaram_info_layout, mList);
    }
}

/*
 * Shows one tab of the paged alarm list, filtered by handling status, severity, rule level,
 * subject, alarm name and start-time range. Filter changes arrive as LiveEventBus events and as
 * severity badge clicks. Each handler updates the fragment's shared state, resets pageNo to 1 and
 * calls requestAlarmList. requestAlarmList builds the request from that state, then either
 * replaces or appends the adapter's data. The response also fills the counts on the five severity
 * badges and is the source of the counts posted on the UN_HANDLE, HANDLED and TOTAL keys. Tapping
 * an item opens AlarmInfoDetailActivity, which posts REFRESH back here after a successful state
 * change.
 */
package com.eltalix.hdheating.activity.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.fragment.BaseLazyFragment;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.TextBadgeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.heating.app.ui.state.ErrorState;
import app.heating.common.ui.state.EmptyState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.android.base.annotation.LayoutId;
import lib.android.base.rx.SubscriberCallback;
import framework.rx.RxUtils;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;

import org.json.JSONArray;

import app.http.HeatingApi;

@LayoutId(R.layout.fragment_alarm_list)
public class AlarmListFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Badges 1 to 5 toggle the REMIND, GENERAL, URGENT, SERIOUS and FATAL filter values and show
     * the count for each severity from every response.
     */
    @BindView(R.id.level_1) public TextBadgeView level_1;
    @BindView(R.id.level_2) public TextBadgeView level_2;
    @BindView(R.id.level_3) public TextBadgeView level_3;
    @BindView(R.id.level_4) public TextBadgeView level_4;
    @BindView(R.id.level_5) public TextBadgeView level_5;
    @BindView(R.id.stateLayout) public StateLayout stateLayout;
    @BindView(R.id.smartRefreshLayout) public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.feetRecyclerView) public FeedRootRecyclerView feetRecyclerView;

    /**
     * Replaced in initArguments by the 'string_key' argument and sent unchanged as handleStatus.
     */
    public String handleStatus = AlarmStatus.TOTAL.name();
    /**
     * The page number starts at 1 and is sent with each request. Every filter change resets it to
     * 1, which also makes requestAlarmList clear the list before it sends the request.
     */
    public int pageNo = 1;
    public String alarmNameFilter = "";
    /**
     * The backing list passed to the adapter when initArguments creates it.
     */
    public List<AlarmDetailModel> alarmList = new ArrayList<>();
    /**
     * Each filter list is sent as a JSON array, and only when it is not empty.
     */
    public List<String> severityFilter = new ArrayList<>();
    public List<String> ruleLevelFilter = new ArrayList<>();
    public List<String> subjectFilter = new ArrayList<>();
    /**
     * These are the start-time bounds. A value of 0 or less means no bound, because
     * requestAlarmList sends each bound only when it is above 0.
     */
    public long alarmStartBegin;
    public long alarmStartFinish;

    public AlarmAdapter adapter;

    @Override
    public void initListeners() {
        super.initListeners();
        level_5.setOnClickListener(this);
        level_4.setOnClickListener(this);
        level_3.setOnClickListener(this);
        level_2.setOnClickListener(this);
        level_1.setOnClickListener(this);

        // onLoadMore loads the next page by advancing pageNo. onRefresh restarts from page 1.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                requestAlarmList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                requestAlarmList();
            }
        });

        // adapter must already exist here, and initArguments creates it. The id is turned into a
        // string so that the detail activity can read it with getStringExtra.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(getRxActivity(), AlarmInfoDetailActivity.class)
                    .putExtra("alarmHistoryId", "" + this.adapter.getItem(position).getAlarmHistoryId()));
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        stateLayout.getState(ErrorState.class).setOnRetryClickListener(v -> {
            pageNo = 1;
            requestAlarmList();
        });

        // The detail activity posts this after a state change. It reloads page 1 with the current
        // filters.
        LiveEventBus.get("REFRESH").observe(this, (Observer<Object>) o -> {
            pageNo = 1;
            requestAlarmList();
        });

        LiveEventBus.get("alarmName", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                alarmNameFilter = s;
                pageNo = 1;
                requestAlarmList();
            }
        });

        // Expects Long values under both start-time keys and String lists under both list keys.
        // pageNo restarts from 1 here.
        LiveEventBus.get("SEARCH_RESPONSE", HashMap.class).observe(this, rs -> {
            // This event replaces the start-time, rule level and subject filters together. The
            // severity and alarm name filters are kept.
            alarmStartBegin = (long) rs.get("alarmStartBeginTime");
            alarmStartFinish = (long) rs.get("alarmStartFinishTime");
            ruleLevelFilter = (List<String>) rs.get("ruleLevelList");
            subjectFilter = (List<String>) rs.get("subjectCimList");
            pageNo = 1;
            requestAlarmList();
        });

        // Badge clicks arrive here through the post in onClick. Each type flips its badge's
        // selected look and adds or removes one severity value, so a second press of the same
        // badge undoes the first. For example, pressing badge 3 twice adds URGENT and then removes
        // it. A type outside 1 to 5 changes no filter but still reloads page 1.
        LiveEventBus.get("severityList", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                switch (type) {
                    case 1://提醒
                        level_1.setText_selected(!level_1.isTextSelected());
                        if (severityFilter.contains("REMIND"))
                            severityFilter.remove("REMIND");
                        else
                            severityFilter.add("REMIND");
                        break;
                    case 2://一般
                        level_2.setText_selected(!level_2.isTextSelected());
                        if (severityFilter.contains("GENERAL"))
                            severityFilter.remove("GENERAL");
                        else
                            severityFilter.add("GENERAL");
                        break;
                    case 3://紧急
                        level_3.setText_selected(!level_3.isTextSelected());
                        if (severityFilter.contains("URGENT"))
                            severityFilter.remove("URGENT");
                        else
                            severityFilter.add("URGENT");
                        break;
                    case 4://严重
                        level_4.setText_selected(!level_4.isTextSelected());
                        if (severityFilter.contains("SERIOUS"))
                            severityFilter.remove("SERIOUS");
                        else
                            severityFilter.add("SERIOUS");
                        break;
                    case 5://致命
                        level_5.setText_selected(!level_5.isTextSelected());
                        if (severityFilter.contains("FATAL"))
                            severityFilter.remove("FATAL");
                        else
                            severityFilter.add("FATAL");
                        break;
                }
                pageNo = 1;
                // Stops any running scroll before requestAlarmList clears the list for page 1.
                feetRecyclerView.stopScroll();
                requestAlarmList();
            }
        });

        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getRxActivity()));
        feetRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadOnVisible() {
        super.loadOnVisible();
        // Requests only once the views are prepared, since requestAlarmList updates the adapter
        // and the badges.
        if (isViewPrepared()) {
            pageNo = 1;
            requestAlarmList();
        }
    }

    public final void requestAlarmList() {
        CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
        request.put("pageNo", pageNo);
        // The page size is fixed at 100 rows.
        request.put("pageSize", 100);
        request.put("handleStatus", handleStatus);
        if (severityFilter.size() > 0)
            request.put("severityList", new JSONArray(severityFilter));
        if (ruleLevelFilter.size() > 0)
            request.put("ruleLevelList", new JSONArray(ruleLevelFilter));
        if (subjectFilter.size() > 0)
            request.put("subjectCimList", new JSONArray(subjectFilter));
        if (!TextUtils.isEmpty(alarmNameFilter))
            request.put("alarmName", alarmNameFilter);
        if (alarmStartBegin > 0)
            request.put("alarmStartBeginTime", alarmStartBegin);
        if (alarmStartFinish > 0)
            request.put("alarmStartFinishTime", alarmStartFinish);
        // Clearing before the request keeps old rows from mixing with a new page-1 result. For
        // later pages the existing rows stay, and the response is appended to them.
        if (pageNo == 1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        RxUtils.subscribe(HeatingApi.getInstance().getAlarmCenter(request.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<AlarmCenterModel>>(this) {

            @Override
            public void onNext(CernoHttpCommonResponse<AlarmCenterModel> response) {
                super.onNext(response);
                if (response.isResponseOK()) {
                    LiveEventBus.get("UN_HANDLE").post(response.getResult().getUnHandleNum());
                    LiveEventBus.get("HANDLED").post(response.getResult().getHandleNum());
                    LiveEventBus.get("TOTAL").post(response.getResult().getTotalNum());
                    // Badge counts are capped for display: a count of 150 shows '99+', and a count
                    // of 42 shows '42'.
                    level_1.setText_num(Integer.parseInt(response.getResult().getRemindNum()) > 99 ? "99+" : response.getResult().getRemindNum());
                    level_2.setText_num(Integer.parseInt(response.getResult().getGeneralNum()) > 99 ? "99+" : response.getResult().getGeneralNum());
                    level_3.setText_num(Integer.parseInt(response.getResult().getUrgentNum()) > 99 ? "99+" : response.getResult().getUrgentNum());
                    level_4.setText_num(Integer.parseInt(response.getResult().getSeriousNum()) > 99 ? "99+" : response.getResult().getSeriousNum());
                    level_5.setText_num(Integer.parseInt(response.getResult().getFatalNum()) > 99 ? "99+" : response.getResult().getFatalNum());
                    if (response.getResult().getAlarmCentreHistoryDTOPageResult() != null) {
                        // Within totalPages, page 1 replaces the data and finishes the refresh,
                        // while later pages append and finish load-more. Past the last page, for
                        // example pageNo 4 with 3 total pages, the result is still appended and
                        // load-more is marked as having no more data.
                        if (pageNo <= response.getResult().getAlarmCentreHistoryDTOPageResult().getTotalPages()) {
                            if (pageNo == 1) {
                                adapter.setNewData(response.getResult().getAlarmCentreHistoryDTOPageResult().getResult());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                adapter.addData(response.getResult().getAlarmCentreHistoryDTOPageResult().getResult());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            adapter.addData(response.getResult().getAlarmCentreHistoryDTOPageResult().getResult());
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // The empty view appears when the adapter has no rows after the update,
                        // when the page result is null, or when the response is not OK.
                        if (adapter.getData().size() > 0)
                            stateLayout.showContent();
                        else
                            stateLayout.showState(EmptyState.class);
                    } else
                        stateLayout.showState(EmptyState.class);
                } else
                    stateLayout.showState(EmptyState.class);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failed page is requested again next time. The error view's retry reloads
                // from page 1 with the current filters.
                if (pageNo > 1)
                    pageNo--;
                // Both indicators are stopped because the failed call may have come from either a
                // refresh or a load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                stateLayout.showState(ErrorState.class);
            }
        });
    }

    @Override
    public void initArguments() {
        super.initArguments();
        handleStatus = getArguments().getString("string_key");
        // Creates the adapter over alarmList. initListeners and initViews both use adapter, so
        // they rely on this having run first.
        adapter = new AlarmAdapter(R.layout.item_alarm_info_layout, alarmList);
    }

    @Override
    public void onClick(View v) {
        // Each badge posts its number, 1 to 5, on severityList. The observer in initViews does the
        // toggling and the reload.
        switch (v.getId()) {
            case R.id.level_1:
                LiveEventBus.get("severityList").post(1);
                break;
            case R.id.level_2:
                LiveEventBus.get("severityList").post(2);
                break;
            case R.id.level_3:
                LiveEventBus.get("severityList").post(3);
                break;
            case R.id.level_4:
                LiveEventBus.get("severityList").post(4);
                break;
            case R.id.level_5:
                LiveEventBus.get("severityList").post(5);
                break;
        }
    }
}

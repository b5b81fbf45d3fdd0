/*
 * Shows a paged list of monitor video entries for the project passed in the launching intent,
 * filtered by a type picked from the alarm_source array and by a name chosen on the search screen.
 * initData reads the extras and builds the adapter over monitorList, and initViews wires the
 * RecyclerView, sticky header and dividers before starting the first load through the presenter.
 * Pull to refresh and load more go to the presenter, which is given this activity as the list
 * view; getRequest reflects the current heatType and searchKeyword. When scrolling stops, the list
 * snaps to an item and the visible players are refreshed. Player pause, resume and release follow
 * onStop, onResume and onDestroy.
 */
package com.eltalix.hdheating.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.hdheating.BaseMvpActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.adapter.MonitorVideoAdapter;
import com.eltalix.hdheating.model.IKeyAppListProxy;
import com.eltalix.hdheating.model.monitor.BaseMonitorModel;
import com.eltalix.hdheating.model.monitor.MonitorVideoModel;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.oubowu.stickyitemdecoration.OnStickyChangeListener;
import com.oubowu.stickyitemdecoration.StickyItemDecoration;
import app.presenter.MonitorVideoPresenter;
import app.player.util.DialogUtils;
import app.player.util.OptionPickListener;
import app.ui.dialog.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import lib.app.base.rx.adapter.AppListAdapter;
import framework.util.DensityUtils;
import lib.android.base.util.LogUtils;

import net.gtr.framework.rx.view.TitleManager;

/**
 * 简要描述: 监控视频列表
 */
@LayoutId(R.layout.activity_monitor_video_layout)
public class MonitorListActivity extends BaseMvpActivity<MonitorVideoPresenter> implements IKeyAppListProxy.IAppListView, View.OnClickListener {

    /**
     * View fields filled by MonitorListActivity_ViewBinding; they are null until binding runs, and
     * initListener and initViews use them directly.
     */
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.feedRecyclerView)
    public FeedRootRecyclerView feedRecyclerView;
    @BindView(R.id.projectTxt)
    public TextView projectTxt;
    @BindView(R.id.searchTxt)
    public TextView searchTxt;
    @BindView(R.id.deleteImage)
    public ImageView deleteImage;
    @BindView(R.id.stickContainer)
    public StickyHeadContainer stickContainer;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.operationLayout)
    public RelativeLayout operationLayout;
    @BindView(R.id.stopImg)
    public ImageView stopImg;
    @BindView(R.id.playStateTxt)
    public TextView playStateTxt;
    @BindView(R.id.noDataTxt)
    public TextView noDataTxt;

    /**
     * Created in initData over monitorList; onPick clears monitorList and then notifies this
     * adapter, and playback control for the whole list goes through it.
     */
    public MonitorVideoAdapter videoAdapter;
    public List<BaseMonitorModel> monitorList;

    /**
     * Adapter position last reported by the sticky container's data callback; the header title is
     * read from this index.
     */
    public int stickyDataIndex;
    /**
     * Index into alarmSources; sent as "heatType" in getRequest, passed to the search screen as
     * "int_key" and overwritten from its result. Starts at 0, matching the first label set in
     * initViews.
     */
    public int heatType = 0;
    public ProjectModel project;

    /**
     * Labels for the type picker; the picked index becomes heatType, so list order and type values
     * stay tied together.
     */
    public List<String> alarmSources;

    /**
     * Created in initData on the thread that runs initData; it runs the delayed playback refresh,
     * and onDestroy drops its pending callbacks.
     */
    public Handler handler;
    /**
     * An empty keyword means getRequest leaves out "searchKey"; it is set from a search result and
     * reset by the delete button.
     */
    public String searchKeyword = "";

    /**
     * Toggled by operationLayout; it picks the background, icon and label shown and is passed to
     * videoAdapter.setAllStopped.
     */
    public boolean playing = true;

    /**
     * The extras must be present and hold a ProjectModel under "serial_key", or the cast or
     * getExtras call fails. initViews and setupStickyHeader read alarmSources and videoAdapter, so
     * they must be set here first.
     */
    @Override
    public void initData() {
        super.initData();
        project = (ProjectModel) getIntent().getExtras().getSerializable("serial_key");
        alarmSources = Arrays.asList(getResources().getStringArray(R.array.alarm_source));
        this.monitorList = new ArrayList<>();

        handler = new Handler();

        videoAdapter = new MonitorVideoAdapter(monitorList);
    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder titleBuilder) {
        titleBuilder.setTitle(getResources().getString(R.string.monitor_video));
        return titleBuilder;
    }

    /**
     * Load more is allowed even when the content does not fill the screen, so a short first page
     * can still pull the next one.
     */
    @Override
    public void initListener() {
        super.initListener();
        deleteImage.setOnClickListener(this);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        projectTxt.setOnClickListener(this);
        searchTxt.setOnClickListener(this);
        operationLayout.setOnClickListener(this);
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
        // On SCROLL_STATE_IDLE the adapter position of the topmost attached child is taken and
        // passed to scrollToPosition, which snaps the list and refreshes playback; dragging and
        // settling only log.
        feedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.debug("removeUserFul === ");
                    currentPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                    scrollToPosition(currentPosition);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    LogUtils.debug("removeUserFul === ");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The first page is requested with loadMore rather than refresh, after setupStickyHeader has
     * attached the adapter to the RecyclerView.
     */
    @Override
    public void initViews() {
        super.initViews();
        stopImg.setBackgroundResource(R.mipmap.video_play);
        projectTxt.setText(alarmSources.get(0));
        setupStickyHeader();
        presenter.loadMore();
    }

    @Override
    public AppListAdapter<BaseMonitorModel> getAdapter() {
        return videoAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public void onLoadDataEnd(boolean noMore) {

    }

    /**
     * Builds the request parameters from the current state. Example: heatType 2 with an empty
     * keyword gives {projectId, heatType=2}; after a search that returned the name "A", it also
     * holds searchKey="A".
     */
    @Override
    public Map getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", project.getId());
        map.put("heatType", heatType);
        if (!TextUtils.isEmpty(searchKeyword))
            map.put("searchKey", searchKeyword);
        return map;
    }

    @Override
    public void attachPresenter() {
        getActivityComponent().injectMonitorList(this);
    }

    /**
     * Dispatches clicks for the type label, the search box, the clear icon and the play toggle,
     * all of which are registered in initListener.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.projectTxt:
                // A new type empties the visible list at once, then stores the index as heatType
                // and refreshes, so the next request carries the new type.
                DialogUtils.showOptionPicker(this, alarmSources, projectTxt, new OptionPickListener() {
                    @Override
                    public void onPick(int index) {
                        projectTxt.setText(alarmSources.get(index));
                        monitorList.clear();
                        videoAdapter.notifyDataSetChanged();
                        heatType = index;
                        presenter.refresh();
                    }
                });
                break;
            case R.id.searchTxt:
                // All players are stopped before leaving for the search screen. Its result comes
                // back in onActivityResult, which checks only resultCode and not 10001.
                videoAdapter.setAllStopped(true);
                Intent intent = new Intent(MonitorListActivity.this, MonitorSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", project);
                bundle.putInt("int_key", heatType);
                intent.putExtras(bundle);

                startActivityForResult(intent, 10001, ActivityOptions.makeSceneTransitionAnimation(MonitorListActivity.this, v, "myButton1").toBundle());
                // 无 break：继续执行下方的清空搜索并刷新
            case R.id.deleteImage:
                // Clearing the keyword makes getRequest leave out "searchKey" on the refresh that
                // follows.
                searchKeyword = "";
                searchTxt.setText("");
                presenter.refresh();
                break;
            case R.id.operationLayout:
                // Flips the play state and updates the background, icon and label from the same
                // flag so the three stay in step, then hands the flag to the adapter.
                playing = !playing;
                operationLayout.setBackgroundResource(playing ? R.drawable.selector_video_start_state_bg : R.drawable.selector_video_stop_state_bg);
                stopImg.setBackgroundResource(playing ? R.mipmap.video_play : R.mipmap.video_stop);
                playStateTxt.setText(playing ? getResources().getString(R.string.start_play) : getResources().getString(R.string.stop_play));
                videoAdapter.setAllStopped(playing);
                break;
        }
    }

    /**
     * On RESULT_OK the extras are expected to hold a ResultBean under "serial_key" and a type
     * under "int_key". The type updates both heatType and the label, and the result's name becomes
     * the keyword and the search text before the refresh. Other result codes change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            MonitorVideoModel.PageResultBean.ResultBean result = (MonitorVideoModel.PageResultBean.ResultBean) bundle.getSerializable("serial_key");
            heatType = bundle.getInt("int_key");
            projectTxt.setText(alarmSources.get(heatType));

            searchTxt.setText(result.getName());
            searchKeyword = result.getName();
            presenter.refresh();
        }
    }

    /**
     * Adapter position the list last snapped to; set from the scroll listener and then replaced in
     * scrollToPosition.
     */
    public int currentPosition;

    /**
     * Asks the adapter which position to show, starting from the given one, scrolls to it and then
     * schedules the playback refresh for the new visible set.
     */
    private void scrollToPosition(int itemPos) {
        currentPosition = videoAdapter.getNextVisiblePosition(feedRecyclerView, itemPos);
        if (videoAdapter != null) {
            videoAdapter.scrollToItem(currentPosition);
            refreshStickyHeaderDelayed();
        }
    }

    /**
     * Installs the sticky header and the adapter on the list. The data callback rewrites the
     * header title only when the item at that position is a ResultBean, as name plus child count:
     * a name "North" with 3 children shows "North(3)". The sticky decoration hides and resets the
     * container when there is no header to show, and scrolls and shows it otherwise. The layout
     * manager, adapter binding and decorations are set before setAdapter, with the sticky
     * decoration added ahead of the divider.
     */
    private void setupStickyHeader() {
        // 获取当前吸顶View的数据，position可以用来监听RecycleView的Item的滚动监听的坐标，这样就可以获得吸顶View的数据
        stickContainer.setDataCallback(position -> {
            stickyDataIndex = position;

            if (videoAdapter.getData().get(stickyDataIndex) instanceof MonitorVideoModel.PageResultBean.ResultBean) {
                MonitorVideoModel.PageResultBean.ResultBean temp = (MonitorVideoModel.PageResultBean.ResultBean) videoAdapter.getData().get(stickyDataIndex);
                tv_title.setText(temp.getName() + "(" + temp.getChildren().size() + ")");
            }
            LogUtils.debug("onDataChange = " + position);
        });
        // 吸顶View的点击事件
        stickContainer.setOnClickListener(view -> {

        });
        StickyItemDecoration stickyDecorate = new StickyItemDecoration(stickContainer, 0);
        stickyDecorate.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onInVisible() {
                LogUtils.debug("onScrollable =");
                stickContainer.reset();
                stickContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrollable(int stickyHeaderPosition) {
                LogUtils.debug("onScrollable =");
                stickContainer.scrollChild(stickyHeaderPosition);
                stickContainer.setVisibility(View.VISIBLE);
            }
        });

        feedRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        videoAdapter.bindToRecyclerView(feedRecyclerView);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 0,
                DensityUtils.dp2px(10),
                getResources().getColor(R.color.gray_ff363a43),
                DensityUtils.dp2px(10),
                DensityUtils.dp2px(10));
        feedRecyclerView.addItemDecoration(stickyDecorate);
        feedRecyclerView.addItemDecoration(itemDecoration);
        feedRecyclerView.setAdapter(videoAdapter);

    }

    /**
     * Defers the visible-video update and the playback refresh by 10 ms through the handler, so
     * they run after the scroll request has returned rather than inside it.
     */
    private void refreshStickyHeaderDelayed() {
        handler.postDelayed(() -> {
            videoAdapter.updateVisibleVideos(feedRecyclerView);
            videoAdapter.refreshPlayback();
        }, 10);
    }

    /**
     * Pending delayed refreshes are removed before the players are released, so a queued runnable
     * cannot run against released players.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (videoAdapter != null) {
            videoAdapter.releaseAllPlayers();
        }
        super.onDestroy();
    }

    @Override
    public void hideNoNetWorkView() {

    }

    @Override
    public boolean isAllowDealErrorUI() {
        return true;
    }

    @Override
    public boolean isAllowShowProgressUI() {
        return true;
    }

    /**
     * Shows the empty-state text when there is no data, and turns load more off once the adapter
     * reports that all headers are loaded.
     */
    @Override
    public void showDataFlag(boolean noData) {
        noDataTxt.setVisibility(noData ? View.VISIBLE : View.GONE);
        smartRefreshLayout.setEnableLoadMore(!videoAdapter.isAllHeadersLoaded());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * After the base error handling, reloads from the first page through refresh.
     */
    @Override
    public void onErrorReload() {
        super.onErrorReload();
        presenter.refresh();
    }

    /**
     * Restarts the adapter's players whenever the screen comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoAdapter != null) {
            videoAdapter.resumeAllPlayers();
        }
    }

    /**
     * Pauses every player when the screen is no longer visible, including while the search screen
     * is on top.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (videoAdapter != null) {
            videoAdapter.pauseAllPlayers();
        }
    }
}

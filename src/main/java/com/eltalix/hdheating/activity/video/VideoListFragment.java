/*
 * Shows the video cameras for one category, fed by event-bus messages instead of loading data
 * itself. initData reads the category and creates the handler and adapter, which setupViews and
 * the listeners then use, so it must run first. Pull-to-refresh and error retry post
 * VIDEO_DATA_REFRESH, and the list is rebuilt only when REFRESH_VIDEO_DATAS arrives. Scroll idle,
 * new data, play-status events and becoming shown all call schedulePlayCheck, which asks the
 * adapter to start or stop players by visibility, while lifecycle callbacks pause, resume and
 * release them.
 */
package com.eltalix.hdheating.activity.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.BaseLazyFragment;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.LinearMonitorSearchDividerDecorate;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.heating.app.ui.state.ErrorState;

import java.util.ArrayList;
import java.util.List;

import lib.android.base.annotation.LayoutId;
import lib.android.base.util.LogUtils;

@LayoutId(R.layout.fragment_video_list)
public class VideoListFragment extends BaseLazyFragment {
    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.emptyLayout)
    public LinearLayout emptyLayout;

    /**
     * "全部" matches every category in the filter; initData overwrites it from the arguments.
     */
    public String categoryName = "全部";

    public AppVideoAdapter adapter;

    /**
     * The same list instance is given to the adapter and is cleared and refilled on each data
     * event.
     */
    public List<AppVideoModel.VideoCameraModel> videoList = new ArrayList<>();


    /**
     * Created in initData; it holds the delayed play checks, which are all removed in onDestroy.
     */
    public Handler handler;



    @Override
    public void initListeners() {
        super.initListeners();
        feetRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an idle list triggers a play check; dragging and settling just log.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    schedulePlayCheck();

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    LogUtils.debug("removeUserFul === ");

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refreshing only requests data over the event bus; the list changes when
                // REFRESH_VIDEO_DATAS is delivered.
                LiveEventBus.get("VIDEO_DATA_REFRESH").post(true);
            }
        });
    }


    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        stateLayout.getState(ErrorState.class)
                .setOnRetryClickListener(view -> {
                    LiveEventBus.get("VIDEO_DATA_REFRESH").post(true);
                });
        LiveEventBus.get("REFRESH_VIDEO_DATAS").observe(this, new Observer<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onChanged(Object o) {
                // The payload is cast unchecked to a list of AppVideoModel. A model's cameras are
                // kept when its name equals categoryName, or for every model under "全部"; for
                // example, A with 2 cameras and B with 3 give 2 rows for "A" and 5 for "全部".
                videoList.clear();
                List<AppVideoModel> videoModels = (List<AppVideoModel>) o;
                for (AppVideoModel dto : videoModels) {
                    if (categoryName.equals(dto.getName()) || categoryName.equals("全部")) {
                        videoList.addAll(dto.getCameraList());
                    }
                }
                // Detaching and reattaching the adapter makes the RecyclerView drop its current
                // view holders and bind every row again.
                feetRecyclerView.setAdapter(null);
                adapter.setDataList(videoList);
                feetRecyclerView.setAdapter(adapter);
                if (videoList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    // Playback checks run only while the fragment is visible to the user, so
                    // hidden tabs don't start players.
                    if (isUserVisible() && isVisible()){
                        schedulePlayCheck();
                    }

                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        LiveEventBus.get("VIDEO_PLAY_STATUS", Boolean.class)
                .observe(this, isPlaying -> {
                    boolean shouldPlay = isPlaying;

                    // Every item gets the same play flag; hasPlayed is only ever set to true here,
                    // so it stays true after playback stops.
                    for (AppVideoModel.VideoCameraModel video : adapter.getData()) {
                        video.setPlay(shouldPlay);
                        //播放时标记为已播放过
                        if (shouldPlay) {
                            video.setHasPlayed(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (isUserVisible() && isVisible()){
                    schedulePlayCheck();}
                });

        // Load-more is switched off because each event delivers the complete list.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));

        adapter.bindToRecyclerView(feetRecyclerView);
        feetRecyclerView.addItemDecoration(new LinearMonitorSearchDividerDecorate(getHostContext()));
        feetRecyclerView.setAdapter(adapter);

    }
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Pauses only the on-screen players when the fragment leaves view; onStop pauses all of
        // them.
        if (isUserVisible()){
        adapter.pauseVisiblePlayers(feetRecyclerView);}
    }
    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        if (isUserVisible()){
        schedulePlayCheck();}

    }

    // 延迟检测可见项并刷新播放状态
    public final void schedulePlayCheck() {
        // The check runs 100 ms later, giving pending layout time to finish. Earlier checks are
        // not cancelled, so rapid calls queue several checks.
        handler.postDelayed(() -> {
            adapter.refreshPlayersByVisibility(feetRecyclerView);
        }, 100);
    }

    @Override
    public void onDestroy() {
        // 移除所有未执行的回调
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (adapter != null) adapter.releaseAllPlayers();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes all players, unlike onFragmentShow, which only rechecks the visible ones.
        if (adapter != null) adapter.resumeAllPlayers();
    }
    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) adapter.pauseAllPlayers();
    }
    @Override
    public void initData() {
        super.initData();
        Bundle arguments =getArguments();
        // Requires non-null arguments; the category comes from "string_key".
        categoryName=  arguments.getString("string_key");
        handler = new Handler();

        // The adapter wraps videoList itself, so later data events reuse this list.
        adapter = new AppVideoAdapter(videoList);
    }

}

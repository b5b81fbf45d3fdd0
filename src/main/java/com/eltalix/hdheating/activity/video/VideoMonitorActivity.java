/*
 * Shows a tabbed monitor of video cameras grouped by name: a "全部" tab followed by one tab per
 * group, each page a VideoListFragment. loadVideoList chains two server calls and rebuilds the
 * parallel tabTitles and fragments lists. It then replaces the pager adapter and posts the groups
 * on the "REFRESH_VIDEO_DATAS" bus. The play button flips the shared playing flag and broadcasts
 * it on "VIDEO_PLAY_STATUS". A camera arriving on "VIDEO_SEARCH_RESULT" narrows the posted data to
 * that camera and switches to its group's tab, and selectTab restyles the titles whenever the tab
 * or page changes.
 */
package com.eltalix.hdheating.activity.video;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airsaid.statelayout.StateLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.widget.HackyViewPager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.http.HeatingApi;
import app.player.util.AppUtils;
import app.heating.common.ui.state.EmptyState;
import com.heating.app.ui.state.ErrorState;

import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import framework.util.DensityUtils;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;

@LayoutId(R.layout.activity_video_monitor)
public class VideoMonitorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_playVideo)
    public TextView tv_playVideo; //全部播放或停止播放
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.listTableLayout)
    public SlidingTabLayout listTableLayout;
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;
    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;
    @BindView(R.id.deleteBtn)
    public ImageView deleteBtn;
    @BindView(R.id.tv_search)
    public TextView tv_search;

    /**
     * Pages of the pager, where index i pairs with tabTitles.get(i). The adapter counts pages by
     * tabTitles but fetches them from here, so both lists must be filled in the same order and
     * kept the same length.
     */
    public ArrayList<VideoListFragment> fragments = new ArrayList<>();
    public List<String> tabTitles;
    /**
     * Groups from the last successful load, cleared and refilled on each one. They are passed
     * whole to the search screen and filtered in updateVideoList.
     */
    public ArrayList<AppVideoModel> videoModels = new ArrayList<>();
    /**
     * Shared by the play button and updateVideoList(null), which copies it into every camera's
     * play flag. It is reset to false on a data refresh.
     */
    public boolean playing = false; //正在播放
    /**
     * Kept so the previous listener can be removed before a reload adds a new one, leaving at most
     * one attached.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    @Override
    public void initData() {
        super.initData();
        tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        // Gives the first adapter one "全部" page, matching the single title just added, to show
        // before the first load returns.
        addDefaultFragment();
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(v -> VideoMonitorActivity.this.finish());
        // The "datas" extra carries the whole ArrayList as a Serializable, which
        // VideoSearchActivity reads back under the same key.
        tv_search.setOnClickListener(v -> startActivity(new Intent(VideoMonitorActivity.this, VideoSearchActivity.class)
                .putExtra("datas", videoModels)));
        deleteBtn.setOnClickListener(view -> {
            tv_search.setText("搜索视频");
            deleteBtn.setVisibility(View.INVISIBLE);
            try {
                // Clearing a search re-posts every group, with each camera's play flag set to the
                // current playing state.
                updateVideoList(null);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });
        tv_playVideo.setOnClickListener(v -> {  //全部播放或停止播放
            playing = !playing;
            LiveEventBus.get("VIDEO_PLAY_STATUS").post(playing); //通知fragment更新播放状态
            tv_playVideo.setBackgroundResource(playing ? R.drawable.selector_video_stop_state_bg : R.drawable.selector_video_start_state_bg);
            tv_playVideo.setText(playing ? getResources().getString(R.string.stop_play) : getResources().getString(R.string.start_play));
            Drawable clearBtnDrawable = getResources().getDrawable(playing ? R.mipmap.video_stop : R.mipmap.video_play);
            tv_playVideo.setCompoundDrawablesWithIntrinsicBounds(clearBtnDrawable, null, null, null);
            tv_playVideo.setCompoundDrawables(clearBtnDrawable, null, null, null);
        });
        listTableLayout.setCurrentTab(0);
        listTableLayout.getTitleView(0).setTextSize(20);
        listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // Tab taps here and page swipes in loadVideoList's listener both end in selectTab,
                // so the title styling follows either input.
                viewPager.setCurrentItem(position);
                selectTab(position);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Retry on the error view repeats the whole two-step load.
        stateLayout.getState(ErrorState.class).setOnRetryClickListener(v -> loadVideoList());
        //接收搜索结果并更新视频列表
        LiveEventBus.get("VIDEO_SEARCH_RESULT", AppVideoModel.VideoCameraModel.class).observe(this, videoModel -> {
            // Observed with this activity as lifecycle owner. The camera posted by
            // VideoSearchActivity's item click arrives here, and its subject name replaces the
            // search label.
            tv_search.setText(videoModel.getSubjectName());
            deleteBtn.setVisibility(View.VISIBLE);
            try {
                updateVideoList(videoModel); //搜索后更新视频列表
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });
        //数据刷新时重置播放状态并重载视频列表
        LiveEventBus.get("VIDEO_DATA_REFRESH").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                tv_search.setText("搜索视频");
                deleteBtn.setVisibility(View.INVISIBLE);
                // Forcing false here means the ternaries below always pick the start-state
                // background, text and icon.
                playing = false;
                tv_playVideo.setBackgroundResource(playing ? R.drawable.selector_video_stop_state_bg : R.drawable.selector_video_start_state_bg);
                tv_playVideo.setText(playing ? getResources().getString(R.string.stop_play) : getResources().getString(R.string.start_play));
                Drawable clearBtnDrawable = getResources().getDrawable(playing ? R.mipmap.video_stop : R.mipmap.video_play);
                tv_playVideo.setCompoundDrawablesWithIntrinsicBounds(clearBtnDrawable, null, null, null);
                tv_playVideo.setCompoundDrawables(clearBtnDrawable, null, null, null);
                loadVideoList();
            }
        });
        VideoPagerAdapter pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Before the first load only the "全部" page exists; loadVideoList raises this limit to the
        // tab count.
        viewPager.setOffscreenPageLimit(3);
        listTableLayout.setViewPager(viewPager);
        selectTab(0);
        loadVideoList();
    }

    /**
     * With null, marks every camera with the current playing flag and posts all groups. Otherwise
     * it posts only groups whose name equals the camera's group name, each cut down to cameras
     * with the same subject name, and selects that group's tab. Example: with groups A{cam1, cam2}
     * and B{cam3} and a search result cam2 in A, it posts [A{cam2}] and selects tab A.
     */
    public final void updateVideoList(AppVideoModel.VideoCameraModel videoCameraModel) throws IOException, ClassNotFoundException {
        if (videoCameraModel == null) {
            for (AppVideoModel model : videoModels) {
                for (AppVideoModel.VideoCameraModel cameraModel : model.getCameraList()) {
                    cameraModel.setPlay(playing);
                }
            }
            LiveEventBus.get("REFRESH_VIDEO_DATAS").post(videoModels);
        } else {
            //筛选出搜索结果对应的分组
            ArrayList<AppVideoModel> resultGroups = new ArrayList<>();
            for (AppVideoModel group : videoModels) {
                if (group.getName().equals(videoCameraModel.getGroupName())) {
                    // Trimming is applied to g, the object returned by copyVideoModel, not to the
                    // group variable taken from videoModels.
                    AppVideoModel g = AppUtils.copyVideoModel(group);
                    List<AppVideoModel.VideoCameraModel> removes = new ArrayList<>();
                    //从该分组的列表中剔除不相关的视频
                    for (AppVideoModel.VideoCameraModel cameraModel : g.getCameraList()) {
                        if (!cameraModel.getSubjectName().equals(videoCameraModel.getSubjectName())) {
                            // Misses are gathered first and removed after the loop, because
                            // removing from a list during a for-each over it throws
                            // ConcurrentModificationException.
                            removes.add(cameraModel);
                        }
                    }
                    g.getCameraList().removeAll(removes);
                    resultGroups.add(g);
                }
            }
            //仅重载对应分组下的视频列表
            LiveEventBus.get("REFRESH_VIDEO_DATAS").post(resultGroups);
            //切换到结果对应的分组Tab
            for (int i = 0; i < listTableLayout.getTabCount(); i++) {
                // Tabs are matched by title text. The first tab whose title equals the group name
                // is selected; if none matches, the current tab stays.
                TextView textView = listTableLayout.getTitleView(i);
                if (textView.getText().equals(videoCameraModel.getGroupName())) {
                    listTableLayout.setCurrentTab(i);
                    selectTab(i);
                    break;
                }
            }
        }
    }

    /**
     * Calls getVideoLevelTypes first, then getAppVideos with the same project number, "00" model
     * type and platform 1, adding the first reply's type only when it is non-null. A reply that is
     * not OK, or a failed call, shows the error state; an OK reply rebuilds the tabs and pages.
     */
    public final void loadVideoList() {
        Map<String, Object> obj1 = new HashMap<>();
        obj1.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
        obj1.put("functionModelType", "00");
        obj1.put("platFormId", 1);
        RxUtils.subscribe(HeatingApi.getInstance().getVideoLevelTypes(obj1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(obj -> {
                    CernoHttpCommonRequest videoObj2 = new CernoHttpCommonRequest();
                    videoObj2.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
                    videoObj2.put("functionModelType", "00");
                    videoObj2.put("platFormId", 1);
                    if (null != obj.getResult().getType()) {
                        videoObj2.put("type", obj.getResult().getType());
                    }
                    return HeatingApi.getInstance().getAppVideos(videoObj2.toRequestBody());
                }), new SubscriberCallback<CernoHttpCommonResponse<List<AppVideoModel>>>(VideoMonitorActivity.this) {
            @Override
            public void onNext(CernoHttpCommonResponse<List<AppVideoModel>> listCernoHttpCommonResponse) {
                super.onNext(listCernoHttpCommonResponse);
                if (listCernoHttpCommonResponse.isResponseOK()) {
                    // All three lists are rebuilt from scratch, so repeated loads never duplicate
                    // tabs or pages.
                    videoModels.clear();
                    tabTitles.clear();
                    fragments.clear();
                    videoModels.addAll(listCernoHttpCommonResponse.getResult());
                    tabTitles.add("全部");
                    Fragment videoListFragment = new VideoListFragment();
                    Bundle bundle = new Bundle();
                    // The "string_key" argument carries the page's tab title, "全部" here and the
                    // group name for the others.
                    bundle.putString("string_key", "全部");
                    videoListFragment.setArguments(bundle);
                    fragments.add((VideoListFragment) videoListFragment);
                    // With an empty result a new adapter over the single "全部" page is set and
                    // the empty state is shown.
                    if (listCernoHttpCommonResponse.getResult().size() > 0) {
                        // One tab and one page per group, in reply order. For groups A and B, the
                        // titles become 全部, A, B and fragments holds three pages.
                        for (AppVideoModel building : listCernoHttpCommonResponse.getResult()) {
                            tabTitles.add(building.getName());
                            Fragment videoListFragment2 = new VideoListFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("string_key", building.getName());
                            videoListFragment2.setArguments(bundle2);
                            fragments.add((VideoListFragment) videoListFragment2);
                        }
                        VideoPagerAdapter pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
                        viewPager.setAdapter(pagerAdapter);
                        // The limit equals the page count, so with three tabs no page is torn down
                        // when another is shown.
                        viewPager.setOffscreenPageLimit(tabTitles.size());
                        listTableLayout.setViewPager(viewPager);
                        selectTab(0);
                        viewPager.removeOnPageChangeListener(pageChangeListener);
                        pageChangeListener = new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Keeps the tab strip and title styling in step with swipes.
                                listTableLayout.setCurrentTab(position);
                                selectTab(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        };
                        viewPager.addOnPageChangeListener(pageChangeListener);
                        // A retry after an error brings the pages back over the error view.
                        stateLayout.showContent();
                        // Posted after the new adapter and listener are set, carrying every group
                        // from the reply.
                        LiveEventBus.get("REFRESH_VIDEO_DATAS").post(listCernoHttpCommonResponse.getResult()); //通知fragment更新视频数据
                    } else {
                        VideoPagerAdapter pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
                        viewPager.setAdapter(pagerAdapter);
                        listTableLayout.setViewPager(viewPager);
                        selectTab(0);
                        stateLayout.showState(EmptyState.class);
                    }
                } else {
                    stateLayout.showState(ErrorState.class);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                stateLayout.showState(ErrorState.class);
            }
        });
    }

    /**
     * Builds the same "全部" page that loadVideoList creates first. Here it is called only from
     * initData, to seed the list before any load.
     */
    public final void addDefaultFragment() {
        Fragment videoListFragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("string_key", "全部");
        videoListFragment.setArguments(bundle);
        fragments.add((VideoListFragment) videoListFragment);
    }


    /**
     * Reads the activity's tabTitles and fragments at call time, so both must be filled before the
     * adapter is set on the pager.
     */
    public class VideoPagerAdapter extends FragmentPagerAdapter {

        public VideoPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        //返回指定位置的Fragment
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * The selected title gets 20sp opaque white text, and every other title 13sp translucent
     * white. The indicator width is taken from the selected title.
     */
    public final void selectTab(int tabPosition) {
        for (int i = 0; i < listTableLayout.getTabCount(); i++) {
            TextView textView = listTableLayout.getTitleView(i);
            if (tabPosition == i) {
                textView.setTextSize(20);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                // The indicator spans the title less 20dp, given in dp.
                float indicatorWidth = (textView.getPaint().measureText(textView.getText().toString()) + textView.getPaddingLeft()
                        + textView.getPaddingRight() - DensityUtils.dp2px(20)) / getResources().getDisplayMetrics().density;
                // Example: a 120px title with 30px padding on each side, on a density-3 screen
                // where 20dp is 60px, gives (120 + 60 − 60) / 3 = 40dp.
                listTableLayout.setIndicatorWidth(indicatorWidth);
            } else {
                textView.setTextSize(13);
                textView.setTextColor(Color.parseColor("#88FFFFFF"));
            }
        }
    }


}

/*
 * Shows energy rankings as swipeable tabs, with one RankingListFragment for each title in a string
 * array, plus a picker that changes the ranking period. initData loads the titles, builds the
 * fragments and sends the first request. initViews ties a retry button and a REFRESH_DATA event to
 * the same request. A successful request posts the whole EnergyRankingModel on the
 * REFRESH_RANKING_DATA event instead of giving it to one fragment, and the state layout switches
 * between content, empty and error views. Tab and page selection follow each other in both
 * directions, and each ends in selectTab for styling.
 */
package com.eltalix.hdheating.activity.energyRank;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.graphics.Color;
import android.os.Bundle;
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
import app.player.util.DialogUtils;
import app.heating.common.ui.state.EmptyState;
import com.heating.app.ui.state.ErrorState;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import framework.util.DensityUtils;

import lib.android.base.annotation.LayoutId;

import net.gtr.framework.rx.response.CernoHttpCommonResponse;
import net.gtr.framework.rx.view.TitleManager;

@LayoutId(R.layout.activity_energy_ranking)
public class EnergyRankingActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    public TextView tv_time;
    /**
     * Sent as the request's type. It starts at 1 and becomes the picker index plus one, so the
     * first picker entry maps to 1.
     */
    public int rankType = 1;
    @BindView(R.id.listTableLayout)
    public SlidingTabLayout listTableLayout;
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;
    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;
    /**
     * 排名方式
     */
    public List<String> sourceTitles = new ArrayList<>();
    /**
     * One fragment per entry in sourceTitles, in the same order; the pager adapter indexes into
     * this list.
     */
    public List<RankingListFragment> fragments = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        String[] items = getResources().getStringArray(R.array.energy_ranking_source);
        // Arrays.asList returns a fixed-size list backed by the array, so nothing can be added to
        // sourceTitles later.
        sourceTitles = Arrays.asList(items);
        // createFragments reads sourceTitles set just above. An empty array yields no fragments
        // and no tabs.
        createFragments();
        requestRankingData();
    }

    @Override
    public TitleManager.Builder initTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.energy_rank));
        return builder;
    }

    /**
     * 初始化事件监听
     */
    @Override
    public void initListeners() {
        super.initListeners();
        listTableLayout.setCurrentTab(0);
        // Enlarges the first title to the selected size; getTitleView(0) needs at least one tab to
        // exist.
        listTableLayout.getTitleView(0).setTextSize(20);
        listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks move the pager and page swipes below move the tab strip, so both
                // always show the same index.
                viewPager.setCurrentItem(position);
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                listTableLayout.setCurrentTab(index);
                selectTab(index);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        tv_time.setOnClickListener(v ->
                showDayPicker()
        );
    }

    @Override
    public void initViews() {
        super.initViews();
        ErrorState errorStateView = stateLayout.getState(ErrorState.class);
        errorStateView.setOnRetryListener(v -> requestRankingData());
        LiveEventBus.get("REFRESH_DATA").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                requestRankingData();
            }

        });
        RankingPagerAdapter adapter = new RankingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to six pages on each side alive, so fragments are not destroyed when swiped out
        // of view.
        viewPager.setOffscreenPageLimit(6);
        // setViewPager builds the tabs from the adapter's page titles, so the adapter must be set
        // on the pager first.
        listTableLayout.setViewPager(viewPager);
        // Styles tab 0 as selected. It runs after setViewPager so the title views exist.
        selectTab(0);
    }

    /**
     * 发起网络请求获取数据
     */
    public final void requestRankingData() {
        // Each request carries the user's project number and the current rankType, so changing the
        // period only needs a new call.
        Map<String, Object> params = new HashMap<>();
        params.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
        params.put("type", rankType);
        RxUtils.subscribe(HeatingApi.getInstance().getEnergyRanking(params), new SubscriberCallback<CernoHttpCommonResponse<EnergyRankingModel>>(this) {
            @Override
            public void onNext(CernoHttpCommonResponse<EnergyRankingModel> response) {
                super.onNext(response);
                // An OK response with a result posts it and shows content, and an OK response
                // without one shows the empty state. Any other response, or a thrown error, shows
                // the error state with its retry listener.
                if (response.isResponseOK()) {
                    if (response.getResult() != null) {
                        LiveEventBus.get("REFRESH_RANKING_DATA").post(response.getResult());
                        stateLayout.showContent();
                    } else {
                        stateLayout.showState(EmptyState.class);
                    }
                } else {
                    stateLayout.showState(ErrorState.class);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stateLayout.showState(ErrorState.class);
            }
        });
    }

    /**
     * 生成各排行页的fragment
     */
    public final void createFragments() {
        for (int index = 0; index < sourceTitles.size(); index++) {
            RankingListFragment fragment = new RankingListFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its tab position, counting from 0, under int_key.
            bundle.putInt("int_key", index);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    /**
     * The selected tab gets 20sp white text and the others 13sp white at alpha 0x88. The indicator
     * spans the selected title less 20dp.
     */
    public final void selectTab(int index) {
        // Every tab is restyled on each call, so the previously selected tab needs no tracking.
        for (int i = 0; i < listTableLayout.getTabCount(); i++) {
            TextView tabView = listTableLayout.getTitleView(i);
            if (index == i) {
                tabView.setTextSize(20);
                tabView.setTextColor(Color.parseColor("#FFFFFF"));
                // The indicator spans the title less 20dp, given in dp.
                float indicatorWidth = (tabView.getPaint().measureText(tabView.getText().toString()) + tabView.getPaddingLeft()
                        + tabView.getPaddingRight() - DensityUtils.dpToPx(20)) / getResources().getDisplayMetrics().density;
                // Example: a 100px title with 10px padding on each side, on a density-2 screen
                // where 20dp is 40px, gives (100+10+10-40)/2 = 40.
                listTableLayout.setIndicatorWidth(indicatorWidth);
            } else {
                tabView.setTextSize(13);
                tabView.setTextColor(Color.parseColor("#88FFFFFF"));
            }
        }
    }

    /**
     * Serves the prebuilt fragments by position, so the pager reuses the same instances the
     * activity created.
     */
    public class RankingPagerAdapter extends FragmentPagerAdapter {
        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // The count follows sourceTitles, which matches the size of fragments because both
            // come from the same loop.
            return sourceTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return sourceTitles.get(position);
        }
    }

    public final void showDayPicker() {
        String[] days = getResources().getStringArray(R.array.energy_ranking_day);
        List<String> dateTypes = Arrays.asList(days);
        // Choosing picker entry i sets rankType to i+1, shows that entry's label and requests
        // again; for example, the third entry sends type 3.
        DialogUtils.showPicker(this, dateTypes, tv_time, index -> {
            rankType = index + 1;
            tv_time.setText(dateTypes.get(index));
            requestRankingData();
        });
    }

}

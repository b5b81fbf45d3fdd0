/*
 * Shows a project's alarms on two pager pages, one per title from the alarm_source array, each an
 * AlarmInfoFragment that is told its index through "int_key". For each tab the activity keeps the
 * header items chosen in AlarmSelectActivity (alarmsByTab) and a filter status code (statusByTab).
 * The header items appear in a horizontal list that hides when it is empty. initData builds the
 * fragments, maps and adapter that initListeners and initViews then use. Tab picks, the radio
 * filters and the result from AlarmSelectActivity each push their change into the fragment of the
 * current tab.
 */
package com.eltalix.hdheating.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.adapter.AlarmHeaderAdapter;
import com.eltalix.hdheating.fragment.alarm.AlarmInfoFragment;
import com.eltalix.hdheating.model.alarm.AlarmTitleHeader;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.HackyViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import framework.util.DensityUtils;

import net.gtr.framework.rx.view.TitleManager;

@LayoutId(R.layout.activity_alarm_list)
public class AlarmListActivity extends BaseActivity implements View.OnClickListener, AlarmHeaderAdapter.DeleteListener {

    @BindView(R.id.listTableLayout)
    public SlidingTabLayout listTableLayout;
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.allRadio)
    public RadioButton allRadio;
    @BindView(R.id.solveRadio)
    public RadioButton solveRadio;
    @BindView(R.id.progressRadio)
    public RadioButton progressRadio;

    @BindView(R.id.checkImg)
    public ImageView checkImg;

    /**
     * Read from the launching intent and passed on to both fragments and to AlarmSelectActivity.
     */
    public ProjectModel project;
    public AlarmHeaderAdapter headerAdapter;
    /**
     * Index i holds the fragment for tab i, and the pager adapter serves its pages straight from
     * this list.
     */
    public ArrayList<AlarmInfoFragment> tabFragments = new ArrayList<>();

    public Map<Integer, List<AlarmTitleHeader>> alarmsByTab;
    /**
     * Per-tab filter code: 0 all, 1 in progress, 2 handled; restoreRadioState maps these codes
     * back to radio buttons.
     */
    public Map<Integer, Integer> statusByTab;

    public List<String> tabTitles;

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, or getSerializable is called on null.
        project = (ProjectModel) bundle.getSerializable("serial_key");

        alarmsByTab = new HashMap<>();
        statusByTab = new HashMap<>();
        tabTitles = new ArrayList<>();
        String[] alarmSources = getResources().getStringArray(R.array.alarm_source);
        Collections.addAll(tabTitles, alarmSources);

        AlarmInfoFragment alarmInfoFragment = new AlarmInfoFragment();
        Bundle deviceBundle = new Bundle();
        deviceBundle.putSerializable("serial_key", project);
        deviceBundle.putInt("int_key", 0);
        alarmInfoFragment.setArguments(deviceBundle);
        // Each tab starts with no header items and status 0, meaning all.
        alarmsByTab.put(0, new ArrayList<>());
        statusByTab.put(0, 0);
        tabFragments.add(alarmInfoFragment);

        AlarmInfoFragment controllerAlarmInfoFragment = new AlarmInfoFragment();
        Bundle controllerBundle = new Bundle();
        controllerBundle.putSerializable("serial_key", project);
        controllerBundle.putInt("int_key", 1);
        controllerAlarmInfoFragment.setArguments(controllerBundle);
        alarmsByTab.put(1, new ArrayList<>());
        statusByTab.put(1, 0);
        tabFragments.add(controllerAlarmInfoFragment);
        // After a recreation the pager shows the restored pages, so the tabs act on those.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof AlarmInfoFragment) {
                // The fragment's own int_key argument gives its slot, so it replaces the freshly
                // built instance at that index.
                tabFragments.set(restored.getArguments().getInt("int_key"), (AlarmInfoFragment) restored);
            }
        }

        // The adapter starts empty. setTabAlarms later clears and refills this same list, and the
        // adapter reports deletions back through onItemsChanged.
        List<AlarmTitleHeader> alarmTitleHeaders = new ArrayList<>();
        headerAdapter = new AlarmHeaderAdapter(R.layout.item_alarm_header_list, alarmTitleHeaders);
        headerAdapter.setDeleteListener(this);
    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.alarm_manager));
        return builder;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        checkImg.setOnClickListener(this);
        // Tab 0 starts selected with its title at 20sp, the same size onTabChanged gives a
        // selected title.
        listTableLayout.setCurrentTab(0);
        listTableLayout.getTitleView(0).setTextSize(20);
        listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                // A tapped tab loads its stored header items into the bottom list, then moves the
                // pager and restyles the titles.
                setTabAlarms(pos, alarmsByTab.get(pos));
                viewPager.setCurrentItem(pos);
                onTabChanged(pos);
            }

            @Override
            public void onTabReselect(int pos) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe keeps the tab bar and the title styles in step with the page.
                listTableLayout.setCurrentTab(position);
                onTabChanged(position);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a press by the user goes on from here. A programmatic setChecked, such as
                // the ones in restoreRadioState, changes neither the fragment filter nor the
                // stored status.
                if (!radioGroup.findViewById(checkedId).isPressed()) return;
                // The string sent to the fragment and the stored code differ: all sends "" and
                // stores 0, handled sends "2" and stores 2, in progress sends "4" and stores 1.
                // Each case acts on whichever tab is current.
                switch (checkedId) {
                    case R.id.allRadio:
                        // 查询全部状态
                        tabFragments.get(listTableLayout.getCurrentTab()).setCheckStatus("");
                        statusByTab.put(listTableLayout.getCurrentTab(), 0);
                        break;
                    case R.id.solveRadio:
                        // 查询已处理
                        tabFragments.get(listTableLayout.getCurrentTab()).setCheckStatus("2");
                        statusByTab.put(listTableLayout.getCurrentTab(), 2);
                        break;
                    case R.id.progressRadio:
                        // 查询处理中
                        tabFragments.get(listTableLayout.getCurrentTab()).setCheckStatus("4");
                        statusByTab.put(listTableLayout.getCurrentTab(), 1);
                        break;
                }
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();

        // Of the two offscreen limits set here, the later value 3 is the one in effect.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        AlarmPagerAdapter adapter = new AlarmPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        // Linking the tab layout to the pager gives it one tab per page, labelled from
        // getPageTitle.
        listTableLayout.setViewPager(viewPager);

        onTabChanged(0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        feetRecyclerView.setLayoutManager(layoutManager);
        feetRecyclerView.setAdapter(headerAdapter);
        headerAdapter.bindToRecyclerView(feetRecyclerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with extras is applied. Its "int_key" is the tab index that onClick
        // sent, so the headers are stored and shown for that tab before the current tab's fragment
        // receives them.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                List<AlarmTitleHeader> headers = (List<AlarmTitleHeader>) bundle.getSerializable("serial_key");
                setTabAlarms(bundle.getInt("int_key"), headers);
                tabFragments.get(listTableLayout.getCurrentTab()).setTitleHeaders(headers);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Sends the current header items, the project and the current tab index; the answer
        // returns through onActivityResult under request code 10002.
        if (v.getId() == R.id.checkImg) {
            Intent intent = new Intent(this, AlarmSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("serial_key", (Serializable) headerAdapter.getData());
            bundle.putSerializable("default_project", project);
            bundle.putInt("int_key", listTableLayout.getCurrentTab());
            intent.putExtras(bundle);
            startActivityForResult(intent, 10002);
        }
    }

    /**
     * Keeps the given list itself as the tab's entry, then copies its items into the adapter's own
     * list, so the two stay separate objects. For example, 3 items make the bottom list VISIBLE
     * and 0 items make it GONE.
     */
    public final void setTabAlarms(int index, List<AlarmTitleHeader> titleHeaders) {
        alarmsByTab.put(index, titleHeaders);
        listTableLayout.setCurrentTab(index);
        headerAdapter.getData().clear();
        headerAdapter.getData().addAll(titleHeaders);
        headerAdapter.notifyDataSetChanged();
        feetRecyclerView.setVisibility(titleHeaders.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 恢复指定标签的列表可见性和筛选状态
     */
    public void restoreRadioState(int position) {
        // A missing or empty entry hides the list. Only tabs 0 and 1 get a status in initData, and
        // a code other than 0, 1 or 2 checks no button.
        List<AlarmTitleHeader> titleHeaderList = alarmsByTab.get(position);
        boolean visible = titleHeaderList != null && titleHeaderList.size() != 0;
        feetRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        switch (statusByTab.get(position)) {
            case 0:
                allRadio.setChecked(true);
                break;
            case 1:
                progressRadio.setChecked(true);
                break;
            case 2:
                solveRadio.setChecked(true);
                break;
        }
    }

    /**
     * 高亮选中标签的标题并调整指示器宽度
     */
    public final void onTabChanged(int position) {
        // The selected title becomes 20sp opaque white, and every other title becomes 13sp white
        // with alpha 0x88.
        for (int i = 0; i < listTableLayout.getTabCount(); i++) {
            TextView tv = listTableLayout.getTitleView(i);
            if (position == i) {
                tv.setTextSize(20);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                // The indicator spans the title less 20dp, given in dp.
                float indicatorWidth = (tv.getPaint().measureText(tv.getText().toString()) + tv.getPaddingLeft()
                        + tv.getPaddingRight() - DensityUtils.dpToPx(20)) / getResources().getDisplayMetrics().density;
                listTableLayout.setIndicatorWidth(indicatorWidth);
            } else {
                tv.setTextSize(13);
                tv.setTextColor(Color.parseColor("#88FFFFFF"));
            }
        }
    }

    @Override
    public void onItemsChanged(List<AlarmTitleHeader> alarmTitleHeaders) {
        // Only an empty list changes visibility here, and a non-empty one leaves it as it was. The
        // current tab's fragment receives the list either way.
        if (alarmTitleHeaders.size() == 0) {
            feetRecyclerView.setVisibility(View.GONE);
        }
        tabFragments.get(listTableLayout.getCurrentTab()).setTitleHeaders(alarmTitleHeaders);
    }

    /**
     * Serves the pre-built fragments from tabFragments. The page count follows tabTitles, so
     * tabFragments needs an entry for each title.
     */
    public class AlarmPagerAdapter extends FragmentPagerAdapter {

        public AlarmPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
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
}

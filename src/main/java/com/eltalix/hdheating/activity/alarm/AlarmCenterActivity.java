/*
 * Hosts the alarm center screen: a search box, three tabs and a ViewPager with one
 * AlarmListFragment for each alarm status. Tab selection and page swipes update each other and
 * share selectedTab. Data moves through LiveEventBus keys: the three count keys rewrite the tab
 * titles, the "alarmName" key carries the search text out when the box loses focus, and
 * SEARCH_RESPONSE replaces searchParams. searchParams is handed to AlarmSearchActivity when the
 * search icon is tapped. Each title update reapplies the span styling in updateTabStyles, which
 * depends on titles of the form "label(count)".
 */
package com.eltalix.hdheating.activity.alarm;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airsaid.statelayout.StateLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.HackyViewPager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;

import net.gtr.framework.rx.view.TitleManager;

/**
 * The annotation supplies the layout; the views below are assigned by
 * AlarmCenterActivity_ViewBinding.
 */
@LayoutId(R.layout.activity_alarm_center)
public class AlarmCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.deleteBtn)
    public ImageView deleteBtn;
    @BindView(R.id.iv_search)
    public ImageView iv_search;

    @BindView(R.id.listTableLayout)
    public SlidingTabLayout listTableLayout;
    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;

    /**
     * The counts in parentheses are placeholders that the count events overwrite on the title
     * views; the list size of three also sets the page count.
     */
    public List<String> tabTitles = Arrays.asList("未处理(0)", "已解决(0)", "全部(0)");

    /**
     * Filled in tab order by initFragments; the pager adapter reads fragments from this list by
     * position.
     */
    public ArrayList<AlarmListFragment> fragmentList = new ArrayList<>();
    /**
     * Written by both the tab listener and the page listener, so that a count update restyles the
     * tab the user is currently on.
     */
    public int selectedTab = 0; // 当前选中tab

    // 封装请求参数的Map
    public Map<String, Object> searchParams = new HashMap<>();

    public AlarmCenterActivity() {
        new ArrayList<>();
    }

    /**
     * Seeds searchParams with zero start and finish times and empty level and subject lists before
     * it creates the three fragments.
     */
    @Override
    public void initData() {
        super.initData();

        searchParams.put("alarmStartBeginTime", 0L);
        searchParams.put("alarmStartFinishTime", 0L);
        searchParams.put("ruleLevelList", new ArrayList<>());
        searchParams.put("subjectCimList", new ArrayList<>());

        initFragments();
    }

    @Override
    public TitleManager.Builder initTitle(TitleManager.Builder builder) {
        builder.setTitle("告警中心");
        return builder;
    }

    /**
     * Wires the tab strip and the pager to each other, and attaches the search box listeners.
     */
    @Override
    public void initListener() {
        super.initListener();

        deleteBtn.setOnClickListener(this);
        iv_search.setOnClickListener(this);

        // 设置第一个tab放大显示处理
        listTableLayout.setCurrentTab(0);
        // Enlarges the first tab title so that it looks selected before any span styling runs.
        listTableLayout.getTitleView(0).setTextSize(20);
        // tab切换事件
        listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; the page listener below then fires as well, and both
                // paths leave the same state.
                selectedTab = position;
                viewPager.setCurrentItem(position);
                updateTabStyles(position);
                // 设置字体大小，颜色
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe moves the tab indicator and restyles the titles, which keeps the two
                // views in step.
                selectedTab = i;
                listTableLayout.setCurrentTab(i);
                updateTabStyles(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // 监听编辑框的值
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the box holds text.
                deleteBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // 软键盘的点击事件监听
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // The Done and Search keys only hide the keyboard and clear focus; the focus-loss
            // listener below then publishes the text.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索要做的事情
                hideKeyboard(getCurrentFocus().getWindowToken());
                et_search.clearFocus();
            }
            // Returning true consumes every editor action, including ones that are neither Done
            // nor Search.
            return true;
        });

        et_search.setOnFocusChangeListener((v, hasFocus) -> {
            // The search text is published, trimmed, only when the box loses focus, not on each
            // keystroke.
            if (!hasFocus){
                LiveEventBus.get("alarmName").post(et_search.getText().toString().trim());
            }
        });

    }

    /**
     * Registers the count observers tied to this activity's lifecycle, and then attaches the pager
     * adapter and the tab strip.
     */
    @Override
    public void initView() {
        super.initView();

        LiveEventBus
                .get("UN_HANDLE", String.class)
                .observe(this, s -> {
                    // Counts over 99 are capped for display, so "150" becomes "未处理(99+)". The
                    // value must parse as an integer, or parseInt throws.
                    s = Integer.parseInt(s) > 99 ? "99+" : s;
                    listTableLayout.getTitleView(0).setText("未处理" + "(" + s + ")");
                    updateTabStyles(selectedTab);
                });

        LiveEventBus
                .get("HANDLED", String.class)
                .observe(this, s -> {
                    s = Integer.parseInt(s) > 99 ? "99+" : s;
                    listTableLayout.getTitleView(1).setText("已解决" + "(" + s + ")");
                    updateTabStyles(selectedTab);
                });

        LiveEventBus
                .get("TOTAL", String.class)
                .observe(this, s -> {
                    s = Integer.parseInt(s) > 99 ? "99+" : s;
                    listTableLayout.getTitleView(2).setText("全部" + "(" + s + ")");
                    updateTabStyles(selectedTab);
                });

        // Keeps the latest criteria returned by the advanced search, so the next tap on the search
        // icon reopens it with those values.
        LiveEventBus
                .get("SEARCH_RESPONSE", HashMap.class)
                .observe(this, map -> {
                    // 更新参数
                    searchParams = map;
                });

        viewPager.setOffscreenPageLimit(tabTitles.size());
        // Fragments are taken from fragmentList, which initData filled, and the offscreen limit
        // keeps all three pages alive.
        AlarmCenterPagerAdapter adapter = new AlarmCenterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3); // 缓存所有Fragment
        listTableLayout.setViewPager(viewPager);

        // 设置第一个tab为选中样式，其余为普通样式
        updateTabStyles(0);
    }

    /**
     * Serves the prebuilt fragments by position; titles come from tabTitles, while the live counts
     * are written straight onto the tab views.
     */
    public class AlarmCenterPagerAdapter extends FragmentPagerAdapter {

        public AlarmCenterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }
    }

    /**
     * 更新tab样式(已选中tab和其他tab)
     *
     * @param position 选中的tab
     */
    public final void updateTabStyles(int position) {
        // 选中的tab：标题字体放大并设置为白色，括号内数量为小号半透明白色，并按数量长度调整边距；未选中的tab：整体为小号半透明白色
        for (int i = 0; i < listTableLayout.getTabCount(); i++) {
            // Each title is restyled from its current text, so this must run after every title
            // change, which is why each count observer calls it.
            TextView tabTxt = listTableLayout.getTitleView(i);

            Spannable sp = new SpannableString(tabTxt.getText());
            if (position == i) {
                // The selected tab has two style ranges split at "(": a larger white label before
                // it, and a smaller half-transparent count from it to the end.
                sp.setSpan(new AbsoluteSizeSpan(20, true), 0, tabTxt.getText().toString().indexOf("("), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tabTxt.getText().toString().indexOf("("), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(13, true), tabTxt.getText().toString().indexOf("("), tabTxt.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_a50)), tabTxt.getText().toString().indexOf("("), tabTxt.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The indicator's right margin grows with the width of the count part. "(5)" is 3
                // characters and gives 25, "(12)" is 4 and gives 30, and "(99+)" is 5 and gives
                // 40.
                if (tabTxt.getText().toString().length() - tabTxt.getText().toString().indexOf("(") == 3) {
                    listTableLayout.setIndicatorMargin(10, 0, 25, 0);
                } else if (tabTxt.getText().toString().length() - tabTxt.getText().toString().indexOf("(") == 4) {
                    listTableLayout.setIndicatorMargin(10, 0, 30, 0);
                } else if (tabTxt.getText().toString().length() - tabTxt.getText().toString().indexOf("(") == 5) {
                    listTableLayout.setIndicatorMargin(10, 0, 40, 0);
                }
            } else {
                // Unselected tabs are drawn entirely in the small half-transparent style.
                sp.setSpan(new AbsoluteSizeSpan(13, true), 0, tabTxt.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_a50)), 0, tabTxt.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tabTxt.setText(sp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deleteBtn:
                // Clearing focus alone publishes nothing if the box had no focus, so the empty
                // search text is also posted explicitly here.
                et_search.setText("");
                et_search.clearFocus();
                LiveEventBus.get("alarmName").post(et_search.getText().toString().trim());
                break;
            case R.id.iv_search:
                // 跳转到高级查询界面
                Intent intent = new Intent(this, AlarmSearchActivity.class);
                //用Bundle携带数据
                Bundle bundle = new Bundle();
                // The map is passed as a Serializable extra under "SEARCH_REQUEST"; the cast
                // relies on the runtime map being serializable, as HashMap is.
                bundle.putSerializable("SEARCH_REQUEST", (Serializable) searchParams);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Creates the fragments in the order unhandled, handled, all. Each fragment receives its
     * AlarmStatus name under "string_key", and this order must match the tab order.
     */
    public final void initFragments() {

        // 未处理
        AlarmListFragment fragment = new AlarmListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("string_key", AlarmStatus.UN_HANDLE.name());
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        // 已处理
        AlarmListFragment fragment2 = new AlarmListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("string_key", AlarmStatus.HANDLED.name());
        fragment2.setArguments(bundle2);
        fragmentList.add(fragment2);

        // 全部
        AlarmListFragment fragment3 = new AlarmListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("string_key", AlarmStatus.TOTAL.name());
        fragment3.setArguments(bundle3);
        fragmentList.add(fragment3);

    }
}

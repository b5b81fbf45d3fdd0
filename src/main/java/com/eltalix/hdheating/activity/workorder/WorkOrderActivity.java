/*
 * Shows a tabbed pager of four work-order list fragments, one per status, above a search box whose
 * text is sent to them over the DEALUSER event bus channel. initData reads the filterUser flag and
 * the tab titles, then builds the fragments. The pager adapter reads both lists by index, so they
 * must be filled before the pager asks for a page. Tab taps move the pager and swipes move the
 * tab, and each then restyles the titles. Text is posted when the box loses focus or is cleared,
 * and the add button opens the edit screen.
 */
package com.eltalix.hdheating.activity.workorder;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.heating.app.util.ClickUtils;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.HackyViewPager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.android.base.annotation.LayoutId;
import framework.util.DensityUtils;

@LayoutId(R.layout.activity_work_order)
public class WorkOrderActivity extends BaseActivity {
    @BindView(R.id.listTableLayout)
    public SlidingTabLayout listTableLayout;
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.tv_search)
    public EditText tv_search;

    @BindView(R.id.addTotalBtn)
    public Button addTotalBtn;

    @BindView(R.id.deleteBtn)
    public ImageView deleteBtn;

    /**
     * Tab titles come from the workorder_source array. The adapter's page count is this list's
     * size, so it must not have more entries than fragments, or getItem goes out of range.
     */
    public List<String> sourceNames;
    /**
     * Pages in tab order WAIT, ING, OK, ALL, filled once by addFragments and handed out by index
     * from the pager adapter.
     */
    public ArrayList<WorkorderListFragment> fragments = new ArrayList<WorkorderListFragment>();

    /**
     * Read from the filterUser intent extra, false when absent, and copied into every fragment's
     * arguments.
     */
    public boolean filterByUser;

    @Override
    public void initData() {
        super.initData();
        filterByUser = getIntent().getBooleanExtra("filterUser", false);

        sourceNames = new ArrayList<>();
        // Arrays.asList returns a fixed-size view of the resource array, so titles can't be added
        // or removed later.
        sourceNames = Arrays.asList(getResources().getStringArray(R.array.workorder_source));
        // Must run after filterByUser is read, because each fragment's arguments copy its value at
        // this point.
        addFragments();
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before posting means the DEALUSER channel receives an empty string.
                tv_search.setText("");
                // If the box had focus, clearing it also fires the focus listener below, which
                // posts the same empty text.
                tv_search.clearFocus();
                LiveEventBus.get("DEALUSER").post(tv_search.getText().toString());
            }
        });

        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The clear button is visible only while there is text to clear.
                if(arg0.length() > 0) {
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }
            }
        });
        tv_search.setOnEditorActionListener((v, actionId, event)->{
            // Done and Search only drop the keyboard and focus; the text itself is posted by the
            // focus listener once focus is lost.
            if (actionId==EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH){
                hideKeyboard(getCurrentFocus().getWindowToken());
                tv_search.clearFocus();
            }
            // Returning true consumes every editor action, including those not matched above.
            return true;
        });

        tv_search.setOnFocusChangeListener((v, hasFocus) -> {
            // Posting on focus loss, not on each keystroke, sends one query per editing pass
            // instead of one per character.
            if(!hasFocus) {
                LiveEventBus.get("DEALUSER").post(tv_search.getText().toString());
            }
        });

        ClickUtils.setDebouncedClickListener(addTotalBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WorkOrderActivity.this, WorkOrderEditActivity.class).putExtra("WORK_ORDER_STATUS", 0));
            }
        });

        // Enlarges the first tab's title straight away, the same size updateTabStyles gives a
        // selected tab.
        listTableLayout.setCurrentTab(0);
        TextView tabTitle = listTableLayout.getTitleView(0);
        tabTitle.setTextSize(20);

        listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager here and swipes move the tab in the page listener, so
                // both inputs keep tab, page and styles in step.
                viewPager.setCurrentItem(position);
                updateTabStyles(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                listTableLayout.setCurrentTab(position);
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The later call with 4 is the limit that takes effect. With four pages, that keeps every
        // page's fragment alive while swiping.
        viewPager.setOffscreenPageLimit(sourceNames.size());
        WorkOrderPagerAdapter pagerAdapter = new WorkOrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);
        // The adapter is set first so the tab layout can read the titles from getPageTitle.
        listTableLayout.setViewPager(viewPager);
        updateTabStyles(0);
    }

    /**
     * Pages come from the prebuilt fragments list instead of being created in getItem, while the
     * count follows sourceNames.
     */
    public class WorkOrderPagerAdapter extends FragmentPagerAdapter {
        public WorkOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return sourceNames.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return sourceNames.size();
        }
    }

    /**
     * Builds one list fragment per status. Each gets its status name under string_key and the
     * shared filterUser flag. Page i shows the title at sourceNames index i, so the array's order
     * has to follow WAIT, ING, OK, ALL.
     */
    public final void addFragments(){
        Fragment fragment0 = new WorkorderListFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("string_key", OrderStatus.WAIT.name());
        bundle0.putBoolean("filterUser", filterByUser);
        fragment0.setArguments(bundle0);
        fragments.add((WorkorderListFragment) fragment0);

        Fragment fragment1 = new WorkorderListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("string_key", OrderStatus.ING.name());
        bundle1.putBoolean("filterUser", filterByUser);
        fragment1.setArguments(bundle1);
        fragments.add((WorkorderListFragment) fragment1);

        Fragment fragment2 = new WorkorderListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("string_key", OrderStatus.OK.name());
        bundle2.putBoolean("filterUser", filterByUser);
        fragment2.setArguments(bundle2);
        fragments.add((WorkorderListFragment) fragment2);

        Fragment fragment3 = new WorkorderListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("string_key", OrderStatus.ALL.name());
        bundle3.putBoolean("filterUser", filterByUser);
        fragment3.setArguments(bundle3);
        fragments.add((WorkorderListFragment) fragment3);
    }

    /**
     * Walks every tab. The selected one gets size 20, white text and an indicator fitted to its
     * title, and the others get size 13 and a dimmer translucent color.
     */
    public final void updateTabStyles(int selectedPosition) {
        for (int i = 0; i < listTableLayout.getTabCount(); i++) {
            TextView tabTitle = listTableLayout.getTitleView(i);
            if (selectedPosition == i) {
                tabTitle.setTextSize(20);
                tabTitle.setTextColor(Color.parseColor("#FFFFFF"));
                // The indicator spans the title less 20dp, given in dp.
                float indicatorWidth = (tabTitle.getPaint().measureText(tabTitle.getText().toString()) + tabTitle.getPaddingLeft()
                        + tabTitle.getPaddingRight() - DensityUtils.dp2px(20)) / getResources().getDisplayMetrics().density;
                // Example: a title measuring 120px with 10px padding on each side, where dp2px(20)
                // gives 40 on a density-2 screen, yields (120 + 20 - 40) / 2 = 50.
                listTableLayout.setIndicatorWidth(indicatorWidth);
            } else {
                tabTitle.setTextSize(13);
                tabTitle.setTextColor(Color.parseColor("#88FFFFFF"));
            }
        }
    }

}

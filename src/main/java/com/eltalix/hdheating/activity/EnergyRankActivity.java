/*
 * Hosts two rank pages in a tabbed pager. initData creates the station and heat source fragments
 * with the same project argument, initView hands those two instances to the pager, and
 * initListener routes the kind picker to the station page and hides the picker on the source page.
 * All three steps share the fragment fields, so the fields must be set before the adapter is
 * built.
 */
package com.eltalix.hdheating.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.energy.rank.HeatPowerStationFragment;
import com.eltalix.hdheating.fragment.energy.rank.HeatSourceFragment;
import com.flyco.tablayout.SlidingTabLayout;

import lib.android.base.annotation.LayoutId;

import net.gtr.framework.rx.view.TitleManager;

/**
 * 能耗排名 (home tile 5): the stations ranked by their daily heat, water or electricity
 * (HeatPowerStationFragment, the kind picked above the list) beside the heat source page
 * (HeatSourceFragment). Both pages get the project of serial_key as their serial_key.
 */
@LayoutId(R.layout.activity_energy_rank)
public class EnergyRankActivity extends BaseActivity {
    public static final String[] TITLES = {"换热站", "热源"};
    public SlidingTabLayout tabLayout;
    public RadioGroup typeGroup;
    public ViewPager viewPager;
    public HeatPowerStationFragment stationFragment;
    public HeatSourceFragment sourceFragment;

    @Override
    public void initData() {
        super.initData();
        Bundle args = new Bundle();
        args.putSerializable("serial_key", getIntent().getSerializableExtra("serial_key"));
        stationFragment = new HeatPowerStationFragment();
        stationFragment.setArguments(args);
        sourceFragment = new HeatSourceFragment();
        // The source page gets its own copy of the bundle, so the two fragments do not share one
        // arguments object.
        sourceFragment.setArguments(new Bundle(args));
        // After the activity is recreated, the FragmentManager already holds the pages it
        // restored, and the pager shows those instead of calling getItem again. Swapping them into
        // the fields keeps setDataType aimed at the station page that is actually on screen.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof HeatPowerStationFragment) {
                stationFragment = (HeatPowerStationFragment) restored;
            } else if (restored instanceof HeatSourceFragment) {
                sourceFragment = (HeatSourceFragment) restored;
            }
        }
    }

    @Override
    public TitleManager.Builder initTitle(TitleManager.Builder builder) {
        builder.setTitle(getString(R.string.energy_rank));
        return builder;
    }

    @Override
    public void initView() {
        super.initView();
        tabLayout = findViewById(R.id.tabLayout);
        typeGroup = findViewById(R.id.typeGroup);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the station page and every other position is the source page,
                // which matches the order of TITLES.
                return position == 0 ? stationFragment : sourceFragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initListener() {
        super.initListener();
        // 0 heat, 1 water, 2 electricity, as HeatPowerStationFragment.setDataType takes them.
        typeGroup.setOnCheckedChangeListener((group, checkedId) ->
                stationFragment.setDataType(checkedId == R.id.rb_water ? 1 : checkedId == R.id.rb_ele ? 2 : 0));
        // Only the station page ranks by a kind, so the picker is shown on page 0 and removed from
        // the layout (GONE) on the source page. It keeps its checked button while hidden.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                typeGroup.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}

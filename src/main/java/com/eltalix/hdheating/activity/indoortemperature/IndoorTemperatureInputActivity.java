/*
 * Hosts a three-page indoor temperature list for one project, with a tab strip, a date filter in
 * the title bar and a button that opens the entry screen. initData reads the project from the
 * launching intent and builds one IndoorTemperatureFragment per page, each with its own int_key
 * and the project; the inner adapter serves those instances to the pager by position. The tab
 * strip and the pager keep each other in step, and both restyle the titles on every change.
 * Choosing a date reloads the visible page with a day key, and a successful return from the entry
 * screen reloads every page. The add flow runs through a permission request whose callback starts
 * the entry screen.
 */
package com.eltalix.hdheating.activity.indoortemperature;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.fragment.indoor.temperature.IndoorTemperatureFragment;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureTimeData;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.NoScrollViewPager;

import app.layout.ToggleView;
import app.player.util.DateUtils;
import common.app.core.util.DateCallback;
import app.player.util.DialogUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Calendar;

import lib.android.base.annotation.LayoutId;
import framework.util.DensityUtils;

import net.gtr.framework.rx.view.TitleManager;

@LayoutId(R.layout.activity_indoor_temperature_input_layout)
public class IndoorTemperatureInputActivity extends BaseActivity implements View.OnClickListener, ToggleView, PermissionCallback {
    /**
     * Filled in by the view binding class before these fields are read; null again after unbind.
     */
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.listTableLayout)
    public SlidingTabLayout listTableLayout;
    @BindView(R.id.titleLayout)
    public CardView titleLayout;
    @BindView(R.id.noticeLayout)
    public RelativeLayout noticeLayout;
    @BindView(R.id.addBtn)
    public Button addBtn;
    /**
     * Titles from the string array; their count sets the adapter's page count.
     */
    public List<String> tabTitles;
    public ProjectModel project;
    /**
     * The last value handed in through setTimeData; while it is null, the date picker starts on
     * today.
     */
    public IndoorTemperatureTimeData timeData;
    public TextView dateFilterTxt;
    /**
     * Pages by pager position. After a recreation, entries are swapped for the fragments the
     * fragment manager restored.
     */
    public ArrayList<IndoorTemperatureFragment> fragments = new ArrayList<>();
    public IndoorTemperaturePagerAdapter pagerAdapter;

    @Override
    public void initData() {
        super.initData();

        // Precondition: the launching intent must carry extras with a ProjectModel under
        // serial_key, or this line throws. The same project goes to every page and to the entry
        // screen.
        project = (ProjectModel) getIntent().getExtras().getSerializable("serial_key");
        tabTitles = new ArrayList<>();

        // The adapter counts pages from these titles but takes the pages themselves from
        // fragments, so the array must hold no more entries than the three fragments built below.
        String[] array = this.getResources().getStringArray(R.array.indoor_temperature_array);
        Collections.addAll(tabTitles, array);

        // Insertion order is pager order: position 0 gets int_key 0, position 1 gets int_key 2,
        // and position 2 gets int_key 1.
        final IndoorTemperatureFragment finshFragment = new IndoorTemperatureFragment();
        finshFragment.setListener(this);
        final Bundle finshBundle = new Bundle();
        finshBundle.putInt("int_key", 0);
        finshBundle.putSerializable("serial_key", project);
        finshFragment.setArguments(finshBundle);
        fragments.add(finshFragment);

        final IndoorTemperatureFragment submittedFragment = new IndoorTemperatureFragment();
        submittedFragment.setListener(this);
        final Bundle submittedBundle = new Bundle();
        submittedBundle.putInt("int_key", 2);
        submittedBundle.putSerializable("serial_key", project);
        submittedFragment.setArguments(submittedBundle);
        fragments.add(submittedFragment);

        final IndoorTemperatureFragment rejectFragment = new IndoorTemperatureFragment();
        rejectFragment.setListener(this);
        final Bundle rejectBundle = new Bundle();
        rejectBundle.putSerializable("serial_key", project);
        rejectBundle.putInt("int_key", 1);
        rejectFragment.setArguments(rejectBundle);
        fragments.add(rejectFragment);
        // After a recreation the pager shows the restored pages, so the tabs act on those.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (!(restored instanceof IndoorTemperatureFragment)) {
                continue;
            }
            for (int i = 0; i < fragments.size(); i++) {
                // Pages are matched by int_key, not by position, so a restored fragment replaces
                // the new one that has the same key. The framework created the restored instance,
                // not this method, so it needs this activity set as its listener again.
                if (restored.getArguments().getInt("int_key") == fragments.get(i).getArguments().getInt("int_key")) {
                    ((IndoorTemperatureFragment) restored).setListener(this);
                    fragments.set(i, (IndoorTemperatureFragment) restored);
                }
            }
        }
    }

    @Override
    public TitleManager.Builder setupTitleBar(TitleManager.Builder builder) {
        // The filter label is created here and placed in the title bar. setupListeners also sets
        // its click handler, so this method must run before setupListeners.
        dateFilterTxt = new TextView(this);
        dateFilterTxt.setText("全部");
        getContext();
        Drawable dateArrowDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_down);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the arrow is first
        // given its minimum width and height.
        dateArrowDrawable.setBounds(0, 0, dateArrowDrawable.getMinimumWidth(), dateArrowDrawable.getMinimumHeight());
        dateFilterTxt.setCompoundDrawables(null, null, dateArrowDrawable, null);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 12sp.
        dateFilterTxt.setTextSize(2, 12);
        dateFilterTxt.setTextColor(Color.parseColor("#99FFFFFF"));
        dateFilterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndoorTemperatureInputActivity.this.showDatePicker(timeData);
            }
        });

        builder.setTitle(getResources().getString(R.string.update_indoor_temperature));
        builder.addItem(new TitleManager.RightItem(R.id.image_view_state_aspect_ratio, dateFilterTxt));
        builder.setTitle(getResources().getString(R.string.indoor_temperature));

        return builder;
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

        addBtn.setOnClickListener(this);
        //默认选中
        listTableLayout.setCurrentTab(0);
        listTableLayout.getTitleView(0).setTextSize(20);
        //点击
        listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks move the pager, and pager page changes move the tab, so both paths
                // end in the same restyle.
                viewPager.setCurrentItem(position);
                refreshTabStyles(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listTableLayout.setCurrentTab(position);
                refreshTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // Replaces the handler set in setupTitleBar with one that behaves the same way: both open
        // the picker seeded with timeData.
        dateFilterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndoorTemperatureInputActivity.this.showDatePicker(timeData);
            }
        });
    }

    @Override
    public void setupViewPager() {
        super.setupViewPager();

        // This tab-count limit is replaced two lines later by 3, which keeps all three pages
        // created while another one is shown.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        pagerAdapter = new IndoorTemperaturePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        listTableLayout.setViewPager(viewPager);
        // Styles the first tab to match the page the pager opens on.
        refreshTabStyles(0);
    }

    /**
     * Only starts the request; the outcome arrives at onPermissionResult.
     */
    public final void checkPermissionAndAdd() {
        final PermissionRequester permissionRequester = new PermissionRequester(this);
        permissionRequester.setCallback(this);
        permissionRequester.requestPermissions(getRequestedPermissions());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any child activity that returns RESULT_OK reloads
        // all pages; any other result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            for (IndoorTemperatureFragment fragment : fragments) {
                fragment.reloadData();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.addBtn) {
            checkPermissionAndAdd();
            return;
        }
    }

    /**
     * Restyles every title. The chosen one gets size 20, opaque white and an indicator sized to
     * its text; the rest get size 13 and translucent white. Sizes use setTextSize's default unit,
     * sp.
     */
    public final void refreshTabStyles(int position) {
        for (int i = 0; i < listTableLayout.getTabCount(); i++) {
            final TextView textView = listTableLayout.getTitleView(i);

            if (position == i) {
                textView.setTextSize(20);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                // The indicator spans the title less 20dp, given in dp.
                float indicatorWidth = (textView.getPaint().measureText(textView.getText().toString()) + textView.getPaddingLeft()
                        + textView.getPaddingRight() - DensityUtils.dp2px(20)) / getResources().getDisplayMetrics().density;
                // Example: a title measuring 120px with 10px of padding on each side, at density 2
                // where dp2px(20) is 40px, gives (120 + 20 - 40) / 2 = 50dp.
                listTableLayout.setIndicatorWidth(indicatorWidth);
            } else {
                textView.setTextSize(13);
                textView.setTextColor(Color.parseColor("#88FFFFFF"));
            }
        }
    }

    /**
     * Only stores the value; the next opening of the date picker uses it.
     */
    public void setTimeData(IndoorTemperatureTimeData data) {
        this.timeData = data;
    }

    /**
     * Reloads every page except the one at selectedIndex. With index 1, pages 0 and 2 reload; an
     * index outside 0 to 2 reloads all three.
     */
    @Override
    public void setSelectedIndex(int selectedIndex) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectedIndex) {
                continue;
            }
            final IndoorTemperatureFragment fragment = fragments.get(i);
            fragment.reloadData();
        }
    }

    /**
     * Opens a date picker bounded from five years ago up to now. It starts on today when data is
     * null; otherwise it starts on data's date, which must parse with DAY_FORMAT.
     */
    public final void showDatePicker(final IndoorTemperatureTimeData data) {
        final Calendar maxDate = Calendar.getInstance();
        final Calendar minDate = Calendar.getInstance();
        final Calendar currentDate = Calendar.getInstance();
        if (data == null) {
            // Copies minDate's time while it still equals now. The five-year shift runs
            // afterwards; doing it first would open the picker five years back.
            currentDate.setTime(minDate.getTime());
        } else {
            currentDate.setTime(DateUtils.parseDate(data.getDate(), DateUtils.DAY_FORMAT));
        }
        minDate.add(Calendar.YEAR, -5);
        getContext();

        DialogUtils.showDatePicker(this, getSupportFragmentManager(), maxDate, minDate, currentDate, new DateCallback() {
            @Override
            public void onDateSelected(Date date) {
                // A null date means "all": the label resets to that text. The visible tab reloads
                // without a day filter only when data exists.
                if (date == null) {
                    dateFilterTxt.setText("全部");
                    if (data != null) {
                        final IndoorTemperatureFragment fragment = (IndoorTemperatureFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                        fragment.setDayKeyAndReload("");
                    }
                    return;
                }
                // The chosen day becomes a DAY_FORMAT key for the visible page only, and the label
                // shows the same day in DISPLAY_FORMAT. getItem returns the instance held in
                // fragments, which after a recreation is the restored live page.
                final String dateKey = DateUtils.formatDate(date, DateUtils.DAY_FORMAT);
                final IndoorTemperatureFragment fragment = (IndoorTemperatureFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                fragment.setDayKeyAndReload(dateKey);
                dateFilterTxt.setText(DateUtils.convertDate(dateKey, DateUtils.DAY_FORMAT, DateUtils.DISPLAY_FORMAT));
            }
        }).show();
    }

    @Override
    public void setChecked(boolean checked) {
        // ToggleView callback: true shows the notice panel, and false removes it from the layout.
        noticeLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPermissionResult(Boolean aBoolean) {
        // Only a grant opens the entry screen, passing the project; its result comes back to
        // onActivityResult. A denial does nothing here.
        if (aBoolean) {
            final Intent addIntent = new Intent(this, AddIndoorTemperatureActivity.class);
            final Bundle addBundle = new Bundle();
            addBundle.putSerializable("serial_key", project);
            addIntent.putExtras(addBundle);
            this.startActivityForResult(addIntent, 10004);
        }
    }

    @Override
    public String[] getRequestedPermissions() {
        // Both permission lists come from PermissionUtils for this activity.
        return PermissionUtils.getRequestedPermissions(this);
    }

    @Override
    public String[] getDeniedPermissions() {
        return PermissionUtils.getDeniedPermissions(this);
    }

    /**
     * An inner, non-static class, so it reads the activity's fragments and tabTitles directly; it
     * serves the prebuilt fragments and never creates new ones.
     */
    public class IndoorTemperaturePagerAdapter extends FragmentPagerAdapter {
        public IndoorTemperaturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
}

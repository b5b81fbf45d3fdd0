/*
 * Shows a tabbed indoor temperature screen for one project, whose pages are blank fragments, with
 * two buttons that both lead to the entry screen. initData reads the project and the tab titles,
 * and setupViewPager links the pager with the tab strip. Each tab click moves the pager, restyles
 * the titles and sends a temperature list request for the project. Both add buttons go through a
 * permission request, and a grant starts the entry screen with the project. The project field
 * feeds the request and the add intent, so initData must set it before either runs.
 */
package com.eltalix.hdheating.activity.indoortemperature;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureItemData;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.request.TemperatureInputRequest;
import com.eltalix.hdheating.widget.NoScrollViewPager;

import app.http.HeatingApi;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import framework.util.DensityUtils;

import net.gtr.framework.rx.view.TitleManager;

@LayoutId(R.layout.activity_new_indoor_temperature_input)
public class NewIndoorTemperatureInputActivity extends BaseActivity implements View.OnClickListener, PermissionCallback {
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
    @BindView(R.id.addTotalBtn)
    public Button addTotalBtn;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    public List<String> tabTitles;
    public ProjectModel project;

    @Override
    public void initData() {
        super.initData();

        // Precondition: the extras must hold a ProjectModel under serial_key, or this line throws.
        // A null project would also make uploadTemperatures throw on getProjectNo.
        project = (ProjectModel) getIntent().getExtras().getSerializable("serial_key");
        tabTitles = new ArrayList<>();

        // These titles alone set the page count.
        String[] array = this.getResources().getStringArray(R.array.indoor_temperature_array);
        Collections.addAll(tabTitles, array);

    }

    @Override
    public TitleManager.Builder setupTitleBar(TitleManager.Builder builder) {

        builder.setTitle(getResources().getString(R.string.indoor_temperature));

        return builder;
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

        // Both buttons share this listener and run the same add flow.
        addTotalBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        listTableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moves the pager, then restyles the titles, then sends one new request through
                // uploadTemperatures on every selection.
                viewPager.setCurrentItem(position);
                listTableLayout.setCurrentTab(position);

                updateTabStyles(position);
                uploadTemperatures();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //默认选中
        listTableLayout.setCurrentTab(0);
        listTableLayout.getTitleView(0).setTextSize(20);
    }

    @Override
    public void setupViewPager() {
        super.setupViewPager();

        // The later limit of 3 replaces this one.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        NewIndoorTemperaturePagerAdapter pagerAdapter = new NewIndoorTemperaturePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        listTableLayout.setViewPager(viewPager);
        updateTabStyles(0);
    }

    public class NewIndoorTemperaturePagerAdapter extends FragmentPagerAdapter {
        public NewIndoorTemperaturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        /**
         * Returns a new empty Fragment for each position the pager requests, so the pages carry no
         * content of their own.
         */
        @Override
        public Fragment getItem(int position) {
            return new Fragment();
        }
    }

    public final void checkPermissionAndAdd() {
        final PermissionRequester permissionRequester = new PermissionRequester(this);
        permissionRequester.setCallback(this);
        permissionRequester.requestPermissions(getRequestedPermissions());
    }

    @Override
    public void onClick(View view) {
        // Both button ids fall through to the same add flow; clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.addTotalBtn:
            case R.id.addBtn:
                checkPermissionAndAdd();
                return;

            default:
                break;
        }
    }

    /**
     * Builds a request with the screen's project number, sign flag 0 and a default page request.
     * Each call sends a new request.
     */
    public final void uploadTemperatures() {
        final TemperatureInputRequest request = new TemperatureInputRequest();
        // Dereferences the project, so initData must have set it.
        request.setProjectNo(project.getProjectNo());
        request.setSignFlag(0);
        TemperatureInputRequest.PageRequest pageRequest = new TemperatureInputRequest.PageRequest();
        request.setPageRequest(pageRequest);

        // The body comes from toRequestBody. The response reaches onNext, which only passes it to
        // the base SubscriberCallback bound to this activity.
        RxUtils.subscribe(HeatingApi.getInstance().getIndoorTemperatureItem(request.toRequestBody()), new SubscriberCallback<IndoorTemperatureItemData>(this) {
            @Override
            public void onNext(IndoorTemperatureItemData itemData) {
                super.onNext(itemData);
            }
        });
    }

    /**
     * Uses the same styling as the list screen: the selected title at 20 in white with the
     * indicator fitted to it, and the others at 13 in translucent white.
     */
    public final void updateTabStyles(int position) {
        for (int i = 0; i < listTableLayout.getTabCount(); i++) {
            TextView textView = listTableLayout.getTitleView(i);

            if (position == i) {
                textView.setTextSize(20);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                // The indicator spans the title less 20dp, given in dp.
                float indicatorWidth = (textView.getPaint().measureText(textView.getText().toString()) + textView.getPaddingLeft()
                        + textView.getPaddingRight() - DensityUtils.dp2px(20)) / getResources().getDisplayMetrics().density;
                // Example: a 90px title with 8px of padding on each side, at density 3 where
                // dp2px(20) is 60px, gives (90 + 16 - 60) / 3 ≈ 15.3dp.
                listTableLayout.setIndicatorWidth(indicatorWidth);
            } else {
                textView.setTextSize(13);
                textView.setTextColor(Color.parseColor("#88FFFFFF"));
            }
        }
    }

    @Override
    public void onPermissionResult(Boolean aBoolean) {
        // A grant starts the entry screen with the project under serial_key and request code
        // 10004; a denial does nothing.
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
}

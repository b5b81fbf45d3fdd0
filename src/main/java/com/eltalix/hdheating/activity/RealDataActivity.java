/*
 * Shows devices' real-time data as swipeable pages, one per device, with a position counter over
 * the pager. initData flattens the device groups passed in the starting intent into one list, and
 * the size of that list becomes the counter's total. initView builds the pager adapter from that
 * list. initListeners keeps the counter in step with the selected page and jumps to the requested
 * start page.
 */
package com.eltalix.hdheating.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.real.time.RealDataDeviceLevelModel;
import com.eltalix.hdheating.widget.adapter.secondarylist.SecondaryListAdapter;
import com.eltalix.hdheating.widget.drawable.ShapeDrawableFactory;
import com.jaeger.library.StatusBarUtil;

import app.adapter.RealDataPagerAdapter;

import java.util.ArrayList;
import java.util.List;

@lib.android.base.annotation.LayoutId(R.layout.activity_real_data)
public class RealDataActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_index)
    public TextView tv_index;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    public RealDataPagerAdapter pagerAdapter;

    public int currentIndex = 0;

    public List<SecondaryListAdapter.DataTree<RealDataDeviceLevelModel,RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean>> dataTrees = new ArrayList<>();
    /**
     * Devices of all groups in group order; a page position is an index into this list.
     */
    public List<RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> deviceItems = new ArrayList<>();

    public int totalCount = 0;

    @Override
    public void initData() {
        super.initData();


        dataTrees=(List<SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean>>) getIntent().getExtras().getSerializable("serial_key");
        // Start page, as an index into the flattened device list rather than into dataTrees;
        // getInt yields 0 when the extra is absent.
        currentIndex=getIntent().getExtras().getInt("int_key");
        if(dataTrees!=null){
            for(SecondaryListAdapter.DataTree<RealDataDeviceLevelModel,RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> tree:dataTrees){
                // With two groups of 3 and 2 devices, deviceItems holds 5 entries and the second
                // group's first device lands at position 3.
                deviceItems.addAll(tree.getGroupItem().getDeviceAndDeviceItemVos());
            }
        }

        // Stays 0 when no trees were passed, giving an empty pager and a 1/0 counter.
        totalCount = deviceItems.size();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 2 of 5 reads 3/5.
                tv_index.setText((position + 1) + "/" + totalCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewpager.setCurrentItem(currentIndex);
    }

    @Override
    public void initView() {
        super.initView();

        tv_title.setText("实时数据");

        ShapeDrawableFactory.Builder builder = new ShapeDrawableFactory.Builder(getContext());
        builder.setSolidColor(R.color.grey_4D080A0D);
        builder.setCornerRadius(16.0F);
        tv_index.setBackground(builder.build().create());
        tv_index.setText("1/" + totalCount);

        pagerAdapter = new RealDataPagerAdapter(getSupportFragmentManager(), deviceItems);

        viewpager.setAdapter(pagerAdapter);
    }


    @Override
    public void setStatusBar() {
        int statusBarColor= Color.parseColor("#434A58");
        // Alpha 0 paints the status bar in exactly this color with no dark overlay.
        StatusBarUtil.setColor(this, statusBarColor, 0);
    }
}

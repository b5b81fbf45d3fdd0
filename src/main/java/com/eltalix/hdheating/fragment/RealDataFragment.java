/*
 * Shows one device's live readings: a header with an online/offline dot, the device's name and
 * code, and an alarm count, above a list of the device's items. newInstance stores the device bean
 * under "serial_key", initData reads it back, initView builds the header and the adapter, and
 * setListeners attaches a click handler to that adapter, so it relies on initView having already
 * created it. Tapping an item of an online device opens the chart screen with both the device and
 * the tapped item.
 */
package com.eltalix.hdheating.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.DataMonitoringChartWebViewActivity;
import com.eltalix.hdheating.model.real.time.RealDataDeviceLevelModel;
import com.eltalix.hdheating.widget.adapter.CommonAdapter;
import com.eltalix.hdheating.widget.drawable.ShapeDrawableFactory;

import app.ui.dialog.DividerItemDecoration;
import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.ItemTypeSupplier;
import app.recycler.adapter.OnItemClickListener;

import java.io.Serializable;

import lib.android.base.annotation.LayoutId;
import framework.util.DensityUtils;

@LayoutId(R.layout.fragment_real_data)
public class RealDataFragment extends BaseLazyFragment {


    @BindView(R.id.cl_layout)
    public ConstraintLayout cl_layout;
    @BindView(R.id.iv_state)
    public ImageView iv_state;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_code)
    public TextView tv_code;
    @BindView(R.id.tv_warning_data_count)
    public TextView tv_warning_data_count;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    /**
     * Created in initView from the device's item list; it stays null if initView returns early
     * because no device bean was supplied.
     */
    public CommonAdapter adapter;
    public RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean deviceBean;
    /**
     * The key "serial_key" must match the one initData reads; the bean goes into the Bundle as a
     * Serializable.
     */
    public static RealDataFragment newInstance(RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean deviceBean) {
        Bundle args = new Bundle();
        args.putSerializable("serial_key", deviceBean);
        RealDataFragment fragment = new RealDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(CommonAdapter adapter, CommonViewHolder holder, View view, int position) {
                // Only online devices open the chart, and only for rows whose view type equals the
                // monitoring item layout id.
                if (deviceBean.isOnline()&&holder.getItemViewType() == R.layout.adapter_layout_monitoring_list_item){
                    Intent intent = new Intent(getContext(), DataMonitoringChartWebViewActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("serial_key", deviceBean);
                    // The tapped row's bean is taken from the adapter's list by position and
                    // passed as the second extra, next to the device.
                    mBundle.putSerializable("serial_key_1", (Serializable) adapter.getDataList().get(position));
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }
        });
    }
    public Drawable onlineDrawable;
    public Drawable offlineDrawable;
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        // The card background is set before the null check, so it is drawn even when no device
        // bean was supplied.
        ShapeDrawableFactory.Builder cl_layoutDrawableFactory = new ShapeDrawableFactory.Builder(getContext());
        cl_layoutDrawableFactory.setGradient(270, R.color.grey_434A58, R.color.grey_3D414A);
        Drawable mDrawable = cl_layoutDrawableFactory.build().create();
        cl_layout.setBackground(mDrawable);

        // Without a device bean, the header texts and the alarm count stay unset and no adapter is
        // created.
        if (deviceBean == null) return;

        //绑定 连接状态
        ShapeDrawableFactory.Builder onlineDrawableFactory = new ShapeDrawableFactory.Builder(getContext());
        onlineDrawableFactory.setGradient(0, R.color.blue_98F0D4, R.color.blue_54D2A0);
        onlineDrawableFactory.setOval();
        onlineDrawable = onlineDrawableFactory.build().create();

        ShapeDrawableFactory.Builder offlineDrawableFactory = new ShapeDrawableFactory.Builder(getContext());
        offlineDrawableFactory.setGradient(0, R.color.red_F5819D, R.color.red_D84467);
        offlineDrawableFactory.setOval();
        offlineDrawable = offlineDrawableFactory.build().create();
        // A green oval marks an online device and a red oval an offline one; both drawables are
        // built and kept in fields, but only one is applied.
        iv_state.setBackground(deviceBean.isOnline() ? onlineDrawable : offlineDrawable);
        tv_title.setText(deviceBean.getSubjectName());
        tv_code.setText(deviceBean.getCim());
        // Counts the items flagged as alarms. For example, four items with two alarms show "2";
        // with zero alarms the badge is hidden instead of showing 0.
        int tempCount = 0;
        for (RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean.ItemVosBean bean : deviceBean.getItemVos()){
            if (bean.isAlarm()){
                tempCount++;
            }
        }
        tv_warning_data_count.setText(tempCount + "");
        if (tempCount == 0){
            tv_warning_data_count.setVisibility(View.GONE);
        }else{
            tv_warning_data_count.setVisibility(View.VISIBLE);
        }

        // Puts a 5 dp gap, converted to pixels, in a dark gray between list rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getContext(), 0,
                DensityUtils.dp2px(5f),
                getResources().getColor(R.color.gray_ff363a43),
                0,0);
        recycler_view.addItemDecoration(dividerItemDecoration);
        // The field is assigned inside the setAdapter call, so setListeners and the list use the
        // same instance; it wraps the device's item list.
        recycler_view.setAdapter(adapter = new CommonAdapter<RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean.ItemVosBean>(
                getContext(),
                deviceBean.getItemVos(), new ItemTypeSupplier<RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean.ItemVosBean>() {
            @Override public int getLayoutId() {
                return R.layout.state_empty;
            }
            @Override public int getViewType(RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean.ItemVosBean item) {
                return ItemTypeSupplier.super.getViewType(item);
            }

            @Override public int getSpanSize(RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean.ItemVosBean item) {
                return getItemLayoutId(item);
            }

            @Override public boolean isSelectable(RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean.ItemVosBean item) {
                return ItemTypeSupplier.super.isSelectable(item);
            }


            // Every item maps to the same monitoring row layout, whatever its data.
            public int getItemLayoutId(RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean.ItemVosBean data) {
                return R.layout.adapter_layout_monitoring_list_item;
            }
        }) {
            @Override
            public void convert(CommonViewHolder holder,RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean.ItemVosBean bean,
                                int position) {
                // A new rounded, stroked gradient drawable is built on each bind, so rows do not
                // share one drawable instance.
                ShapeDrawableFactory.Builder containerDrawable = new ShapeDrawableFactory.Builder(getContext());
                containerDrawable.setGradient(0, R.color.gray_484E5A, R.color.gray_363A43);
                containerDrawable.setStrokeColor(R.color.white_08);
                containerDrawable.setStrokeWidth(1);
                containerDrawable.setCornerRadius(8f);
                Drawable tempDrawable = containerDrawable.build().create();
                holder.getItemView().setBackground(tempDrawable);
                // The name and value go to the row's own tv_name and tv_code, looked up through
                // the holder, not to the header's tv_code field.
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_code, bean.getValue());
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // Reads the bean stored by newInstance; initView shows the device only if this has already
        // run.
        deviceBean  = (RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean) getArguments().getSerializable("serial_key");
    }

}

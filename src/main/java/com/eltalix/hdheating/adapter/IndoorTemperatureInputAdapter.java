/*
 * Lists indoor temperature entries grouped by month. A month title row of type 0 is placed ahead
 * of the ResultBean rows of type 1 whenever a run of entries starts or the month changes.
 * setNewList replaces the data and adds one title at the front. addList appends pages and adds a
 * title only when the new page's first month differs from the last loaded row's month. Each bound
 * entry shows location, time and readings, and its delete and card taps go to the
 * ItemActionListener. Month titles share the list with entries, so positions reported by
 * onDeleteClick count them too.
 */
package com.eltalix.hdheating.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureItemData;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureTimeData;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.player.util.DateUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import lib.app.base.rx.adapter.AppListAdapter;
import framework.util.DensityUtils;
import lib.app.base.util.NumberUtils;

public class IndoorTemperatureInputAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements AppListAdapter<MultiItemEntity> {

    public ItemActionListener listener;

    public IndoorTemperatureInputAdapter(List<MultiItemEntity> data) {
        super(data);
        // Types 1 and 2 share one layout, but convert binds only types 0 and 1.
        addItemType(0, R.layout.item_indoor_temperature_input_time_layout);
        addItemType(1, R.layout.item_indoor_temperature_not_confirm_input_layout);
        addItemType(2, R.layout.item_indoor_temperature_not_confirm_input_layout);
    }

    @Override
    public void setNewList(List<MultiItemEntity> newDatas) {
        // Old rows are cleared first. With null input the list stays empty and setNewData is not
        // called, so the view is told of the change here.
        getData().clear();
        if (newDatas != null) {
            if (newDatas.size() > 0) {
                MultiItemEntity multiItemEntity = newDatas.get(0);
                if (multiItemEntity instanceof IndoorTemperatureItemData.ResultBean) {
                    IndoorTemperatureItemData.ResultBean result = (IndoorTemperatureItemData.ResultBean) multiItemEntity;
                    IndoorTemperatureTimeData timeData = new IndoorTemperatureTimeData();
                    timeData.setDate(result.getMonthTitle());
                    // The title is inserted into the caller's own list, which is then passed to
                    // setNewData, so the caller's list grows by one row.
                    newDatas.add(0, timeData);
                }

            }
            setNewData(newDatas);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void addList(List<MultiItemEntity> newDatas) {
        if (newDatas != null) {
            // On an empty adapter this path matches setNewList: a title row built from the first
            // entry's month goes in front of the page.
            if (getData().size() == 0) {
                if (newDatas.size() > 0) {
                    MultiItemEntity multiItemEntity = newDatas.get(0);
                    if (multiItemEntity instanceof IndoorTemperatureItemData.ResultBean) {
                        IndoorTemperatureItemData.ResultBean result = (IndoorTemperatureItemData.ResultBean) multiItemEntity;
                        IndoorTemperatureTimeData timeData = new IndoorTemperatureTimeData();
                        timeData.setDate(result.getMonthTitle());
                        newDatas.add(0, timeData);
                        addData(newDatas);
                    }
                }
            } else {
                // Compares the last loaded row with the first new one. For example, if loaded rows
                // end in one month and the new page starts in the next, a title for the new month
                // is appended before the page. Only the first new entry is checked, and it is cast
                // to ResultBean, so a page that spans two months gets one title.
                int positionType = getData().size();
                MultiItemEntity multiItemEntity = getData().get(positionType - 1);
                if (multiItemEntity instanceof IndoorTemperatureItemData.ResultBean) {
                    if (newDatas.size() > 0) {
                        IndoorTemperatureItemData.ResultBean oldResult = (IndoorTemperatureItemData.ResultBean) multiItemEntity;
                        IndoorTemperatureItemData.ResultBean newResult = (IndoorTemperatureItemData.ResultBean) newDatas.get(0);
                        if (!oldResult.getMonthTitle().equals(newResult.getMonthTitle())) {
                            IndoorTemperatureTimeData timeData = new IndoorTemperatureTimeData(newResult.getMonthTitle());
                            addData(timeData);
                        }
                    }
                }
                addData(newDatas);
            }
        }
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity v) {
        switch (holder.getItemViewType()) {
            case 0:
                bindTimeTitle(holder, (IndoorTemperatureTimeData) v);
                break;
            case 1:
                bindItem(holder, (IndoorTemperatureItemData.ResultBean) v);
                break;
        }

    }

    public final void bindTimeTitle(BaseViewHolder holder, IndoorTemperatureTimeData v) {
        holder.setText(R.id.tv_title, DateUtils.formatDate(v.getDate(), DateUtils.PATTERN_MONTH_SOURCE, DateUtils.PATTERN_MONTH_DISPLAY));
    }

    public final void bindItem(BaseViewHolder holder, IndoorTemperatureItemData.ResultBean data) {

        SwipeMenuLayout parentLayout = holder.getView(R.id.layout);
        parentLayout.setSwipeEnable(true);
        ImageButton deleteBtn = holder.getView(R.id.deleteBtn);
        ViewGroup.LayoutParams layoutParams = deleteBtn.getLayoutParams();
        // An entry without a urlName gets a 100dp delete button to swipe out. With a urlName the
        // button width is 0, so swiping reveals nothing. The same test picks the status badge
        // background further down.
        if (TextUtils.isEmpty(data.getUrlName())) {
            layoutParams.width = DensityUtils.dp2px(100);

        } else {
            layoutParams.width = DensityUtils.dp2px(0);
        }
        deleteBtn.setLayoutParams(layoutParams);

        parentLayout.setBackgroundResource(R.color.gray_ff363a43);
        ImageButton deleteBtn1 = holder.getView(R.id.deleteBtn);
        // Rows are recycled, so the old click listener is cleared before a new one that captures
        // this holder is set.
        removeClickListener(deleteBtn1);
        deleteBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it reflects moves since binding and
                    // counts month title rows.
                    listener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCardClick(data);
                }
            }
        });
        holder.setText(R.id.statusTxt, data.getConfirmStatus());
        // Example: building 3, cell 2, room 101 gives "3号 | 2单元 | 101".
        holder.setText(R.id.stationNumTxt, data.getBuildNum() + "号" + " | " + data.getCell() + "单元" + " | " + data.getRoomNum());
        holder.setText(R.id.timeTxt, DateUtils.formatDate(data.getCreateTime(), DateUtils.PATTERN_DATE_TIME, DateUtils.PATTERN_TIME_DISPLAY));
        holder.setText(R.id.temperatureTxt, NumberUtils.formatTemperatures(data.getTemp1(), data.getTemp2(), data.getTemp3()));
        holder.setText(R.id.tv_user, data.getUnitName());
        holder.setBackgroundRes(R.id.statusTxt, TextUtils.isEmpty(data.getUrlName()) ? R.drawable.shape_add_indoor_not_confirm_bg : R.drawable.shape_add_indoor_confirm_bg);
    }


    // Clears the view's current click listener through reflection on View$ListenerInfo
    public void removeClickListener(View view) {
        try {
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);
            Class<?> listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListener = listenerInfoClz.getDeclaredField("mOnClickListener");
            mOnClickListener.setAccessible(true);
            mOnClickListener.set(listenerInfo, null);
        } catch (Exception e) {
            // Reflection failures are only printed, and bindItem still sets the new listener
            // afterwards.
            e.printStackTrace();
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ItemActionListener {
        void onDeleteClick(int position);

        void onCardClick(IndoorTemperatureItemData.ResultBean data);
    }
}

/*
 * Shows a project's live device data as a list of device rows, each of which can expand into its
 * readings. loadRealTimeData fetches all groups for the project into dataGroups. The picker on
 * projectTxt sets projectIndex, which selects the group whose rows the adapter holds. The search
 * screen can return one device, which replaces the list until deleteImage or the picker restores
 * the group. Tapping a row, or the sticky header that mirrors the top row, toggles it or fetches
 * its readings first through loadDeviceItems. initView wires the header and RecyclerView before
 * starting the first load.
 */
package com.eltalix.hdheating.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.adapter.RealTimeDataAdapter;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.model.real.time.RealTimeDataGroupModel;
import com.eltalix.hdheating.model.real.time.RealTimeItemModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.http.HeatingApi;
import app.player.util.DialogUtils;
import app.player.util.OptionPickListener;
import app.ui.dialog.DividerItemDecoration;
import app.sticky.decoration.StickyChangeListener;
import app.sticky.decoration.StickyHeaderDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import framework.util.DensityUtils;
import lib.android.base.util.LogUtils;

import net.gtr.framework.rx.view.TitleManager;

@LayoutId(R.layout.activity_real_time_data_layout)
public class RealTimeDataActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.projectTxt)
    public TextView projectTxt;
    @BindView(R.id.searchTxt)
    public TextView searchTxt;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.stickContainer)
    public StickyHeadContainer stickContainer;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.arrowImg)
    public ImageView arrowImg;
    @BindView(R.id.deleteImage)
    public ImageView deleteImage;
    @BindView(R.id.noDataTxt)
    public TextView noDataTxt;
    /**
     * Groups from the last load, indexed by the same positions as the picker labels in
     * alarmSources.
     */
    public List<RealTimeDataGroupModel> dataGroups;
    public RealTimeDataAdapter adapter;
    /**
     * Adapter position of the row the sticky header currently mirrors; written in onDataChange and
     * read by the header's click handler.
     */
    public int stickyPosition;
    /**
     * Project read from the launching intent; its id is the only parameter of the group request.
     */
    public ProjectModel project;

    /**
     * Picker labels from R.array.alarm_source; position i selects dataGroups entry i.
     */
    public List<String> alarmSources;
    //联动项目数据索引
    public int projectIndex=0;
    @Override
    public TitleManager.Builder initTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.real_time_data));
        return builder;
    }

    @Override
    public void initData() {
        super.initData();
        // Starts empty, so the size guards in onClick see 0 until the first response arrives.
        dataGroups=new ArrayList<>();
        alarmSources=Arrays.asList(getResources().getStringArray(R.array.alarm_source));
        // The launching intent must carry extras holding a ProjectModel under serial_key, because
        // getExtras() returns null when there are none.
        project=(ProjectModel)getIntent().getExtras().getSerializable("serial_key");
        // The adapter starts with an empty list; rows are changed in place through getData() and
        // followed by notifyDataSetChanged.
        adapter=new RealTimeDataAdapter(new ArrayList<>());
    }

    /**
     * Both hooks return true so the base activity may show its progress and error views for this
     * screen.
     */
    @Override
    public boolean isAllowShowProgressUI() {
        return true;
    }

    @Override
    public boolean isAllowDealErrorUI() {
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();
        deleteImage.setOnClickListener(this);
        searchTxt.setOnClickListener(this);
        projectTxt.setOnClickListener(this);
        // Only DataMapperBean rows react to taps; any other row type is ignored.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity multiItemEntity =RealTimeDataActivity.this.adapter.getData().get(position);
                if(multiItemEntity instanceof RealTimeDataGroupModel.DataMapperBean){
                    RealTimeDataGroupModel.DataMapperBean dataMapper=(RealTimeDataGroupModel.DataMapperBean)multiItemEntity;
                    // A null sub item list means the readings were never loaded, so that tap
                    // fetches them and loadDeviceItems expands the row; otherwise the tap only
                    // toggles it.
                    if(dataMapper.getSubItems()!=null){
                        if(dataMapper.isExpanded()){
                            RealTimeDataActivity.this.adapter.collapse(position,true,true);
                        }else{
                            RealTimeDataActivity.this.adapter.expand(position,true,true);
                        }
                    }else{
                        loadDeviceItems(dataMapper.getDeviceId(),position);
                    }
                }
            }

        });
    }


    @Override
    public void initView() {
        super.initView();
        // Shows the first label to match the default projectIndex 0 and the first group that
        // loadRealTimeData displays.
        projectTxt.setText(alarmSources.get(0));
        setupStickyHeader();
        // Pull-to-refresh and load-more are off, so the list is requested only here and in
        // onErrorReload.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        loadRealTimeData();
    }


    @Override
    public void onErrorReload() {
        super.onErrorReload();
        // Repeats the group request when the base class calls for a reload after an error.
        loadRealTimeData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; the only request started here is the search with 10003. A
        // cancelled search leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            RealTimeDataGroupModel.DataMapperBean searchBean = (RealTimeDataGroupModel.DataMapperBean) data.getExtras().getSerializable("serial_key");
            searchTxt.setText(searchBean.getDeviceName());
            // Cuts the list down to the chosen device alone; deleteImage or the picker bring back
            // the full group.
            adapter.getData().clear();
            adapter.getData().add(searchBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id){
            case R.id.searchTxt:
                // Nothing to search before groups have loaded, or when the chosen index has no
                // group, e.g. index 2 with only 2 groups loaded.
                if(dataGroups.size()<=projectIndex){
                    break;
                }
                Intent searchIntent=new Intent(this, RealTimeDataSearchActivity.class);
                Bundle bundle=new Bundle();
                // Hands the current group's device rows to the search screen; the cast requires
                // getDataMapper() to return a Serializable list.
                bundle.putSerializable("serial_key",(Serializable) dataGroups.get(projectIndex).getDataMapper());
                searchIntent.putExtras(bundle);
                // The tapped view is the shared element named myButton1 in the scene transition;
                // the chosen row comes back in onActivityResult.
                startActivityForResult(searchIntent,10003,
                        ActivityOptions.makeSceneTransitionAnimation(this, view, "myButton1").toBundle());
                break;
            case R.id.projectTxt:
            DialogUtils.showOptionPicker(this, alarmSources, projectTxt, new OptionPickListener(){
                @Override
                public void onOptionPicked(int i) {
                    // Picking index i switches the screen to group i and drops any search text.
                    projectTxt.setText(alarmSources.get(i));
                    projectIndex=i;
                    searchTxt.setText("");
                    //更新集合数据
                    adapter.getData().clear();
                    // With fewer groups than picker labels, the list stays empty and noDataTxt is
                    // shown.
                    if(dataGroups.size()>projectIndex){
                        adapter.getData().addAll(dataGroups.get(i).getDataMapper());
                    }
                    adapter.notifyDataSetChanged();
                    noDataTxt.setVisibility(adapter.getData().size()==0? View.VISIBLE: View.GONE);
                }
            });
            break;
            case R.id.deleteImage:
                // Restores the current group's full list after a search narrowed it to one device.
                searchTxt.setText("");
                adapter.getData().clear();
                if(dataGroups.size()>projectIndex){
                    adapter.getData().addAll(dataGroups.get(projectIndex).getDataMapper());
                }
                adapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Requests every group for the project, stores them in dataGroups and fills the adapter with
     * the first group's rows, matching projectIndex 0 at start; errors are routed to this
     * activity's error view.
     */
    public final void loadRealTimeData(){
        Map<String, Object> params=new HashMap<>();
        params.put("projectId",project.getId());
        RxUtils.subscribe(HeatingApi.getInstance().getDeviceRealDataGroups(params),new SubscriberCallback<List<RealTimeDataGroupModel>>(this){
            @Override
            public void onNext(List<RealTimeDataGroupModel> models) {
                super.onNext(models);
                dataGroups.clear();
                dataGroups.addAll(models);
                // An empty response adds no rows, so noDataTxt becomes visible.
                if(!models.isEmpty()){
                    adapter.getData().addAll(models.get(0).getDataMapper());
                }
                adapter.notifyDataSetChanged();
                noDataTxt.setVisibility(adapter.getData().size()==0?View.VISIBLE:View.GONE);
            }
        }.setErrorUIReference(this).setShow(false));
    }
    /**
     * Fetches one device's readings, attaches them under the row at position, then expands it; the
     * row is looked up by position again when the response arrives, so the list must still hold it
     * there.
     */
    public final void loadDeviceItems(String deviceId,final int position){
        Map<String, Object> params=new HashMap<>();
        params.put("deviceId",deviceId);
        RxUtils.subscribe(HeatingApi.getInstance().getRealTimeItems(params),new SubscriberCallback<List<RealTimeItemModel>>(this){
            @Override
            public void onNext(List<RealTimeItemModel> models) {
                super.onNext(models);
                MultiItemEntity multiItemEntity =adapter.getData().get(position);
                if(multiItemEntity instanceof RealTimeDataGroupModel.DataMapperBean){
                    RealTimeDataGroupModel.DataMapperBean dataMapper=(RealTimeDataGroupModel.DataMapperBean)multiItemEntity;
                    // Each reading becomes a sub item of the device row; with an empty response
                    // none is added, the sub item list stays as it was, and the next tap requests
                    // again.
                    for(RealTimeItemModel item:models){
                        dataMapper.addSubItem(item);
                    }
                }
                // Expanding inserts the new sub items into the adapter's list below the device
                // row.
                adapter.expand(position,true);
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * The pinned header mirrors the device row at the top, answers taps like that row, and is
     * shown or hidden by StickyHeaderDecoration as the list scrolls.
     */
    public final void setupStickyHeader() {
        stickContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int position) {
                stickyPosition=position;
                // Only device rows update the header; for other rows it keeps its last title and
                // arrow.
                if(adapter.getData().get(stickyPosition) instanceof RealTimeDataGroupModel.DataMapperBean){
                    RealTimeDataGroupModel.DataMapperBean dataMapper=(RealTimeDataGroupModel.DataMapperBean)adapter.getData().get(stickyPosition);
                    // The arrow points down when the mirrored row is expanded and left when it is
                    // collapsed.
                    arrowImg.setImageResource(dataMapper.isExpanded()?R.mipmap.icon_arrow_down: R.mipmap.icon_arrow_left);
                    tv_title.setText(((RealTimeDataGroupModel.DataMapperBean)adapter.getData().get(stickyPosition)).getDeviceName());
                }
                LogUtils.debug("onDataChange = " + position);
            }
        });
        stickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as a tap on the list row, applied to stickyPosition: toggle if
                // readings are loaded, otherwise fetch them.
                if(adapter.getData().get(stickyPosition) instanceof RealTimeDataGroupModel.DataMapperBean){
                    RealTimeDataGroupModel.DataMapperBean dataMapper=(RealTimeDataGroupModel.DataMapperBean)adapter.getData().get(stickyPosition);
                    if(dataMapper.getSubItems()!=null){
                        if(dataMapper.isExpanded()){
                            adapter.collapse(stickyPosition,true,true);
                        }else{
                            adapter.expand(stickyPosition,true,true);
                        }
                    }else{
                        loadDeviceItems(dataMapper.getDeviceId(),stickyPosition);
                    }
                }
            }

        });
        StickyHeaderDecoration headItemDecoration = new StickyHeaderDecoration(stickContainer, 0);
        headItemDecoration.setOnStickyChangeListener(new StickyChangeListener() {
            @Override
            public void onStickyHidden() {
                LogUtils.debug("onScrollable =");
                stickContainer.reset();
                // INVISIBLE rather than GONE keeps the container's space in the layout while it is
                // hidden.
                stickContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickyShown(int newHeadPos) {
                LogUtils.debug("onScrollable =");
                // Moves the header content to the new pinned position before the container becomes
                // visible.
                stickContainer.scrollChild(newHeadPos);
                stickContainer.setVisibility(View.VISIBLE);
            }
        });

        feetRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(feetRecyclerView);
        // Divider 1 dp high in the color gray_ff363a43, drawn between rows.
        DividerItemDecoration r = new DividerItemDecoration(this, 0, DensityUtils.dp2px(1.0F), getResources().getColor(R.color.gray_ff363a43), 0, 0);
        // The header decoration is added before the divider, so it is the first item decoration on
        // the list.
        feetRecyclerView.addItemDecoration(headItemDecoration);
        feetRecyclerView.addItemDecoration(r);
        feetRecyclerView.setAdapter(adapter);
    }
}

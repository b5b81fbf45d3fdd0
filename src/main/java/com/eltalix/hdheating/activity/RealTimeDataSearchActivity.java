/*
 * Lets the user filter a list of device rows passed in by the caller and return one of them.
 * initData reads the rows from the intent, and initView hands them to DeviceSearchPresenter
 * together with searchEdit. showFilteredItems, the FilterListView callback, refills searchAdapter
 * with the filtered list. Tapping a device row sets RESULT_OK with that row under serial_key and
 * closes the screen, and RealTimeDataActivity reads it in onActivityResult.
 */
package com.eltalix.hdheating.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.BaseMvpActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.adapter.RealTimeDataSearchAdapter;
import com.eltalix.hdheating.model.real.time.RealTimeDataGroupModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.LinearLayoutDividerDecorate;

import app.presenter.DeviceSearchPresenter;
import app.player.util.AppUtils;
import app.listview.FilterListView;

import java.util.ArrayList;
import java.util.List;

import lib.android.base.annotation.LayoutId;

@LayoutId(R.layout.activity_real_time_data_search)
public class RealTimeDataSearchActivity extends BaseMvpActivity<DeviceSearchPresenter> implements View.OnClickListener, FilterListView {
    @BindView(R.id.cancelBtn)
    public Button cancelBtn;
    @BindView(R.id.deleteBtn)
    public ImageView deleteBtn;
    @BindView(R.id.searchEdit)
    public EditText searchEdit;
    @BindView(R.id.recyclerView)
    public FeedRootRecyclerView recyclerView;
    @BindView(R.id.searchResultImg)
    public ImageView searchResultImg;
    @BindView(R.id.noDataNoticeTxt)
    public TextView noDataNoticeTxt;
    /**
     * Device rows from the caller; copied into a MultiItemEntity list before they reach the
     * presenter.
     */
    public List<RealTimeDataGroupModel.DataMapperBean> sourceItems;
    public RealTimeDataSearchAdapter searchAdapter;

    @Override
    public void initData() {
        super.initData();
        // Unchecked cast: the caller must put a list of DataMapperBean under serial_key.
        sourceItems=(List<RealTimeDataGroupModel.DataMapperBean>)getIntent().getExtras().getSerializable("serial_key");
        searchAdapter=new RealTimeDataSearchAdapter(new ArrayList<>());
    }

    @Override
    public void initListener() {
        super.initListener();
        cancelBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity searchItem=searchAdapter.getItem(position);
                // Only device rows can be returned; taps on any other row type do nothing.
                if(searchItem instanceof RealTimeDataGroupModel.DataMapperBean){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serial_key", (RealTimeDataGroupModel.DataMapperBean) searchItem);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    AppUtils.hideKeyboard(RealTimeDataSearchActivity.this);
                    // Closes the screen, delivering the result set just above to the launching
                    // activity.
                    onBackPressed();
                }

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearLayoutDividerDecorate(this));
        recyclerView.setAdapter(searchAdapter);
        // The presenter takes a List of MultiItemEntity, so the DataMapperBean list is copied into
        // one.
        List<MultiItemEntity> multiItemEntities=new ArrayList<>();
        multiItemEntities.addAll(sourceItems);
        // The presenter gets the text field together with the full list to filter.
        mPresenter.searchDevices(searchEdit, multiItemEntities);
    }
    @Override
    public void showFilteredItems(List<MultiItemEntity> multiItemEntities, boolean isEmptyFilterKey) {
        // The keyword is set before the rows are refilled, so they are bound with the current
        // trimmed search text.
        searchAdapter.setKeyword(searchEdit.getText().toString().trim());
        searchAdapter.getData().clear();
        searchAdapter.getData().addAll(multiItemEntities);
        searchAdapter.notifyDataSetChanged();
        // An empty result shows the no-result image and R.string.search_no_result; otherwise both
        // are hidden.
        if(multiItemEntities==null||multiItemEntities.size()==0){
            searchResultImg.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setText(getResources().getText(R.string.search_no_result));
        }else{
            noDataNoticeTxt.setVisibility(View.GONE);
            searchResultImg.setVisibility(View.GONE);
        }

    }
    @Override
    public void injectComponent() {
        // Registers this activity for injection with the activity component.
        getActivityComponent().injectRealTimeDataSearch(this);
    }
    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id){
            case R.id.cancelBtn:
                onBackPressed();
                break;
            case R.id.deleteBtn:
                // Clears only the text field; the list itself is not touched here.
                searchEdit.setText("");
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

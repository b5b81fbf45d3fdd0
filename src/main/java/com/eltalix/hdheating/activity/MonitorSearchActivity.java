/*
 * Search screen for monitor videos within the project passed in the extras, with a type picker
 * whose starting index also comes from the extras. initViews gives the presenter the type and
 * starts a search with the edit field and project id, and results come back through showResults.
 * Tapping a ResultBean row returns it with the current type index as RESULT_OK and closes the
 * screen; the list screen then applies both.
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
import com.eltalix.hdheating.adapter.MonitorSearchAdapter;
import com.eltalix.hdheating.model.monitor.MonitorVideoModel;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.LinearMonitorSearchDividerDecorate;

import app.presenter.MonitorVideoPresenter2;
import app.player.util.AppUtils;
import app.player.util.DialogUtils;
import app.player.util.OptionPickListener;
import app.listview.ItemRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.android.base.annotation.LayoutId;

import net.gtr.framework.util.KeyboardUtils;

/**
 * 简要描述: 视频搜索页
 */
@LayoutId(R.layout.activity_device_search)
public class MonitorSearchActivity extends BaseMvpActivity<MonitorVideoPresenter2> implements View.OnClickListener, ItemRefreshView {
    @BindView(R.id.deleteBtn)
    public ImageView deleteBtn;
    @BindView(R.id.searchEdit)
    public EditText searchEdit;
    @BindView(R.id.cancelBtn)
    public Button cancelBtn;
    @BindView(R.id.projectTxt)
    public TextView projectTxt;
    @BindView(R.id.recyclerView)
    public FeedRootRecyclerView recyclerView;
    @BindView(R.id.noDataNoticeTxt)
    public TextView noDataNoticeTxt;
    @BindView(R.id.searchResultImg)
    public ImageView searchResultImg;

    public ProjectModel project;
    public List<String> alarmSources;

    /**
     * Index into alarmSources, received as "int_key" and returned under the same key, so the
     * caller's heatType follows any change made here.
     */
    public int projectIndex = 0;

    public MonitorSearchAdapter searchAdapter;

    @Override
    public void initData() {
        super.initData();
        project = (ProjectModel) getIntent().getExtras().getSerializable("serial_key");
        projectIndex = getIntent().getExtras().getInt("int_key");
        List<MultiItemEntity> list = new ArrayList<>();
        alarmSources = Arrays.asList(getResources().getStringArray(R.array.alarm_source));

        searchAdapter = new MonitorSearchAdapter(list);
    }

    @Override
    public void initListener() {
        super.initListener();
        projectTxt.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);

        // Only rows that are ResultBean entries close the screen; other entry types in the
        // multi-type list ignore taps. The keyboard is hidden before onBackPressed so it does not
        // stay open over the caller.
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = searchAdapter.getItem(position);
                if (entity instanceof MonitorVideoModel.PageResultBean.ResultBean) {
                    Intent data = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("serial_key", (Serializable) entity);
                    bundle.putInt("int_key", projectIndex);
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);
                    AppUtils.hideKeyboard(MonitorSearchActivity.this);
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deleteBtn:
                searchEdit.setText("");
                break;
            case R.id.projectTxt:
                // The presenter's type is updated before the new search is started, so the search
                // uses the picked type.
                DialogUtils.showOptionPicker(this, alarmSources, projectTxt, new OptionPickListener() {
                    @Override
                    public void onPick(int index) {
                        projectTxt.setText(alarmSources.get(index));
                        projectIndex = index;
                        presenter.setHeatType(projectIndex);
                        presenter.searchVideos(searchEdit, project.getId());
                    }
                });
                break;
            case R.id.cancelBtn:
                onBackPressed();
                break;
        }
    }

    /**
     * The adapter keeps its own list: it is emptied and refilled from datas and gets the trimmed
     * search text as its keyword. An empty result shows the no-result image and message, and any
     * result hides both.
     */
    @Override
    public void showResults(List<MultiItemEntity> datas) {
        searchAdapter.setKeyword(searchEdit.getText().toString().trim());
        searchAdapter.getData().clear();
        searchAdapter.getData().addAll(datas);
        searchAdapter.notifyDataSetChanged();
        if (datas == null || datas.size() == 0) {
            searchResultImg.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setText(getResources().getText(R.string.search_no_result));
        } else {
            noDataNoticeTxt.setVisibility(View.GONE);
            searchResultImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void attachPresenter() {
        getActivityComponent().injectMonitorSearch(this);
    }

    /**
     * The type is set on the presenter before the first search, and the label for the starting
     * index is shown; a projectIndex outside alarmSources would fail at get.
     */
    @Override
    public void initViews() {
        super.initViews();
        presenter.setHeatType(projectIndex);
        projectTxt.setText(alarmSources.get(projectIndex));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearMonitorSearchDividerDecorate(this));
        recyclerView.setAdapter(searchAdapter);
        presenter.searchVideos(searchEdit, project.getId());
    }

    /**
     * Hides the soft keyboard before the base teardown so it does not stay open after this screen
     * closes.
     */
    @Override
    public void onDestroy() {
        KeyboardUtils.hideSoftInput(MonitorSearchActivity.this);
        super.onDestroy();
    }
}

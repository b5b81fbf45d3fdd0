/*
 * Offers a searchable list of projects and returns the one the user taps to the calling screen.
 * initData takes the project list from the App singleton and builds the adapter, which
 * initListeners and initView both use, so it must exist first. Each edit of the search box
 * refilters the full list by project name and hands the matches and the keyword to the adapter.
 * Tapping a real row stores the project on App, puts it in the result intent and closes the
 * screen. The pull-to-refresh and load-more gestures only animate.
 */
package com.eltalix.hdheating.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.LinearLayoutDividerDecorate;
import com.eltalix.hdheating.widget.adapter.CommonAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.adapter.ProjectSearchAdapter;
import app.util.ListFilter;
import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@lib.android.base.annotation.LayoutId(R.layout.activity_project_search)
public class ProjectSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.tv_back)
    public TextView tv_back;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    public ProjectSearchAdapter adapter;
    /**
     * Unfiltered source list; every search filters from here, so shortening the keyword widens the
     * results again.
     */
    public List<ProjectModel> models = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();

        models = App.getInstance().getProjectList();
        adapter = new ProjectSearchAdapter(getContext(), App.getInstance().getProjectList());
    }

    @Override
    public void initListeners() {
        super.initListeners();


        tv_back.setOnClickListener(this);

        // Nothing is loaded here; the header and footer are just closed after a short delay.
        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the footer in its no-more-data state, so later load-more pulls
                        // report the end of the list.
                        smart_refresh_layout.finishLoadMoreWithNoMoreData();
                    }
                }, 600);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smart_refresh_layout.finishRefresh();
                    }
                }, 600);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so leading or trailing spaces do not narrow the match; an empty keyword
                // matches every project because contains of an empty string is true.
                final String keyword = s.toString().trim();
                List<ProjectModel> filterDatasList = ListFilter.filter(models, new ListFilter.Filter<ProjectModel>() {
                    @Override
                    public boolean accept(ProjectModel projectModel) {
                        // Case-sensitive substring match: with names North Station and South
                        // Station, keyword Station keeps both, North keeps one and north keeps
                        // none.
                        return projectModel.getProjectName().contains(keyword);
                    }
                });
                // The adapter receives the keyword alongside the matches; the matched list
                // replaces the rows of the previous search.
                adapter.setKeyword(keyword);
                adapter.setDataList(filterDatasList);
            }
        });

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(CommonAdapter adapter, CommonViewHolder holder, View view, int position) {
                holder.getItemViewType();
                //如果是占位图
                if (holder.getItemViewType() == R.layout.item_search_empty) {
                    return ;
                }
                //存储
                App.getInstance().setSelectedProject((ProjectModel)ProjectSearchActivity.this.adapter.getItem(position));


                // The chosen project comes back under serial_key with RESULT_OK, so the caller
                // must have started this screen for a result to receive it; leaving through
                // tv_back finishes with no result set.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", (Serializable)(ProjectSearchActivity.this.adapter.getItem(position)));
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        recycler_view.addItemDecoration(new LinearLayoutDividerDecorate(this));
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {

            finish();
        }
    }
}

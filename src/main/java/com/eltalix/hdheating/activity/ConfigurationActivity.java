/*
 * Shows one project's configuration items as a list and lets the user open, switch, search and
 * filter them. The option picked in projectTxt sets projectIndex, which chooses between two server
 * loads: loadConfigurations for option 0 and loadProjectConfigurations for any other option. Each
 * load replaces allItems and the adapter rows. A search pick comes back through onActivityResult
 * and narrows the rows with filterById, and deleteImage restores them from allItems. initListener
 * and initView use the adapter and alarmSources built in initData, so initData must run before
 * them.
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
import com.eltalix.hdheating.adapter.ConfigurationAdapter;
import com.eltalix.hdheating.model.configuration.BaseConfigurationModel;
import com.eltalix.hdheating.model.configuration.ConfigurationModel;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.http.HeatingApi;
import app.player.util.DialogUtils;
import app.player.util.OptionPickListener;
import app.ui.dialog.ColorDividerDecoration;

import androidx.recyclerview.widget.DefaultItemAnimator;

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

/**
 * @Description 配置列表界面
 */
@LayoutId(R.layout.activity_configuration_list)
public class ConfigurationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.feedRecyclerView)
    public FeedRootRecyclerView feedRecyclerView;
    @BindView(R.id.projectTxt)
    public TextView projectTxt;
    @BindView(R.id.searchTxt)
    public TextView searchTxt;
    @BindView(R.id.deleteImage)
    public ImageView deleteImage;
    @BindView(R.id.noDataTxt)
    public TextView noDataTxt;

    /**
     * Holds the rows on screen, which may be a filtered subset of allItems; it is created in
     * initData before any listener is attached to it.
     */
    public ConfigurationAdapter adapter;
    /**
     * Read from the launching intent; both loaders send its id, so it must be set before any load
     * runs.
     */
    public ProjectModel project;

    /**
     * Option labels for projectTxt; index 0 is the default label and the option that selects
     * loadConfigurations.
     */
    public List<String> alarmSources;

    /**
     * Index of the picked option. It decides which loader runs and lets each loader drop a
     * response that arrives after the user has switched options.
     */
    public int projectIndex = 0;

    /**
     * Full result of the last successful load; filterById searches it and deleteImage restores the
     * list from it.
     */
    public List<MultiItemEntity> allItems = new ArrayList<>();

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        super.initData();
        allItems = new ArrayList<>();
        adapter = new ConfigurationAdapter(new ArrayList<>());
        // The intent must carry extras with a ProjectModel under "serial_key"; otherwise
        // getExtras() or the later project.getId() calls throw a NullPointerException.
        project = (ProjectModel) getIntent().getExtras().getSerializable("serial_key");
        // The array must have at least one entry, because initView reads entry 0.
        alarmSources = Arrays.asList(getResources().getStringArray(R.array.alarm_source));


    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.configuration_title));

        return builder;
    }

    /**
     * 监听初始化
     */
    @Override
    public void initListener() {
        super.initListener();
        deleteImage.setOnClickListener(this);
        searchTxt.setOnClickListener(this);
        projectTxt.setOnClickListener(this);
        // Pull-to-refresh and load-more are both off, so rows change only through the two loaders,
        // filterById and deleteImage.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.log("mxgraphId == ");
                int mxgraphId = 0;

                //点击
                BaseConfigurationModel baseConfigurationModel = (BaseConfigurationModel) ConfigurationActivity.this.adapter.getData().get(position);
                // Only first-layer ConfigurationModel rows and third-layer ChildrenParentBean rows
                // provide an mxgraphId; any other row type leaves 0, and that 0 is still sent.
                if (baseConfigurationModel instanceof ConfigurationModel) {
                    //第一层
                    mxgraphId = ((ConfigurationModel) baseConfigurationModel).getMxgraphId();
                } else if (baseConfigurationModel instanceof ConfigurationModel.ChildrenBean.ChildrenParentBean) {
                    mxgraphId = ((ConfigurationModel.ChildrenBean.ChildrenParentBean) baseConfigurationModel).getMxgraphId();
                }
                LogUtils.log("mxgraphId == " + mxgraphId);


                Intent intent = new Intent(ConfigurationActivity.this, ConfigurationWebActivity.class);
                Bundle bundle = new Bundle();
                // The id goes to ConfigurationWebActivity as a string under "string_key", for
                // example 25 becomes "25".
                bundle.putString("string_key", String.valueOf(mxgraphId));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        projectTxt.setText(alarmSources.get(0));


        feedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Draws a 1 dp divider in all_line_color between rows; setDrawLastDivider also draws one
        // below the last row.
        ColorDividerDecoration dividerItemDecoration = new ColorDividerDecoration(this, 0, DensityUtils.dp2px(1.0f), getResources().getColor(R.color.all_line_color), 0, 0);
        dividerItemDecoration.setDrawLastDivider(true);
        feedRecyclerView.addItemDecoration(dividerItemDecoration);
        feedRecyclerView.setAdapter(adapter);
        // The first load is always the option-0 query, which matches projectIndex starting at 0
        // and the label set just above.
        loadConfigurations();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is taken as a search pick, whatever the request code. The extras
        // must hold the picked id under "int_key" and its name under "string_key".
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            int numRes = bundle.getInt("int_key");
            String stringRes = bundle.getString("string_key");
            searchTxt.setText(stringRes);
            filterById(numRes);
        }
    }


    @Override
    public boolean isAllowShowProgressUI() {
        return true;
    }

    @Override
    public boolean isAllowDealErrorUI() {
        return true;
    }

    @Override
    public void onErrorReload() {
        super.onErrorReload();
        // Retries the loader for the option that is currently picked, so a failed request is
        // repeated with the same query.
        if (projectIndex == 0) {
            loadConfigurations();
        } else {
            loadProjectConfigurations();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.projectTxt:
                DialogUtils.showOptionPickDialog(ConfigurationActivity.this, alarmSources, projectTxt, new OptionPickListener() {
                    @Override
                    public void onOptionPicked(int optionIndex) {
                        projectTxt.setText(alarmSources.get(optionIndex));
                        // The old option's rows are cleared right away so they do not stay visible
                        // while the new request runs.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        // projectIndex is updated before the request starts, so a late response
                        // from the previous option fails its guard in onNext and is dropped.
                        projectIndex = optionIndex;
                        if (optionIndex == 0) {
                            loadConfigurations();
                        } else {
                            loadProjectConfigurations();
                        }
                    }
                });
                break;
            case R.id.searchTxt:
                //搜索
                Intent intent = new Intent(ConfigurationActivity.this, ConfigurationSearchActivity.class);
                Bundle bundle = new Bundle();
                // The option index becomes the search scope: 0 searches every row, and any other
                // value makes the search screen use only the second-layer rows or their children.
                bundle.putInt("int_key", projectIndex);
                // Sends the rows currently shown, which may already be filtered, not allItems; the
                // search screen reads them back as a list.
                bundle.putSerializable("serial_key", (Serializable) adapter.getData());
                //  searchScope := 0：全部配置项：1：下一级配置项
                intent.putExtras(bundle);
                //  共享元素转场动画
                startActivityForResult(intent, 10001, ActivityOptions.makeSceneTransitionAnimation(ConfigurationActivity.this, v, "myButton1").toBundle());
                break;
            case R.id.deleteImage:
                //清除搜索，恢复全部数据
                searchTxt.setText("");
                // Refills the adapter with a copy of allItems, so allItems itself is never changed
                // and clearing the search can be repeated.
                adapter.getData().clear();
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(allItems);
                adapter.getData().addAll(data);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 加载项目配置列表数据，选项非 0 时使用
     */
    public final void loadProjectConfigurations() {
        // The tree query is keyed only by projectId, while loadConfigurations also sends a type.
        Map<String, Object> queries = new HashMap<>();
        queries.put("projectId", project.getId());
        // setErrorUIReference(this) sends a failed request to this screen's error UI, and its
        // reload path is onErrorReload.
        RxUtils.subscribe(HeatingApi.getInstance().getConfigurationTree(queries), new SubscriberCallback<List<BaseConfigurationModel>>(this) {
            @Override
            public void onNext(List<BaseConfigurationModel> baseConfigurationModel) {
                super.onNext(baseConfigurationModel);
                // A result for an option that is no longer picked is dropped. Otherwise allItems
                // and the adapter data are both replaced.
                if (projectIndex == 0) {
                    return;
                }
                allItems.clear();
                allItems.addAll(baseConfigurationModel);
                adapter.getData().clear();
                adapter.getData().addAll(baseConfigurationModel);
                adapter.notifyDataSetChanged();
                // The empty notice follows the size of the new result, for example it is shown for
                // a zero-item response and hidden for a three-item one.
                noDataTxt.setVisibility(allItems.size() == 0 ? View.VISIBLE : View.GONE);

            }
        }.setErrorUIReference(this).setShow(false));
    }

    /**
     * 加载配置树列表数据，选项为 0 时使用
     */
    public final void loadConfigurations() {
        Map<String, Object> queries = new HashMap<>();
        // Queries configurations with the project id under "id" and a fixed type of 1.
        queries.put("id", project.getId());
        queries.put("type", 1);
        RxUtils.subscribe(HeatingApi.getInstance().getConfigurations(queries), new SubscriberCallback<List<BaseConfigurationModel>>(this) {
            @Override
            public void onNext(List<BaseConfigurationModel> baseConfigurationModel) {
                super.onNext(baseConfigurationModel);
                LogUtils.log("deviceName = " + baseConfigurationModel.size());
                if (projectIndex != 0) {
                    return;
                }
                allItems.clear();
                allItems.addAll(baseConfigurationModel);
                adapter.getData().clear();
                adapter.getData().addAll(baseConfigurationModel);
                adapter.notifyDataSetChanged();
                noDataTxt.setVisibility(allItems.size() == 0 ? View.VISIBLE : View.GONE);

            }
        }.setErrorUIReference(this).setShow(false));
    }

    /**
     * 通过 id 过滤数据
     *
     * @param keyword 要匹配的配置项 id
     */
    public final void filterById(int keyword) {
        // Searches allItems, not the shown rows, so a filter always starts from the last full
        // load. At most one top-level item is kept.
        List<MultiItemEntity> tempItems = new ArrayList<>();
        // The label is needed because a third-layer match is found inside the inner loop, where a
        // plain break would leave only that loop.
        outer:
        for (MultiItemEntity multiItemEntity : allItems) {
            // A first-layer match keeps the item itself. The break here is not inside the inner
            // loop, so it also ends the whole scan.
            if (multiItemEntity instanceof ConfigurationModel) {
                //第一层
                if (((ConfigurationModel) multiItemEntity).getId() == keyword) {
                    tempItems.add(multiItemEntity);
                    break;
                }
            } else if (multiItemEntity instanceof ConfigurationModel.ChildrenBean) {
                //第二层
                ConfigurationModel.ChildrenBean baseConfigurationModel = (ConfigurationModel.ChildrenBean) multiItemEntity;
                if (baseConfigurationModel.getSubItems() != null) {
                    //存在第三层
                    for (Object child : baseConfigurationModel.getSubItems()) {
                        // A match on a third-layer child keeps its second-layer parent, not the
                        // child. For example, with keyword 42 and a ChildrenBean A whose children
                        // have ids 7 and 42, the result is [A].
                        if (child instanceof ConfigurationModel.ChildrenBean.ChildrenParentBean) {

                            if (((ConfigurationModel.ChildrenBean.ChildrenParentBean) child).getId() == keyword) {
                                LogUtils.log("baseConfigurationModel = " + keyword + "," + new com.google.gson.Gson().toJson(child));
                                tempItems.add(multiItemEntity);
                                break outer;
                            }
                        }
                    }
                } else {
                    // A second-layer item is compared by its own id only when it has no sub items;
                    // one that has sub items is matched only through its children.
                    if (baseConfigurationModel.getId() == keyword) {
                        tempItems.add(multiItemEntity);
                        break;
                    }
                }


            }
        }

        // If nothing matches, the list is emptied.
        adapter.getData().clear();
        adapter.getData().addAll(tempItems);
        adapter.notifyDataSetChanged();
        // Expands row 0, the single kept item, so that a parent that matched through a child shows
        // its children.
        adapter.expand(0, true);


    }
}

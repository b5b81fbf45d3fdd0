/*
 * Searches the configuration rows handed over by ConfigurationActivity and returns the picked
 * row's id and name. initData reads the rows and the scope from the intent. prepareSearchData then
 * builds the candidate list in resultModels and gives a copy, together with the search box, to
 * ConfigSearchPresenter: filterConfigs for scope 0 and refreshConfigs otherwise. The presenter's
 * results come back through showItems, and a row click sets RESULT_OK with the row's id and name
 * and closes the screen.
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
import com.eltalix.hdheating.adapter.ConfigurationSearchAdapter;
import com.eltalix.hdheating.model.configuration.BaseConfigurationModel;
import com.eltalix.hdheating.model.configuration.ConfigurationModel;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.eltalix.hdheating.widget.LinearLayoutDividerDecorate;

import app.listview.ItemListView;
import app.presenter.ConfigSearchPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import lib.android.base.util.LogUtils;

import net.gtr.framework.rx.view.TitleManager;
import net.gtr.framework.util.KeyboardUtils;

/**
 * @Description 配置列表中搜索
 */
@LayoutId(R.layout.activity_configuration_search_layout)
public class ConfigurationSearchActivity extends BaseMvpActivity<ConfigSearchPresenter> implements View.OnClickListener, ItemListView {

    @BindView(R.id.recyclerView)
    public FeedRootRecyclerView recyclerView;
    @BindView(R.id.cancelBtn)
    public Button cancelBtn;
    @BindView(R.id.deleteBtn)
    public ImageView deleteBtn;
    @BindView(R.id.searchEdit)
    public EditText searchEdit;
    @BindView(R.id.searchResultImg)
    public ImageView searchResultImg;
    @BindView(R.id.noDataNoticeTxt)
    public TextView noDataNoticeTxt;


    public ConfigurationSearchAdapter adapter;
    /**
     * Candidate rows collected by prepareSearchData; appended to, never cleared, and filled once
     * from initView.
     */
    public List<BaseConfigurationModel> resultModels;
    /**
     * Declared as a ConfigurationModel list but filled with the caller's adapter rows.
     * prepareSearchData tests its elements for ChildrenBean, so the declared element type is not
     * enforced.
     */
    public List<ConfigurationModel> sourceModels;

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        super.initData();
        resultModels = new ArrayList<>();
        sourceModels = (List<ConfigurationModel>) getIntent().getExtras().getSerializable("serial_key");
        // Bundle.getInt returns 0 when the key is missing, which falls back to searching every
        // row.
        searchScope = getIntent().getExtras().getInt("int_key");
        adapter = new ConfigurationSearchAdapter(new ArrayList<>());

    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.configuration_search));
        return builder;
    }



    /**
     * 监听初始化
     */
    @Override
    public void initListener() {
        super.initListener();
        cancelBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击
                BaseConfigurationModel baseConfigurationModel = (BaseConfigurationModel) ConfigurationSearchActivity.this.adapter.getData().get(position);

                LogUtils.log("baseConfigurationModel = "+ new com.google.gson.Gson().toJson(baseConfigurationModel));
                int numRes = 0;
                String stringRes = "";
                // Each of the three layers provides its own id and name; any other row type
                // returns 0 and an empty name.
                if (baseConfigurationModel instanceof ConfigurationModel) {
                    //第一层
                    numRes = ((ConfigurationModel) baseConfigurationModel).getId();
                    stringRes = ((ConfigurationModel) baseConfigurationModel).getName();
                } else if (baseConfigurationModel instanceof ConfigurationModel.ChildrenBean) {
                    //第二层
                    numRes = ((ConfigurationModel.ChildrenBean) baseConfigurationModel).getId();
                    stringRes = ((ConfigurationModel.ChildrenBean) baseConfigurationModel).getName();
                } else if (baseConfigurationModel instanceof ConfigurationModel.ChildrenBean.ChildrenParentBean) {
                    //第三层
                    numRes = ((ConfigurationModel.ChildrenBean.ChildrenParentBean) baseConfigurationModel).getId();
                    stringRes = ((ConfigurationModel.ChildrenBean.ChildrenParentBean) baseConfigurationModel).getName();
                }

                LogUtils.log("baseConfigurationModel = "+numRes);


                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // 添加数据
                bundle.putInt("int_key", numRes);
                bundle.putString("string_key", stringRes);
                intent.putExtras(bundle);
                // The result is set before onBackPressed so that it reaches
                // ConfigurationActivity.onActivityResult when this screen closes.
                setResult(RESULT_OK, intent);

                onBackPressed();

            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearLayoutDividerDecorate(this));
        recyclerView.setAdapter(adapter);
        prepareSearchData();
    }

    @Override
    public void initPresenter() {
        // Registers this screen with the presenter so the presenter can deliver results through
        // showItems.
        getPresenter().attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                //关闭当前界面
                onBackPressed();
                break;
            case R.id.deleteBtn:
                //清空输入框
                searchEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void showItems(List<MultiItemEntity> items, boolean hasData) {
        // The keyword is set before notifyDataSetChanged so the rebound rows see the current
        // search text.
        adapter.setKeyword(searchEdit.getText().toString().trim());
        adapter.getData().clear();
        adapter.getData().addAll(items);
        adapter.notifyDataSetChanged();
        // Shows the no-result image and text for an empty result and hides both otherwise.
        if (items ==null || items.size() == 0) {
            searchResultImg.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setVisibility(View.VISIBLE);
            noDataNoticeTxt.setText(getResources().getText(R.string.search_no_result));
        } else {
            noDataNoticeTxt.setVisibility(View.GONE);
            searchResultImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard before the screen is torn down.
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }


    public final void prepareSearchData() {
        RxUtils.subscribe(Observable.just(true).map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        // With scope 0 every source row is a candidate. Otherwise only
                        // second-layer rows count, and a row that has children is replaced by
                        // those children. For example, for source [M, A with children P1 and P2, B
                        // without children], scope 1 gives [P1, P2, B] and scope 0 gives [M, A,
                        // B].
                        if (searchScope == 0) {
                            //  searchScope := 0：全部配置项：1：下一级配置项
                            resultModels.addAll(sourceModels);
                        } else {
                            // 只取第二层配置项，有子项时取其子项
                            for (BaseConfigurationModel baseConfigurationModel : sourceModels) {
                                if (baseConfigurationModel instanceof ConfigurationModel.ChildrenBean) {
                                    ConfigurationModel.ChildrenBean baseModel = ((ConfigurationModel.ChildrenBean) baseConfigurationModel);
                                    if (baseModel.isHasChild()) {
                                        resultModels.addAll(baseModel.getChildren());
                                    } else {
                                        resultModels.add(baseModel);
                                    }
                                }
                            }
                        }
                        return true;
                    }
                })
                , new SubscriberCallback<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);

                        // The presenter receives a copy, so it never holds resultModels itself.
                        List<BaseConfigurationModel> baseConfigurationModels = new ArrayList<>();
                        baseConfigurationModels.addAll(resultModels);
                        if (searchScope == 0) {
                            ((ConfigSearchPresenter) ConfigurationSearchActivity.this.presenter).filterConfigs(searchEdit, baseConfigurationModels);
                        } else {
                            ((ConfigSearchPresenter) ConfigurationSearchActivity.this.presenter).refreshConfigs(searchEdit, baseConfigurationModels);
                        }

                    }
                });

    }


    /**
     * Starts at 0 and is overwritten in initData. 0 means search every row, and any other value
     * means use only second-layer rows or their children.
     */
    public int searchScope = 0;
}

/*
 * Shows a monitoring screen that pairs a web graph viewer with a grouped, tabbed list of devices.
 * initData builds the adapter over the shared dataTreeList and calls loadData, which requests the
 * group levels, picks a level that has a graph, loads that graph's viewer page into autoWebView
 * and then fetches the level's device data to fill the list and one tab per group. Listeners set
 * in initListener keep the selected tab and the list's scroll position in step. Tapping the device
 * name opens a picker, and its result in onActivityResult clears and refills the same list, tabs
 * and page. Turning the screen switches the web view in and out of full screen.
 */
package com.eltalix.hdheating.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.eltalix.hdheating.BaseActivity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.model.real.time.RealDataDeviceLevelModel;
import com.eltalix.hdheating.model.real.time.RealDataGroupLevelModel;
import com.eltalix.hdheating.widget.XCollapsingToolbarLayout;
import com.eltalix.hdheating.widget.adapter.secondarylist.SecondaryListAdapter;
import com.eltalix.hdheating.widget.drawable.ColorStateListFactory;
import com.eltalix.hdheating.widget.webview.AutoWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import app.adapter.RealDataDeviceAdapter;
import app.http.HeatingApi;
import app.prefs.PrefsHelper;
import app.ui.dialog.DividerItemDecoration;
import app.recycler.adapter.CommonViewHolder;
import app.recycler.secondary.SecondaryListClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import framework.util.DensityUtils;
import framework.core.base.utils.ToastUtils;

import net.gtr.framework.rx.response.CernoHttpCommonResponse;

/**
 * The view fields below are filled by DataMonitoringActivity_ViewBinding from the layout named in
 * this annotation.
 */
@LayoutId(R.layout.activity_data_monitoring)
public class DataMonitoringActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.xcollapsing_layout)
    public XCollapsingToolbarLayout collapsing_layout;
    @BindView(R.id.titleLayout)
    public RelativeLayout titleLayout;
    @BindView(R.id.auto_web_view)
    public AutoWebView autoWebView;
    @BindView(R.id.tab_layout)
    public TabLayout tab_layout;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_device)
    public TextView tv_device;
    @BindView(R.id.iv_search)
    public ImageView iv_search;
    /**
     * Created in initData, and initListener calls setItemClickListener on it, so initData must run
     * before initListener.
     */
    public RealDataDeviceAdapter adapter;
    /**
     * One entry per device group, each holding the group model and its device items. The adapter,
     * the tab builders, the position math in the listeners and the bundles sent to other screens
     * all read it. In this class it is only appended to or cleared, never reassigned.
     */
    public List<SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean>> dataTreeList = new ArrayList<>();
    /**
     * Viewer address built from the chosen graph code and the saved login token, and reloaded on
     * every configuration change.
     */
    public String webUrl;
    /**
     * Level whose graph and devices are shown; set inside loadData's flatMap and from the picker
     * result in onActivityResult.
     */
    public RealDataGroupLevelModel.DetailsBean.LevelInfosBean selectedLevelInfo;

    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(this);
        tv_device.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        // Pull to refresh fetches nothing; it only ends the refresh animation one second later,
        // and load-more does nothing.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshLayout.finishRefresh();
                    }
                }, 1000);

            }
        });
        // The small title is visible only while the collapsing layout reports its scrim as shown.
        collapsing_layout.setOnScrimsListener(new XCollapsingToolbarLayout.ScrimsListener() {
            @Override
            public void onScrimsChanged(XCollapsingToolbarLayout layout, boolean shown) {
                tv_title.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
        adapter.setItemClickListener(new SecondaryListClickListener() {
            @Override
            public void onGroupClick(SecondaryListAdapter adapter, Boolean isExpand, CommonViewHolder holder, int groupPosition) {
                // isExpand is the group's state after the click, so the arrow points up for an
                // open group and down for a closed one.
                if (isExpand) {
                    holder.setImageResource(R.id.iv_arrow_down, R.mipmap.icon_arrow_up);
                } else {
                    holder.setImageResource(R.id.iv_arrow_down, R.mipmap.icon_arrow_down1);
                }
            }

            @Override
            public void onChildClick(SecondaryListAdapter adapter, CommonViewHolder holder, int groupPosition, int childPosition) {
                Intent intent = new Intent(getContext(), RealDataActivity.class);
                Bundle bundle = new Bundle();
                // The whole group list goes along with a single flat index, so the next screen can
                // reach any device without knowing group boundaries.
                bundle.putSerializable("serial_key", (Serializable) dataTreeList);
                // flat index of the child across all groups
                for (int i = 0; i < groupPosition; i++) {
                    // For example, with groups of 3 and 4 devices, a click on child 1 of group 1
                    // gives 1 + 3 = 4.
                    childPosition = childPosition + dataTreeList.get(i).getSubItems().size();
                }
                bundle.putInt("int_key", childPosition);

                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onViewClick(SecondaryListAdapter adapter, CommonViewHolder holder, View view, int viewType) {

            }
        });

        // The cast assumes the list's layout manager is a LinearLayoutManager; it is read once
        // here and captured by both listeners below.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // Selected tab titles are drawn at size 20 and unselected ones at 13, as set in
                // onTabUnselected.
                if (customView != null && customView instanceof TextView) {
                    ((TextView) customView).setTextSize(20);
                }
                // adapter position of the selected group's header, counting expanded children of the groups before it
                int j = 0;
                // For example, if group 0 is expanded with 3 children and group 1 is collapsed,
                // tab 2 gives j = (1 + 3) + 1 = 5. A group whose sub-items are null adds nothing.
                for (int i = 0; i < tab.getPosition(); i++) {
                    if (dataTreeList.get(i).getSubItems() != null) {
                        if (adapter.getExpandStates().get(i)) {
                            j = j + 1 + dataTreeList.get(i).getSubItems().size();
                        } else {
                            j += 1;
                        }
                    }
                }
                // The list only jumps while it is at rest, so a tab that the scroll listener below
                // selects during a scroll does not yank the list back.
                if (recycler_view.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager.scrollToPositionWithOffset(j, 0);
                }
                tab.select();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    ((TextView) customView).setTextSize(13);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the tabs do
        // not follow the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recycler_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (dataTreeList.isEmpty()) {
                        return;
                    }
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();

                    // While the first row is visible, the selected tab is left as it is.
                    if (first == 0) {
                        return;
                    }
                    // keep the selected tab on the group shown in the middle of the list
                    SecondaryListAdapter.ItemPosition itemPosition = adapter.getItemPosition((first + last) / 2);
                    // For example, with rows 4 to 10 visible the middle is row 7; getItemPosition
                    // maps it to its group, and the tab strip moves only when that group differs
                    // from the selected tab.
                    if (tab_layout.getSelectedTabPosition() != itemPosition.getGroupIndex()) {
                        tab_layout.setScrollPosition(itemPosition.getGroupIndex(), 0, true);
                        // Selecting here fires onTabSelected, which enlarges the title; its jump
                        // to the group header runs only when the list is idle.
                        tab_layout.getTabAt(itemPosition.getGroupIndex()).select();

                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is built over the same list object that the network callbacks fill later,
        // which is why they hand it back through setDataList.
        adapter = new RealDataDeviceAdapter(getContext(), dataTreeList, 0);
        // Divider height is 5 dp converted to pixels, drawn in the dark gray colour.
        int dividerHeight = DensityUtils.dpToPx(5);
        DividerItemDecoration divider = new DividerItemDecoration(this, 0, dividerHeight, getResources().getColor(R.color.gray_ff363a43),0,0);
        recycler_view.addItemDecoration(divider);
        recycler_view.setAdapter(adapter);
        // loadData only starts the request, and its page load is posted with runOnUiThread, so
        // setupWebView has already installed the clients before any URL is loaded.
        loadData();
        setupWebView();
        // The web view's back button only leaves landscape, and the full-screen layout is undone
        // in onConfigurationChanged.
        autoWebView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // Toggles between landscape and portrait, which switches full screen through
        // onConfigurationChanged.
        autoWebView.getSwitchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }

    /**
     * Chains two requests: the group-level request, with platform id 2 and the user's project
     * number, and then, through flatMap, the device request for the chosen level. View updates
     * inside the flatMap go through runOnUiThread, since it may run off the main thread.
     */
    public final void loadData() {
        Map<String, Object> groupRequestBody = new HashMap<>();
        groupRequestBody.put("platFormId", 2);
        groupRequestBody.put("projectNo", App.getInstance().getUserInfo().getProjectNo());
        Observable<CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>> observable =
                HeatingApi.getInstance().getRealDataGroupLevel(groupRequestBody).flatMap(new Function<CernoHttpCommonResponse<RealDataGroupLevelModel>, ObservableSource<CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>>>() {
                    @Override
                    public ObservableSource<CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>> apply(CernoHttpCommonResponse<RealDataGroupLevelModel> realDataGroupLevelModelCernoHttpCommonResponse) throws Exception {
                        if (realDataGroupLevelModelCernoHttpCommonResponse != null && realDataGroupLevelModelCernoHttpCommonResponse.isResponseOK() && realDataGroupLevelModelCernoHttpCommonResponse.getResult() != null) {
                            // Only the first detail and its first level info are used. A missing
                            // or empty value at any step falls through to the toast and finish
                            // below.
                            if (realDataGroupLevelModelCernoHttpCommonResponse.getResult().getDetails() != null && !realDataGroupLevelModelCernoHttpCommonResponse.getResult().getDetails().isEmpty() && realDataGroupLevelModelCernoHttpCommonResponse.getResult().getDetails().get(0) != null
                                    && realDataGroupLevelModelCernoHttpCommonResponse.getResult().getDetails().get(0).getLevelInfos() != null && !realDataGroupLevelModelCernoHttpCommonResponse.getResult().getDetails().get(0).getLevelInfos().isEmpty()) {
                                // For a root without graphs whose first child has one, the child
                                // is chosen.
                                selectedLevelInfo = findLeafLevelWithGraph(realDataGroupLevelModelCernoHttpCommonResponse.getResult().getDetails().get(0).getLevelInfos().get(0));
                                // No level with a graph: the user is told, the screen closes, and
                                // the empty observable means onNext never runs.
                                if(selectedLevelInfo == null){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.makeText(DataMonitoringActivity.this.getContext(),"请联系管理员配置分组").show();
                                            finish();
                                        }
                                    });
                                    return Observable.empty();
                                }
                                int levelId = selectedLevelInfo.getLevelId();
                                // Only the first graph of the chosen level is shown.
                                String mxCode = selectedLevelInfo.getMxgraphInfos().get(0).getMxCode();
                                String deviceGroupName = selectedLevelInfo.getLevelName();
                                Map<String, Object> levelRequestBody = new HashMap<>();
                                levelRequestBody.put("levelId", levelId);
                                levelRequestBody.put("mxCode", mxCode);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_device.setText(deviceGroupName);
                                        // The base address comes from the heating.web.monitor
                                        // system property, with a built-in default, followed by
                                        // the viewer path, the graph code and the saved login
                                        // token.
                                        webUrl = System.getProperty("heating.web.monitor", "https://www.monitor-cloud.example/") + "web-mxgraph/#/viewer?mxgraphId=" + mxCode + "&token=" + PrefsHelper.getInstance().getString("login_token", "");
                                        autoWebView.loadUrl(webUrl);
                                    }
                                });
                                // The device request's response becomes the chain's only item,
                                // delivered to onNext below.
                                return HeatingApi.getInstance().getDeviceLevelRealData(levelRequestBody);
                            }
                        }
                        // Reached when the group response failed, had no result or had no first
                        // detail with level infos.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.makeText(DataMonitoringActivity.this.getContext(),"请联系管理员配置分组").show();
                                finish();
                            }
                        });
                        return Observable.empty();
                    }
                });
        RxUtils.subscribe(observable, new SubscriberCallback<CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>>(this) {
            @Override
            public void onError(Throwable e) {
                // Errors are left to the base callback, so after a failure the list and tabs stay
                // as they were.
                super.onError(e);
            }

            @Override
            public void onNext(CernoHttpCommonResponse<List<RealDataDeviceLevelModel>> response) {
                super.onNext(response);
                if (response != null && response.isResponseOK()) {
                    // Each device-level model becomes one group whose children are its device
                    // items. The list is not cleared here, so results add to whatever it already
                    // holds.
                    for (RealDataDeviceLevelModel model : response.getResult()) {
                        dataTreeList.add(new SecondaryListAdapter.DataTree(model, model.getDeviceAndDeviceItemVos()));
                    }
                    if (dataTreeList.isEmpty()) {
                        return;
                    }
                    adapter.setDataList(dataTreeList);

                    for (SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> dataTree : dataTreeList) {
                        TabLayout.Tab tab = tab_layout.newTab();
                        // One tab per group, in list order, so a tab's index equals its group's
                        // index, which both the tab and scroll listeners rely on.
                        tab_layout.addTab(addTab(tab, dataTree.getGroupItem().getDevicetypeName()));
                    }
                    // The first tab's title is given the selected size used in onTabSelected.
                    View customView = tab_layout.getTabAt(0).getCustomView();
                    if (customView != null && customView instanceof TextView) {
                        ((TextView) customView).setTextSize(20);
                    }
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Log.e("DataMonitoringJSBridge", "onActivityResult" + requestCode);
            if (data == null)
                return;
            // Old groups and tabs are dropped before the new request, and the adapter is told so
            // the old rows disappear at once.
            dataTreeList.clear();
            tab_layout.removeAllTabs();
            adapter.setDataList(dataTreeList);
            Bundle bundle = data.getExtras();
            // The picked level arrives under serial_key; here the graph code is read from
            // getMxCode itself, not from the level's first graph as in loadData.
            selectedLevelInfo = (RealDataGroupLevelModel.DetailsBean.LevelInfosBean) bundle.getSerializable("serial_key");
            // With no level, the list and tabs stay empty and the previous page stays loaded.
            if(selectedLevelInfo == null) return;

            webUrl = System.getProperty("heating.web.monitor", "https://www.monitor-cloud.example/") + "web-mxgraph/#/viewer?mxgraphId=" + selectedLevelInfo.getMxCode() + "&token=" + PrefsHelper.getInstance().getString("login_token", "");
            autoWebView.loadUrl(webUrl);

            Map<String, Object> levelRequestBody = new HashMap<>();
            int levelId = selectedLevelInfo.getLevelId();
            String mxCode = selectedLevelInfo.getMxCode();
            levelRequestBody.put("levelId", levelId);
            levelRequestBody.put("mxCode", mxCode);

            Observable<CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>> observable = HeatingApi.getInstance().getDeviceLevelRealData(levelRequestBody);
            RxUtils.subscribe(observable, new SubscriberCallback<CernoHttpCommonResponse<List<RealDataDeviceLevelModel>>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Hands the adapter the list again after a failed request, which was cleared
                    // above.
                    adapter.setDataList(dataTreeList);
                }

                @Override
                public void onNext(CernoHttpCommonResponse<List<RealDataDeviceLevelModel>> response) {
                    super.onNext(response);
                    if (response != null && response.isResponseOK()) {
                        // The device label shows the graph name here, whereas loadData shows the
                        // level name.
                        tv_device.setText(selectedLevelInfo.getMxgraphName());
                        for (RealDataDeviceLevelModel model : response.getResult()) {
                            dataTreeList.add(new SecondaryListAdapter.DataTree(model, model.getDeviceAndDeviceItemVos()));
                        }
                    }else{
                        // A non-OK response leaves the list, tabs and adapter as they were right
                        // after the clear.
                        return;
                    }
                    // An empty result still refreshes the adapter so no rows remain, and no tabs
                    // are built.
                    if (dataTreeList.isEmpty()) {
                        adapter.setDataList(dataTreeList);
                        return;
                    }

                    for (SecondaryListAdapter.DataTree<RealDataDeviceLevelModel, RealDataDeviceLevelModel.DeviceAndDeviceItemVosBean> dataTree : dataTreeList) {
                        TabLayout.Tab tab = tab_layout.newTab();
                        tab_layout.addTab(addTab(tab, dataTree.getGroupItem().getDevicetypeName()));
                    }
                    View customView = tab_layout.getTabAt(0).getCustomView();
                    if (customView != null && customView instanceof TextView) {
                        ((TextView) customView).setTextSize(20);
                    }
                    // Here the adapter gets the list only after the tabs are built.
                    adapter.setDataList(dataTreeList);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The search screen gets the current groups, while the device label opens the level picker
        // whose answer comes back through onActivityResult with request code 2012.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(getContext(), EquipmentSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", (Serializable) dataTreeList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_device:
                startActivityForResult(new Intent(getContext(), DataMonitoringWebViewActivity.class), 2012);
                break;
        }
    }

    /**
     * 设备监测载入WebView
     */
    public final void setupWebView() {
        // Every link opens inside this same WebView; the remaining overrides only call the base
        // behaviour.
        autoWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        autoWebView.getWebView().setWebChromeClient(new WebChromeClient());
        // The mixed content setting is applied only above API 21.
        if (Build.VERSION.SDK_INT > 21) {
            /**
             * 21以上WebView载入https的时候Android5.0以上版本默认不允许加载http与https混合内容
             * setMixedContentMode()
             * 0  MIXED_CONTENT_ALWAYS_ALLOW 允许http和https混合
             * 1  MIXED_CONTENT_NEVER_ALLOW 不允许http和https混合
             * 2  MIXED_CONTENT_COMPATIBILITY_MODE 兼容模式，允许加载部分不安全内容
             */
            autoWebView.getWebView().getSettings().setMixedContentMode(0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the header, tabs and list, turns off nested scrolling and puts the web
        // view in full screen; portrait undoes the same steps in reverse order.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleLayout.setVisibility(View.GONE);
            tab_layout.setVisibility(View.GONE);
            recycler_view.setVisibility(View.GONE);
            smartRefreshLayout.setNestedScrollingEnabled(false);
            autoWebView.enterFullScreen(this);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            autoWebView.exitFullScreen(this);
            smartRefreshLayout.setNestedScrollingEnabled(true);
            titleLayout.setVisibility(View.VISIBLE);
            tab_layout.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.VISIBLE);
        }
        // The current viewer page is loaded again after every orientation change.
        autoWebView.loadUrl(webUrl);
        super.onConfigurationChanged(newConfig);
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in full screen returns to portrait when in landscape, which ends full screen
        // through onConfigurationChanged, or else just leaves full screen. The key is consumed
        // either way, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && autoWebView.isFullScreen()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                autoWebView.exitFullScreen(getContext());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // first level along the first-child path that has a graph, or null if none has one
    public final RealDataGroupLevelModel.DetailsBean.LevelInfosBean findLeafLevelWithGraph(RealDataGroupLevelModel.DetailsBean.LevelInfosBean levelInfosBean) {
        // Only the first child is followed at each step. For example, a root with no graph whose
        // first child has neither graph nor children gives null, whatever the other children hold.
        if (levelInfosBean.getMxgraphInfos().isEmpty()) {
            if (levelInfosBean.getChildren().isEmpty()) {
                return null;
            }
            return findLeafLevelWithGraph(levelInfosBean.getChildren().get(0));
        } else {
            return levelInfosBean;
        }
    }

    /**
     * Builds the tab's custom title view: white when selected and white_40_percent otherwise,
     * while the text size is changed by the tab listener.
     */
    public final TabLayout.Tab addTab(TabLayout.Tab tab, String title) {
        // Inflated without a parent; the tab takes it as its custom view.
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, null);
        TextView tv_tab_title = customView.findViewById(R.id.tv_tab_title);
        tv_tab_title.setText(title);
        ColorStateListFactory.Builder builder = new ColorStateListFactory.Builder(getContext());
        builder.setSelectedColor(R.color.white);
        builder.setDefaultColor(R.color.white_40_percent);
        tv_tab_title.setTextColor(builder.build().create());
        tab.setCustomView(customView);
        return tab;
    }
}

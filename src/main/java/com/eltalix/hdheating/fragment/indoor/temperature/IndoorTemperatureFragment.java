/*
 * Shows a project's indoor temperature records as a paged list with sticky date headers, and
 * starts adding, editing and deleting records. initData reads the sign flag and project from the
 * arguments and creates the adapter. setListeners and initView then attach the refresh callbacks,
 * the list decorations and the first load to that adapter, so initData has to run first. The
 * presenter drives loading: it calls back into getRequest for the request built from project,
 * dayKey and signFlag, and into getAdapter, getRefreshLayout and showDataFlag to show results.
 * Adding goes through a permission request before opening the add screen. Deleting asks for
 * confirmation, sends a request, then edits the local list directly.
 */
package com.eltalix.hdheating.fragment.indoor.temperature;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.activity.indoortemperature.AddIndoorTemperatureActivity;
import com.eltalix.hdheating.activity.indoortemperature.IndoorTemperatureInputActivity;
import com.eltalix.hdheating.activity.indoortemperature.UpdateIndoorTemperatureActivity;
import com.eltalix.hdheating.adapter.IndoorTemperatureInputAdapter;
import com.eltalix.hdheating.fragment.BaseMvpFragment;
import com.eltalix.hdheating.fragment.CommonDialog;
import com.eltalix.hdheating.model.IKeyAppListProxy;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureItemData;
import com.eltalix.hdheating.model.indoor.IndoorTemperatureTimeData;
import com.eltalix.hdheating.model.project.ProjectModel;
import com.eltalix.hdheating.request.TemperatureInputRequest;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.oubowu.stickyitemdecoration.OnStickyChangeListener;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.oubowu.stickyitemdecoration.StickyItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.layout.ToggleView;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.permission.PermissionRequester;
import app.presenter.IndoorTemperaturePresenter;
import app.player.util.DateUtils;
import app.ui.dialog.DividerItemDecoration;
import app.http.HeatingApi;

import java.util.ArrayList;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;
import lib.app.base.rx.adapter.AppListAdapter;
import framework.util.DensityUtils;
import lib.android.base.util.LogUtils;

import net.gtr.framework.rx.request.CernoHttpPageRequest;

@LayoutId(R.layout.fragment_indoor_temperature_input_status_layout)
public class IndoorTemperatureFragment extends BaseMvpFragment<IndoorTemperaturePresenter> implements IKeyAppListProxy.IAppListView,
        View.OnClickListener, IndoorTemperatureInputAdapter.ItemActionListener, PermissionCallback {
    // 0 leaves the sign flag out of the request
    public int signFlag = 0;
    /**
     * Sent in every request. setDayKeyAndReload sets it, and pull-to-refresh resets it to "".
     */
    public String dayKey = "";
    /**
     * Read from the "serial_key" argument. getRequest dereferences it, so it must be non-null
     * before the first load.
     */
    public ProjectModel project;
    /**
     * Set from outside through setListener and may stay null. Every use checks for null first.
     */
    public ToggleView listener;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noticeLayout)
    public RelativeLayout noticeLayout;
    @BindView(R.id.containLayout)
    public RelativeLayout containLayout;
    @BindView(R.id.stick_container)
    public StickyHeadContainer stickContainer;
    @BindView(R.id.recyclerView)
    public FeedRootRecyclerView feedRootRecyclerView;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * The last adapter position reported by the sticky header container.
     */
    public int stickyPosition;

    public IndoorTemperatureInputAdapter adapter;

    @Override
    public void initData() {
        super.initData();

        // getArguments() must be non-null here. getInt returns 0 when "int_key" is absent, which
        // means no sign flag is sent.
        signFlag = getArguments().getInt("int_key");
        project = (ProjectModel) getArguments().getSerializable("serial_key");

        // The adapter starts empty. The presenter fills it through getAdapter().
        ArrayList<MultiItemEntity> data =  new ArrayList<>();
        adapter = new IndoorTemperatureInputAdapter(data);
        adapter.setListener(this);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        addTotalBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        containLayout.setOnClickListener(this);

        // Both refresh and load more are on. Load more can fire even when the rows do not fill the
        // screen, so a short first page can still page further.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing dayKey before the refresh drops any day filter, so pulling down reloads
                // every day.
                dayKey = "";
                mPresenter.refresh();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.log("onItemClick == " + position);
                // Time header rows are ignored. Record rows are handled through onCardClick and
                // onDeleteClick instead.
                MultiItemEntity entity =  (MultiItemEntity) IndoorTemperatureFragment.this.adapter.getItem(position);

                if (entity instanceof IndoorTemperatureTimeData) {
                    return;
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setupRecyclerView();
        // The first page is requested with loadMore, not refresh, and dayKey is still "" at this
        // point.
        mPresenter.loadMore();
    }

    public final void setupRecyclerView() {
        // When the pinned header changes to a time row, the title shows its date converted from
        // DATE_PATTERN to DISPLAY_PATTERN and the host activity receives that row. The cast
        // requires the host to be an IndoorTemperatureInputActivity.
        stickContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                stickyPosition = pos;

                if (adapter.getData().get(stickyPosition) instanceof IndoorTemperatureTimeData) {
                    IndoorTemperatureTimeData data = (IndoorTemperatureTimeData) adapter.getData().get(stickyPosition);
                    tv_title.setText(DateUtils.convert(data.getDate(), DateUtils.DATE_PATTERN, DateUtils.DISPLAY_PATTERN));

                    ((IndoorTemperatureInputActivity)(getActivity())).setTimeData(data);
                }
                LogUtils.log("onDataChange = " + pos);
            }
        });

        // onScrollable shifts the container by the sticky height and shows it. onInVisible resets
        // the container and hides it, keeping its space.
        StickyItemDecoration controller = new StickyItemDecoration(stickContainer, 0);
        controller.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onScrollable(int stickyHeight) {
                LogUtils.log("onScrollable =" );
                stickContainer.scrollChild(stickyHeight);
                stickContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInVisible() {
                LogUtils.log("onScrollable =" );
                stickContainer.reset();
                stickContainer.setVisibility(View.INVISIBLE);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getAttachedContext(), LinearLayoutManager.VERTICAL, false);
        feedRootRecyclerView.setLayoutManager(layoutManager);

        // The 10dp values pass through DensityUtils.dp, so the divider spacing scales with screen
        // density.
        DividerItemDecoration decoration = new DividerItemDecoration(getAttachedContext(), 0,
                DensityUtils.dp(10.0F), getResources().getColor(R.color.gray_ff363a43), DensityUtils.dp(10.0F),
                DensityUtils.dp(10.0F));

        feedRootRecyclerView.addItemDecoration(controller);
        feedRootRecyclerView.addItemDecoration(decoration);

        // The adapter is attached after both decorations and the layout manager are in place.
        feedRootRecyclerView.setAdapter(adapter);
    }

    @Override
    public void injectPresenter(){
        getFragmentComponent().injectIndoorTemperature(this);
    }

    @Override
    public boolean isAllowDealErrorUI(){return  true;}

    @Override
    public boolean isAllowShowProgressUI(){return  true;}

    @Override
    public void showProgress(){};

    @Override
    public void hideProgress(){};

    /**
     * showFlag true shows the notice and hides addTotalBtn. The toggle is checked only when
     * showFlag is true and signFlag is 0. For example, showFlag true with signFlag 2 shows the
     * notice but unchecks the toggle, and showFlag false always unchecks it.
     */
    @Override
    public void showDataFlag(boolean showFlag){
        noticeLayout.setVisibility(showFlag?View.VISIBLE:View.GONE);
        if (showFlag && signFlag==0) {
            if (listener!=null) {
                listener.setChecked(true);
            }
        } else {
            if (listener!=null) {
                listener.setChecked(false);
            }
        }
        addTotalBtn.setVisibility(showFlag?View.GONE:View.VISIBLE);
    }

    @Override
    public void hideNoNetWorkView(){

    }

    @Override
    public AppListAdapter<MultiItemEntity> getAdapter() {
        return adapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public void onLoadDataEnd(boolean hasErr) {
    }

    /**
     * Called by the presenter for each load. With project number P, dayKey "" and signFlag 0, the
     * request carries P and "" and no sign flag. With signFlag 1 it carries 1 as well.
     */
    @Override
    public CernoHttpPageRequest getRequest() {
        TemperatureInputRequest bean = new TemperatureInputRequest();
        bean.setProjectNo(project.getProjectNo());
        bean.setDayKey(dayKey);
        if (signFlag!=0) {
            bean.setSignFlag(signFlag);
        }
        bean.setPageRequest(new TemperatureInputRequest.PageRequest());
        return bean;
    }

    /**
     * Opens the edit screen with the record and project, using request code 10005.
     * onActivityResult only logs, so the list is not reloaded from here.
     */
    @Override
    public void onCardClick(IndoorTemperatureItemData.ResultBean data) {
        Intent intent = new Intent(getAttachedContext(),UpdateIndoorTemperatureActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable("default_indoor_data",data);
        bd.putSerializable("serial_key",project);
        intent.putExtras(bd);
        startActivityForResult(intent,10005);
    }

    @Override
    public void onDeleteClick(int pos) {
        showDeleteDialog(pos);
    }

    /**
     * deleteItem runs only on confirm. Both buttons dismiss the dialog.
     */
    public void showDeleteDialog(final int pos) {
        final CommonDialog dialog = new CommonDialog();
        dialog.setContent("您确定删除吗？");
        dialog.setCancelText(getAttachedContext().getResources().getString(R.string.cancel));
        dialog.setConfirmText(getAttachedContext().getResources().getString(R.string.sure));
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteItem(pos);

                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * Removes the first header whose date equals the record's month title. The break right after
     * remove is required, because continuing the for-each after removing from the list would throw
     * ConcurrentModificationException.
     */
    public final void removeTimeDataFor(IndoorTemperatureItemData.ResultBean resultBean) {
        for (MultiItemEntity item : adapter.getData()) {
            if (item instanceof IndoorTemperatureTimeData) {
                IndoorTemperatureTimeData indoorTemperatureTimeData = (IndoorTemperatureTimeData) item;
                if (indoorTemperatureTimeData.getDate().equals(resultBean.getMonthTitle())) {
                    LogUtils.log("resultBean = " + new com.google.gson.Gson().toJson(indoorTemperatureTimeData));
                    adapter.getData().remove(indoorTemperatureTimeData);
                    break;
                }
            }
        }
    }

    /**
     * Returns true if any record row still in the list shares the month title. Header rows are
     * skipped.
     */
    public final boolean containsMonthTitle(IndoorTemperatureItemData.ResultBean resultBean) {
        for (MultiItemEntity item : adapter.getData()) {
            if (item instanceof IndoorTemperatureItemData.ResultBean) {
                IndoorTemperatureItemData.ResultBean result = (IndoorTemperatureItemData.ResultBean) item;

                if (result.getMonthTitle().equals(resultBean.getMonthTitle())) {
                    LogUtils.log("resultBean = " + new com.google.gson.Gson().toJson(result));
                    return true;
                }
            }
        }

        return false;
    }

    public final void deleteItem(final int pos) {
        // pos must point at a record row, or this cast throws. The row is read before the request,
        // and pos is reused in the callback, so the list must not change in between.
        IndoorTemperatureItemData.ResultBean deleteBean = (IndoorTemperatureItemData.ResultBean) adapter.getData().get(pos);

        RxUtils.subscribe(HeatingApi.getInstance().getDetailObject("" + deleteBean.getId()), new SubscriberCallback<Object>(this) {
            @Override
            public void onNext(Object obj) {
                super.onNext(obj);

                // The row is removed first so that containsMonthTitle sees only the remaining
                // rows. For example, deleting the only record of a month leaves no match, and its
                // header is removed too.
                adapter.getData().remove(pos);

                if (!containsMonthTitle(deleteBean)) {
                    removeTimeDataFor(deleteBean);
                }

                // A full refresh of the list view, since either one or two rows may have gone.
                adapter.notifyDataSetChanged();

                // An empty list triggers a reload from the presenter instead of leaving a blank
                // screen.
                if (adapter.getData().size() == 0) {
                    mPresenter.refresh();
                }

                if (IndoorTemperatureFragment.this.listener != null) {
                    IndoorTemperatureFragment.this.listener.setSelectedIndex(signFlag);
                }
            }
        });
    }

    @Override
    public void onErrorReload() {
        super.onErrorReload();

        // Error retry always reloads with the current dayKey.
        mPresenter.refresh();
    }

    @Override
    public String[] getRequestedPermissions() {
        return PermissionUtils.getRequestedPermissions(this);
    }

    @Override
    public String[] getDeniedPermissions() {
        return PermissionUtils.getDeniedPermissions(this);
    }

    /**
     * The key stays in effect for later loads, including load more, until pull-to-refresh clears
     * it.
     */
    public void setDayKeyAndReload(String key) {
        this.dayKey = key;
        mPresenter.refresh();
    }

    public void reloadData() {
        mPresenter.refresh();
    }

    /**
     * On grant, opens the add screen for the project with request code 10004. On denial, nothing
     * happens.
     */
    @Override
    public void onPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            Intent intent = new Intent(getActivity(),AddIndoorTemperatureActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("serial_key",project);
            intent.putExtras(bd);
            startActivityForResult(intent,10004);
        }
    }

    /**
     * Requests the permissions PermissionUtils lists for this fragment. The result arrives in
     * onPermissionResult.
     */
    public final void checkPermissions() {
        PermissionRequester requester = new PermissionRequester(this);
        requester.setCallback(this);

        requester.requestPermissions(getRequestedPermissions());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("onActivityResult = " + resultCode);
    }

    @BindView(R.id.addTotalBtn)
    public Button addTotalBtn;
    @BindView(R.id.addBtn)
    public Button addBtn;
    @BindView(R.id.tv_nodata)
    public TextView noDataTxt;
    @Override
    public void onClick(View v) {
        // Both add buttons take the same path: permission check first, then the add screen.
        switch (v.getId()) {
            case R.id.addBtn:
            case R.id.addTotalBtn:
                checkPermissions();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the toggle that showDataFlag and deleteItem update. null is allowed.
     */
    public void setListener(ToggleView listener) {
        this.listener = listener;
    }

}

/*
 * Shows one filtered, paged list of work orders and keeps it in step with the server. initData
 * reads the status filter and user flag and creates the adapter. initView wires the list and the
 * event-bus observers and makes the first request, and initListener attaches refresh, paging and
 * item handlers to that adapter. Every reload goes through loadOrders: page 1 replaces the list
 * and higher pages append to it.
 */
package com.eltalix.hdheating.activity.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.app.App;
import com.eltalix.hdheating.fragment.CommonDialog;
import com.eltalix.hdheating.fragment.BaseLazyFragment;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.layout.DialogCallback;
import app.player.util.AppUtils;
import app.player.util.PlayerUtils;
import app.workorder.ui.WorkorderDeleteClickListener;
import app.workorder.ui.WorkorderItemClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;

import lib.android.base.annotation.LayoutId;
import framework.rx.RxUtils;
import lib.android.base.rx.SubscriberCallback;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;
import net.gtr.framework.rx.response.CernoHttpCommonResponse;

import app.http.HeatingApi;
import com.heating.app.ui.state.ErrorState;
import app.heating.common.ui.state.EmptyState;

//工单列表
@LayoutId(R.layout.fragment_workorder_list)
public class WorkorderListFragment extends BaseLazyFragment {
    @BindView(R.id.stateLayout)
    public StateLayout stateLayout;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    /**
     * Default only; initData overwrites it with the "string_key" argument, which is null if that
     * argument is missing.
     */
    public String orderStatus = OrderStatus.ALL.name();
    public WorkOrderAdapter adapter;
    public PopupWindow popupWindow;

    /**
     * One-based page number sent with every request; the refresh paths reset it to 1, and
     * load-more raises it before requesting.
     */
    public int currentPage = 1;
    public String dealName = "";
    public boolean filterUser;

    public WorkorderListFragment() {
        ArrayList<WorkOrderModel> orderModels = new ArrayList<>();
    }

    @Override
    public void initListener() {
        // The listeners below use adapter, so it must already have been created in initData, or
        // setOnItemClickListener throws NullPointerException.
        super.initListener();
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so that loadOrders asks for the next page;
                // finishFailedLoad lowers it again if that request fails.
                currentPage++;
                loadOrders();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                loadOrders();
            }
        });


        // Routes by role, checked in this order. An executor opens the detail view for status "OK"
        // and otherwise the edit screen with WORK_ORDER_STATUS 3. The dealer opens the edit screen
        // with WORK_ORDER_STATUS 2 only while the status is "WAIT", and otherwise the detail view.
        // Anyone else gets the detail view, and a user who is both executor and dealer is handled
        // as executor.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(PlayerUtils.isExecutorCurrentUser((WorkOrderModel)adapter.getData().get(position)))  //被指派人
            {
                if(((WorkOrderModel)adapter.getData().get(position)).getOrderStatus().equals("OK")){
                    startActivity(new Intent(getRxActivity(), WorkOrderDetailActivity.class).putExtra("model",(Serializable)adapter.getData().get(position)));
                }else {
                    startActivity(new Intent(getRxActivity(), WorkOrderEditActivity.class)
                            .putExtra("WORK_ORDER_STATUS",3)
                            .putExtra("model",(Serializable)adapter.getData().get(position)));
                }
            }else if(PlayerUtils.isDealtByCurrentUser((WorkOrderModel)adapter.getData().get(position)))    //办理人
            {
                if(((WorkOrderModel)adapter.getData().get(position)).getOrderStatus().equals("WAIT")){
                    startActivity(new Intent(getRxActivity(), WorkOrderEditActivity.class)
                            .putExtra("WORK_ORDER_STATUS",2)
                            .putExtra("model",(Serializable)adapter.getData().get(position)));
                }else{
                    startActivity(new Intent(getRxActivity(), WorkOrderDetailActivity.class).putExtra("model",(Serializable)adapter.getData().get(position)));
                }
            }else{
                startActivity(new Intent(getRxActivity(), WorkOrderDetailActivity.class).putExtra("model",(Serializable)adapter.getData().get(position)));
            }
        });

        // 编辑、删除菜单
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.iv_menu)
            {
                View contentView = getLayoutInflater().inflate(R.layout.layout_popupwindow,null);
                TextView tv_edit = contentView.findViewById(R.id.tv_edit);
                TextView tv_delete = contentView.findViewById(R.id.tv_delete);

                // Sized 160 by 120 dp and made focusable by the last argument; outside touches are
                // enabled so that tapping elsewhere dismisses it. The instance is kept in
                // popupWindow, where getPopupWindow can reach it.
                popupWindow = new PopupWindow(contentView, (int) AppUtils.dp2px(getContext(),160.0F), (int) AppUtils.dp2px(getContext(),120.0F), true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                tv_edit.setOnClickListener(new WorkorderItemClickListener(this, position));
                tv_delete.setOnClickListener(new WorkorderDeleteClickListener(this, position));
                popupWindow.showAsDropDown(view);
            }
        });

    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        stateLayout.getState(ErrorState.class).setOnRetryClickListener(v -> {
            currentPage = 1;
            loadOrders();
        });
        // Fires after a successful deleteOrder, which posts this key, and on any other REFRESH
        // post; the payload is ignored and the list restarts at page 1.
        LiveEventBus.get("REFRESH").observe(this, s -> {
            currentPage = 1;
            loadOrders();
        });

        // Stores the posted name as the filter and reloads from page 1, so rows filtered by an
        // earlier name are replaced.
        LiveEventBus.get("DEALUSER",String.class).observe(this, s -> {
            dealName = s;
            currentPage = 1;
            loadOrders();
        });

        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getRxActivity()));
        feetRecyclerView.setAdapter(adapter);

        loadOrders();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Skips the reload until initView has run, since loadOrders touches the refresh and state
        // layouts.
        if (isViewInitialized()) {
            currentPage = 1;
            loadOrders();
        }
    }

    @Override
    public void initData() {
        super.initData();
        orderStatus = getArguments().getString("string_key");
        filterUser = getArguments().getBoolean("filterUser");
        adapter = new WorkOrderAdapter(R.layout.item_workorder_info_layout, new ArrayList<>());
    }

    //delete order
    public final void deleteOrder(long orderId){
        // The delete endpoint takes a list of ids, so the single order is wrapped in a one-element
        // list. On success the REFRESH post sends this fragment's own observer back to page 1.
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(orderId);
        RxUtils.subscribe(HeatingApi.getInstance().deleteRecords(ids), new SubscriberCallback<CernoHttpCommonResponse<Object>>(this){
            @Override
            public void onNext(CernoHttpCommonResponse<Object> t) {
                super.onNext(t);
                if (t.isResponseOK()) {
                    LiveEventBus.get("REFRESH").post("true");
                }
            }
        });
    }

    //获取数据
    public final void loadOrders() {
        CernoHttpCommonRequest r = new CernoHttpCommonRequest();
        r.put("projectNo",App.getInstance().getUserInfo().getProjectNo());
        r.put("currentPage",currentPage);
        r.put("pageSize",100);
        r.put("orderStatus",orderStatus);
        r.put("dealName",dealName);
        // Only a true flag is sent; when false, the key is left out of the request.
        if(filterUser) r.put("filterUser",filterUser);


        RxUtils.subscribe(HeatingApi.getInstance().getWorkOrderList(r.toRequestBody()), new SubscriberCallback<CernoHttpCommonResponse<WorkOrderListModel>>(
            this) {
            @Override
            public void onNext(CernoHttpCommonResponse<WorkOrderListModel> baseResponse) {
                super.onNext(baseResponse);
                if (baseResponse.isResponseOK()) {
                    if(baseResponse.getResult() != null){
                        // Example: with totalPage 3, page 2 keeps load-more enabled, while page 3
                        // marks the list as having no more data. A totalPage of 0 or 1 ends paging
                        // on page 1.
                        if (currentPage < baseResponse.getResult().getTotalPage()) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Page 1 replaces all rows, which is what makes refresh, retry and the
                        // event reloads drop stale items; later pages are appended.
                        if(currentPage == 1){
                            adapter.setNewData(baseResponse.getResult().getResult());
                            smartRefreshLayout.finishRefresh();
                        } else {
                            adapter.addData(baseResponse.getResult().getResult());
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                    // Decided on all rows the adapter holds, not just this response, so a null
                    // result or an empty later page still shows content when earlier rows exist.
                    if (adapter.getData().size() > 0) {
                        stateLayout.showContent();
                    } else {
                        stateLayout.showState(EmptyState.class);
                    }
                } else {
                    // A non-OK response and a thrown error both end in the error state, whose
                    // retry reloads from page 1. The failed page is requested again next time.
                    finishFailedLoad();
                    stateLayout.showState(ErrorState.class);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishFailedLoad();
                stateLayout.showState(ErrorState.class);
            }
        }.setShow(true));
    }

    /**
     * Undoes the load-more step: a failed page 3 leaves currentPage at 2, while page 1 is never
     * lowered. Both indicators are finished because the failure may come from either a refresh or
     * a load-more.
     */
    private void finishFailedLoad() {
        if (currentPage > 1) {
            currentPage--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /** Asks the question in a confirm dialog and hands the answer to the callback. */
    public static void dispatchResult(WorkorderListFragment fragment, String message, DialogCallback callback) {
        CommonDialog dialog = new CommonDialog();
        dialog.setMessage(message);
        dialog.setCancelListener(() -> {
            dialog.dismiss();
            callback.onCancel();
        });
        dialog.setConfirmListener(() -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        // Shown through the fragment's child fragment manager with an empty tag; each button
        // dismisses the dialog before calling the callback.
        dialog.show(fragment.getChildFragmentManager(), "");
    }

    /**
     * Returns the popup created by the most recent menu click, or null if no menu has been opened
     * yet.
     */
    public static PopupWindow getPopupWindow(WorkorderListFragment fragment) {
        return fragment.popupWindow;
    }

    public static void callDeleteOrder(WorkorderListFragment fragment, long orderId) {
        fragment.deleteOrder(orderId);
    }
}

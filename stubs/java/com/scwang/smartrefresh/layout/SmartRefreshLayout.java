// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout library).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import e.a0.a.b.e.j_2;

/**
 * A container of one content view that keeps the pull state: whether refresh and load-more are
 * enabled, whether a refresh or a load is running, and whether there is no more data.
 * {@link #autoRefresh()} and {@link #autoLoadMore()} start a pull as a finger would, calling the
 * listener; the finish methods end it.
 */
public class SmartRefreshLayout extends FrameLayout implements j_2 {

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- settings ----

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    /** setEnableRefresh. */
    public SmartRefreshLayout d(boolean enabled) {
        return setEnableRefresh(enabled);
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    /** setEnableLoadMore. */
    public SmartRefreshLayout I(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        this.enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** setEnableLoadMoreWhenContentNotFull. */
    public SmartRefreshLayout H(boolean enabled) {
        return setEnableLoadMoreWhenContentNotFull(enabled);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /** setOnRefreshListener. */
    public SmartRefreshLayout K(OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
        // A listener turns load-more on unless setEnableLoadMore has decided it.
        if (listener != null && !manualLoadMore) {
            enableLoadMore = true;
        }
        return this;
    }

    /** setOnRefreshLoadMoreListener. */
    public SmartRefreshLayout L(OnRefreshLoadMoreListener listener) {
        return setOnRefreshLoadMoreListener(listener);
    }

    // ---- pulls ----

    /** Starts a refresh as a pull down would; false when refresh is off or a pull is running. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load as a pull up would; false when load-more is off, ended or a pull is running. */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        noMoreData = false;
        return this;
    }

    /** finishRefresh. */
    public SmartRefreshLayout z() {
        return finishRefresh();
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, Math.max(0, delayed));
        return this;
    }

    /** finishRefresh(delayed). */
    public SmartRefreshLayout a(int delayed) {
        return finishRefresh(delayed);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** finishLoadMore. */
    public SmartRefreshLayout v() {
        return finishLoadMore();
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, Math.max(0, delayed));
        return this;
    }

    /** finishLoadMore(delayed). */
    public SmartRefreshLayout w(int delayed) {
        return finishLoadMore(delayed);
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    /** finishLoadMoreWithNoMoreData. */
    public SmartRefreshLayout y() {
        return finishLoadMoreWithNoMoreData();
    }

    // ---- state ----

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }
}

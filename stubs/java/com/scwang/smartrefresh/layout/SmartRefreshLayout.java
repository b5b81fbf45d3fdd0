// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout library).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A container of one content view that keeps the pull state: whether refresh and load-more are
 * enabled, whether a refresh or a load is running, and whether there is no more data.
 * {@link #autoRefresh()} and {@link #autoLoadMore()} start a pull as a finger would, calling the
 * listener; the finish methods end it. A finger's drag down by more than {@link #PULL_DP} that
 * starts with the content at its top starts a refresh; one up with the content at its end starts a
 * load. A line at the top ("正在刷新...") or bottom ("正在加载...") shows while one runs.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** How far (dp) a finger pulls before letting go starts a refresh or a load. */
    private static final int PULL_DP = 80;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private TextView refreshingLine;
    private TextView loadingLine;
    private float downX;
    private float downY;
    /** The drag under way: 1 pulls down to refresh, -1 up to load, 0 neither (yet). */
    private int pull;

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

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        this.enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** setOnRefreshListener. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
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

    // ---- pulls ----

    /** Starts a refresh as a pull down would; false when refresh is off or a pull is running. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        showLines();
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
        showLines();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        noMoreData = false;
        showLines();
        return this;
    }

    /** finishRefresh(delayed). */
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        showLines();
        return this;
    }

    /** finishLoadMore(delayed). */
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, Math.max(0, delayed));
        return this;
    }

    /** finishLoadMoreWithNoMoreData. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        showLines();
        return this;
    }

    // ---- a finger ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (track(event) != 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = (event.getY() - downY) * pull;
            if (pulled >= PULL_DP * getResources().getDisplayMetrics().density) {
                if (pull > 0) {
                    autoRefresh();
                } else {
                    autoLoadMore();
                }
            }
            pull = 0;
        }
        // Takes the finger from the start when nothing below does, to see where it goes.
        return true;
    }

    /** Follows the finger: the pull it has started, once it has moved past the touch slop. */
    private int track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (pull == 0 && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dy) > Math.abs(event.getX() - downX) && !refreshing && !loading) {
                    int direction = dy > 0 ? -1 : 1;
                    boolean allowed = dy > 0 ? enableRefresh
                            : enableLoadMore && !noMoreData && (enableLoadMoreWhenContentNotFull || contentFull());
                    if (allowed && !canScroll(this, downX, downY, direction)) {
                        pull = dy > 0 ? 1 : -1;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
            default:
                break;
        }
        return pull;
    }

    /** Whether a view under (x, y), from this one down, can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the content is taller than this layout (it can scroll one way or the other). */
    private boolean contentFull() {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        return canScroll(this, x, y, -1) || canScroll(this, x, y, 1);
    }

    /** The refreshing and loading lines, shown while a refresh or a load runs. */
    private void showLines() {
        if (refreshingLine == null) {
            refreshingLine = line("正在刷新...", Gravity.TOP);
            loadingLine = line("正在加载...", Gravity.BOTTOM);
        }
        refreshingLine.setVisibility(refreshing ? VISIBLE : GONE);
        loadingLine.setVisibility(loading ? VISIBLE : GONE);
        refreshingLine.bringToFront();
        loadingLine.bringToFront();
    }

    private TextView line(String text, int gravity) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setGravity(Gravity.CENTER);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        line.setPadding(padding, padding, padding, padding);
        line.setBackgroundColor(0xCC000000);
        line.setTextColor(0xFFFFFFFF);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return line;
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

// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (SmartRefreshLayout library).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told of a pull to load more. */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}

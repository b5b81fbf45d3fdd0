// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (SmartRefreshLayout library).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told of a pull to load more. Implemented under the real name onLoadMore and the scrambled name
 * b: each hands on to the other, so an override of either one is called.
 */
public interface OnLoadMoreListener {

    default void onLoadMore(RefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    /** onLoadMore. */
    default void b(RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }
}

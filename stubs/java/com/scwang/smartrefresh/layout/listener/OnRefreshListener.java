// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener (SmartRefreshLayout library).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told of a pull to refresh. Implemented under the real name onRefresh and the scrambled name d:
 * each hands on to the other, so an override of either one is called.
 */
public interface OnRefreshListener {

    default void onRefresh(RefreshLayout refreshLayout) {
        d(refreshLayout);
    }

    /** onRefresh. */
    default void d(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }
}

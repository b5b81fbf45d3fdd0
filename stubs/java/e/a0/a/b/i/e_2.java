// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener (SmartRefreshLayout library), scrambled name.
package e.a0.a.b.i;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import e.a0.a.b.e.j_2;

/** OnRefreshLoadMoreListener whose implementors override b(j_2) and d(j_2). */
public interface e_2 extends OnRefreshLoadMoreListener {

    /** onLoadMore. */
    void b(j_2 refreshLayout);

    /** onRefresh. */
    void d(j_2 refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        d((j_2) refreshLayout);
    }

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        b((j_2) refreshLayout);
    }
}

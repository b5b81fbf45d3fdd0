// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener (SmartRefreshLayout library), scrambled name.
package e.a0.a.b.i;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import e.a0.a.b.e.j_2;

/** OnRefreshListener whose implementors override d(j_2). */
public interface d_2 extends OnRefreshListener {

    /** onRefresh. */
    void d(j_2 refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        d((j_2) refreshLayout);
    }
}

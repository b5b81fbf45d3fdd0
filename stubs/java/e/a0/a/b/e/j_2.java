// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout library), scrambled name.
package e.a0.a.b.e;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** The refresh container under its scrambled name; SmartRefreshLayout implements it. */
public interface j_2 extends RefreshLayout {
}

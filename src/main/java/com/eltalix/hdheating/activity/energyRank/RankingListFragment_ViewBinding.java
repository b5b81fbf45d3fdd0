/*
 * Butter Knife binding for RankingListFragment: the constructor fills each @BindView field with
 * the matching view from the inflated layout, and unbind clears those fields again when the view
 * goes away.
 */
package com.eltalix.hdheating.activity.energyRank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airsaid.statelayout.StateLayout;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankingListFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields are bound; it is set to null by unbind.
     */
    public RankingListFragment target;

    public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
        this.target = target;

        // Each lookup finds the id in source and casts it; Butter Knife throws if the view is
        // missing or has another type.
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        target.lineLayout = Utils.findRequiredViewAsType(source, R.id.lineLayout, "field 'lineLayout'", RelativeLayout.class);
        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", RelativeLayout.class);
        target.firstTxt = Utils.findRequiredViewAsType(source, R.id.firstTxt, "field 'firstTxt'", TextView.class);
        target.endTxt = Utils.findRequiredViewAsType(source, R.id.endTxt, "field 'endTxt'", TextView.class);
        target.unitTxt = Utils.findRequiredViewAsType(source, R.id.unitTxt, "field 'unitTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        RankingListFragment target = this.target;
        // A second unbind call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the fragment from holding views after its layout is gone.
        target.stateLayout = null;
        target.smartRefreshLayout = null;
        target.feetRecyclerView = null;
        target.lineLayout = null;
        target.nameLayout = null;
        target.firstTxt = null;
        target.endTxt = null;
        target.unitTxt = null;
    }
}
